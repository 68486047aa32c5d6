/* Stand-in for youth banner 1.x's click callback (1.x is not served here). */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
