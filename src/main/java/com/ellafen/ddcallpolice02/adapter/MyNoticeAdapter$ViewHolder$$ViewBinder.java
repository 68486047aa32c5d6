/*
 * Binds the dot, title, content and date views of a notice row into a MyNoticeAdapter.ViewHolder
 * by resource id, and clears them on unbind.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class MyNoticeAdapter$ViewHolder$$ViewBinder<T extends MyNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with an error naming the field if the row layout lacks that id. The
        // found view is then cast to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.img_red_point, "field 'imgRedPoint'");
        target.imgRedPoint = finder.castView(view, R.id.img_red_point, "field 'imgRedPoint'");
        view = finder.findRequiredView(source, R.id.tv_my_notice_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_my_notice_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_my_notice_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_my_notice_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_my_notice_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_my_notice_date, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the holder's hold on the row's views.
        target.imgRedPoint = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvDate = null;
    }
}
