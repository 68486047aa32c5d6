/*
 * Wires the reservation screen's views into MyReservationActivity. bind finds the back and cancel
 * icons, the booking card's logo, text and tag views, the empty-state layout and the list, and
 * writes each into the activity's package-private fields; unbind nulls them all. Two views also
 * get click listeners: the back icon calls backtoUpper and the cancel icon calls
 * cancelReservation. Each lookup throws, naming the field, if the id is missing or the view has
 * another type, so the layout must contain every one of these ids.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;

public class MyReservationActivity$$ViewBinder<T extends MyReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_police_logo, "field 'ivPoliceLogo'");
    target.ivPoliceLogo = (ImageView) finder.castView(view, R.id.iv_police_logo, "field 'ivPoliceLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_text1, "field 'tvText1'");
    target.tvText1 = (TextView) finder.castView(view, R.id.tv_text1, "field 'tvText1'");
    view = (View) finder.findRequiredView(source, R.id.v, "field 'v'");
    // Field v is declared as a plain View, so the looked-up view is stored without a castView
    // check.
    target.v = view;
    view = (View) finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = (TextView) finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = (TextView) finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = (View) finder.findRequiredView(source, R.id.layout_no_order, "field 'layoutNoOrder'");
    target.layoutNoOrder = (LinearLayout) finder.castView(view, R.id.layout_no_order, "field 'layoutNoOrder'");
    view = (View) finder.findRequiredView(source, R.id.iv_cancel, "field 'imgCancel' and method 'cancelReservation'");
    target.imgCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'imgCancel'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so a fast double tap does not open the cancel dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelReservation();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_reservation_listview, "field 'smlvMyReservation'");
    target.smlvMyReservation = (SwipeMenuListView) finder.castView(view, R.id.my_reservation_listview, "field 'smlvMyReservation'");
  }

  @Override
  public void unbind(T target) {
    // unbind has to null every field that bind sets, so adding a bound view means changing both
    // methods.
    target.ivBack = null;
    target.ivPoliceLogo = null;
    target.tvText1 = null;
    target.v = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvOrderAddress = null;
    target.tvOrderDate = null;
    target.layoutNoOrder = null;
    target.imgCancel = null;
    target.smlvMyReservation = null;
  }
}
