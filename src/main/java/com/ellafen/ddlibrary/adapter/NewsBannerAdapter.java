/*
 * Supplies ViewPager banner pages, one per news item, each showing the item's picture and title.
 * Tapping the picture hands the activity, the item and its collected state to the action set
 * through setJumpNewsDetailActionCommand. Each page is created once per position and tagged with
 * it, and every instantiateItem call rebinds the current item to that page.
 */
package com.ellafen.ddlibrary.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.bean.NewsEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsBannerAdapter extends PagerAdapter {

    private List<NewsEntity> mData;
    private Activity mActivity;
    private IJumpNewsDetailAction jumpNewsDetailActionCommand;

    public NewsBannerAdapter(List<NewsEntity> data, Activity activity) {
        mData = data;
        mActivity = activity;
    }

    /**
     * Must be set before any picture can be tapped, because the click handler calls it without a
     * check.
     */
    public void setJumpNewsDetailActionCommand(IJumpNewsDetailAction actionCommand){
        jumpNewsDetailActionCommand = actionCommand;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the page made earlier for this position (tagged with it) if there is one,
        // otherwise inflates a page and appends it. The view itself is the key object matched by
        // isViewFromObject.
        View itemView = container.findViewWithTag(position);
        if (itemView == null) {
            itemView = View.inflate(container.getContext(), R.layout.news_banner_pager, null);
            itemView.setTag(position);
            container.addView(itemView);
        }
        // The item is bound even when the page is reused, so its content reflects the current list
        // entry.
        onBind(itemView, mData.get(position));
        return itemView;
    }

    /**
     * Pages stay in the container, which lets instantiateItem find them again by position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * An empty picture path or title leaves that part of the page unchanged.
     */
    public void onBind(View itemView, final NewsEntity currentItem) {
        ImageView pic = (ImageView) itemView.findViewById(R.id.banner_image);
        TextView tvHint = (TextView) itemView.findViewById(R.id.banner_text);
        if (!TextUtils.isEmpty(currentItem.getSavepath()))
            ImageLoader.getInstance().displayImage(currentItem.getSavepath(), pic);
        if (!TextUtils.isEmpty(currentItem.getTitle())) tvHint.setText(currentItem.getTitle());

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null state other than "noCollect" counts as collected: "okCollect" gives
                // true, while "noCollect" and null give false.
                boolean isCollect = !"noCollect".equals(currentItem.getCollectState()) && currentItem.getCollectState() != null;
                jumpNewsDetailActionCommand.execute(mActivity, currentItem, isCollect);
            }
        });
    }
}
