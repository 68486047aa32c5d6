/*
 * Connects the views of activity_notice_detail to the fields of NoticeDetailActivity and wires the
 * back icon to backToUpper; unbind clears those fields again.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the field name goes into
    // the message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backToUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops clicks that come right after another, so a fast double tap
    // calls backToUpper once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUpper();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'title'");
    target.title = finder.castView(view, R.id.txt_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'time'");
    target.time = finder.castView(view, R.id.txt_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.txt_context, "field 'context'");
    target.context = finder.castView(view, R.id.txt_context, "field 'context'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.time = null;
    target.context = null;
  }
}
