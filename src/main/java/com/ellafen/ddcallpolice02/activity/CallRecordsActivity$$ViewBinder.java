/*
 * Binds a CallRecordsActivity's back image and swipe list to the views with the matching ids and
 * forwards debounced taps on the back view to backtoFormer. unbind clears both fields so the
 * activity stops holding view references.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;

public class CallRecordsActivity$$ViewBinder<T extends CallRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoFormer'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoFormer();
      }
    });
    view = finder.findRequiredView(source, R.id.smlv_call_records, "field 'smlvCallRecords'");
    target.smlvCallRecords = finder.castView(view, R.id.smlv_call_records, "field 'smlvCallRecords'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.smlvCallRecords = null;
  }
}
