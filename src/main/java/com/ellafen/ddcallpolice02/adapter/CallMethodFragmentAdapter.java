/*
 * Shows CallMethodBasePager root views in a ViewPager in two modes: the full array given to
 * setPagers, or the single pager given to nextStep, with reset returning to the array. In array
 * mode it listens to its own scrolling and, when scrolling stops on the first or last page, jumps
 * without animation to an inner page so the pages wrap around.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.ddcallpolice02.fragment.callmethod.CallMethodBasePager;

public class CallMethodFragmentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private int count;
    private boolean isNext;

    private ViewPager mViewPager;
    private CallMethodBasePager mSinglePager;
    private CallMethodBasePager[] mPagers;

    public CallMethodFragmentAdapter(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setPagers(CallMethodBasePager[] pagers, boolean isNext) {
        mPagers = pagers;
        count = mPagers.length;
        this.isNext = isNext;
        notifyDataSetChanged();
    }

    public void former() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
    }

    public void next() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    public void nextStep(CallMethodBasePager pager) {
        // Wrapping is switched off while one pager is shown. With a count of 1, ViewPager clamps
        // setCurrentItem(1) to page 0.
        mViewPager.removeOnPageChangeListener(this);
        isNext = true;
        mSinglePager = pager;
        count = 1;
        notifyDataSetChanged();
        mViewPager.setCurrentItem(1);
    }

    public void reset() {
        isNext = false;
        count = mPagers.length;
        notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CallMethodBasePager pager;
        // Single-pager mode is chosen only when count is 1 and isNext is set; otherwise position
        // indexes mPagers.
        if (count == 1 && isNext) {
            pager = mSinglePager;
        } else {
            pager = mPagers[position];
        }
        View contentRoot = pager.mRoot;
        container.addView(contentRoot);

        return contentRoot;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, which lets
        // a switch between the array and the single pager take effect.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Page 0 stands in for page 3 and page 4 for page 1, so this relies on five or more
            // pagers.
            if (mViewPager.getCurrentItem() == 0) {
                mViewPager.setCurrentItem(3, false);
            } else if (mViewPager.getCurrentItem() == 4) {
                mViewPager.setCurrentItem(1, false);
            }
        }
    }
}
