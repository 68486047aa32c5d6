/*
 * Wires MyNoticeActivity's views once its layout is set. bind looks up the back icon and the swipe
 * list by id, writes them straight into the activity's package-private fields, and makes the back
 * icon call backToUpper. unbind clears both fields. A missing id or a view of the wrong type makes
 * the lookup throw, naming the quoted field.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;

public class MyNoticeActivity$$ViewBinder<T extends MyNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backToUpper'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUpper();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.smlv_my_notice, "field 'smlvMyNotice'");
    target.smlvMyNotice = (SwipeMenuListView) finder.castView(view, R.id.smlv_my_notice, "field 'smlvMyNotice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views. The click listener set in
    // bind stays on the view itself.
    target.ivBack = null;
    target.smlvMyNotice = null;
  }
}
