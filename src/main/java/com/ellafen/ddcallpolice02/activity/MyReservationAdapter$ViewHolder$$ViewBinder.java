/*
 * Fills a MyReservationAdapter.ViewHolder from one inflated row. bind looks up the time, state,
 * image and detail views by id inside the given row view and stores them in the holder's
 * package-private fields; unbind nulls them again. A lookup throws, naming the field, if the row
 * layout lacks an id or the view has another type, so xlistview_myreservation_item must contain
 * all four ids.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class MyReservationAdapter$ViewHolder$$ViewBinder<T extends MyReservationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime'");
    target.tvCallTime = (TextView) finder.castView(view, R.id.tv_call_time, "field 'tvCallTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_handle_state, "field 'tvHandleState'");
    target.tvHandleState = (TextView) finder.castView(view, R.id.tv_handle_state, "field 'tvHandleState'");
    view = (View) finder.findRequiredView(source, R.id.iv_record_img, "field 'ivRecordImg'");
    target.ivRecordImg = (ImageView) finder.castView(view, R.id.iv_record_img, "field 'ivRecordImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_case_detail, "field 'tvCaseDetail'");
    target.tvCaseDetail = (TextView) finder.castView(view, R.id.tv_case_detail, "field 'tvCaseDetail'");
  }

  @Override
  public void unbind(T target) {
    target.tvCallTime = null;
    target.tvHandleState = null;
    target.ivRecordImg = null;
    target.tvCaseDetail = null;
  }
}
