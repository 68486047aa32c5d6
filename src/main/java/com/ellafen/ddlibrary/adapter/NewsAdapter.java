/*
 * Fills a list view with news rows, each showing the item's picture, title, summary and a star
 * that reflects whether the item is collected. The adapter keeps the list reference it was given,
 * so after notifying, its count and items follow changes made to that list. Rows are recycled: a
 * ViewHolder stored in the row's tag keeps the looked-up child views. Every field is rewritten on
 * each bind, so nothing from a recycled row's previous item remains visible.
 */
package com.ellafen.ddlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.bean.NewsEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<NewsEntity> newsEntityList;
    private OnCollectListener onCollectListener;

    public NewsAdapter(List<NewsEntity> collection) {
        newsEntityList = collection;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return newsEntityList.size();
    }

    @Override
    public NewsEntity getItem(int position) {
        return newsEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated only when the list has none to recycle; otherwise the holder is read
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.itemview_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewsEntity newsEntity = getItem(position);
        // Only the exact string "okCollect" counts as collected; null or any other value shows the
        // empty star.
        boolean isCollect = "okCollect".equals(newsEntity.getCollectState());
        if (isCollect) viewHolder.ivStar.setImageResource(R.drawable.stared_list);
        else viewHolder.ivStar.setImageResource(R.drawable.star_list);
        // A recycled row shows nothing of its previous item: an empty uri stops a load still
        // running for the row and clears its picture.
        if (!TextUtils.isEmpty(newsEntity.getSavepath()))
            ImageLoader.getInstance().displayImage(newsEntity.getSavepath(), viewHolder.ivNews);
        else ImageLoader.getInstance().displayImage(null, viewHolder.ivNews);
        // Empty text is set explicitly so that a recycled row does not keep the previous item's
        // summary or title.
        if (!TextUtils.isEmpty(newsEntity.getSummary()))
            viewHolder.tvNewsContent.setText(newsEntity.getSummary());
        else viewHolder.tvNewsContent.setText("");
        if (!TextUtils.isEmpty(newsEntity.getTitle()))viewHolder.tvNewsTitle.setText(newsEntity.getTitle());
        else viewHolder.tvNewsTitle.setText("");
        viewHolder.ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public interface OnCollectListener {
        void collect();
    }

    /**
     * Looks up the four child views once per inflated row, so getView does no findViewById on
     * reuse.
     */
    class ViewHolder {
        ImageView ivNews;
        TextView tvNewsTitle;
        ImageView ivStar;
        TextView tvNewsContent;

        ViewHolder(View view) {
            ivNews = (ImageView) view.findViewById(R.id.iv_news);
            tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            ivStar = (ImageView) view.findViewById(R.id.iv_star);
            tvNewsContent = (TextView) view.findViewById(R.id.tv_news_content);
        }
    }

}
