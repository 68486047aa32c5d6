/*
 * Wires a CallPoliceFragment to its inflated layout. bind looks up each required view by id in the
 * source, casts it into the matching field of the target, and attaches listeners that forward
 * touch and click events to the fragment's handler methods. unbind nulls every field that bind
 * assigned, so the fragment holds no view references once its view is gone. bind must run before
 * any of these fields is read.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.ui.WiperSwitch;
import com.baidu.mapapi.map.MapView;

/**
 * T is the fragment type or a subclass of it; the fields it assigns are read and written from this
 * package, so they cannot be private.
 */
public class CallPoliceFragment$$ViewBinder<T extends com.ellafen.ddcallpolice02.fragment.CallPoliceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws when the id is missing from source, and the quoted text names the
   * field, and any handler method, in that error; binding stops at the first missing view, leaving
   * later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapView, "field 'mMapView'");
    // castView casts the found view to the field's declared type, here the map view; a layout
    // whose view at this id has another type fails with the same description.
    target.mMapView = finder.castView(view, R.id.bdmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.iv_upward_arrow, "field 'ivUpwardArrow'");
    target.ivUpwardArrow = finder.castView(view, R.id.iv_upward_arrow, "field 'ivUpwardArrow'");
    view = finder.findRequiredView(source, R.id.iv_onkey_call, "field 'ivOnkeyCall'");
    target.ivOnkeyCall = finder.castView(view, R.id.iv_onkey_call, "field 'ivOnkeyCall'");
    view = finder.findRequiredView(source, R.id.fl_map, "field 'flMap'");
    target.flMap = finder.castView(view, R.id.fl_map, "field 'flMap'");
    view = finder.findRequiredView(source, R.id.vp_call_panel, "field 'vpCallPanel' and method 'handleScrollGesture'");
    target.vpCallPanel = finder.castView(view, R.id.vp_call_panel, "field 'vpCallPanel'");
    // The touch listener returns what handleScrollGesture returns, which is false, so the event is
    // not consumed and the ViewPager still receives and handles the swipe.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.handleScrollGesture();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_mask, "field 'flMask'");
    target.flMask = finder.castView(view, R.id.fl_mask, "field 'flMask'");
    view = finder.findRequiredView(source, R.id.tv_my_position, "field 'tvMyPosition'");
    target.tvMyPosition = finder.castView(view, R.id.tv_my_position, "field 'tvMyPosition'");
    view = finder.findRequiredView(source, R.id.rl_wating1, "field 'rlWating1'");
    target.rlWating1 = finder.castView(view, R.id.rl_wating1, "field 'rlWating1'");
    view = finder.findRequiredView(source, R.id.tv_comming_distance, "field 'tvCommingDistance'");
    target.tvCommingDistance = finder.castView(view, R.id.tv_comming_distance, "field 'tvCommingDistance'");
    view = finder.findRequiredView(source, R.id.tv_comming_time, "field 'tvCommingTime'");
    target.tvCommingTime = finder.castView(view, R.id.tv_comming_time, "field 'tvCommingTime'");
    view = finder.findRequiredView(source, R.id.tv_handle_officer, "field 'tvHandleOfficer'");
    target.tvHandleOfficer = finder.castView(view, R.id.tv_handle_officer, "field 'tvHandleOfficer'");
    view = finder.findRequiredView(source, R.id.tv_officer_phonenum, "field 'tvOfficerPhonenum'");
    target.tvOfficerPhonenum = finder.castView(view, R.id.tv_officer_phonenum, "field 'tvOfficerPhonenum'");
    view = finder.findRequiredView(source, R.id.iv_contact_officer, "field 'ivContactOfficer'");
    target.ivContactOfficer = finder.castView(view, R.id.iv_contact_officer, "field 'ivContactOfficer'");
    view = finder.findRequiredView(source, R.id.rl_wating2, "field 'rlWating2'");
    target.rlWating2 = finder.castView(view, R.id.rl_wating2, "field 'rlWating2'");
    view = finder.findRequiredView(source, R.id.rl_refused, "field 'rlRefused'");
    target.rlRefused = finder.castView(view, R.id.rl_refused, "field 'rlRefused'");
    view = finder.findRequiredView(source, R.id.iv_close_refuse_tip, "field 'ivCloseRefuseTip' and method 'closeRefuseTip'");
    target.ivCloseRefuseTip = finder.castView(view, R.id.iv_close_refuse_tip, "field 'ivCloseRefuseTip'");
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted, so a fast double tap calls closeRefuseTip once; the same holds for the three
    // click bindings below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeRefuseTip();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_centering_postion, "field 'ivCenteringPostion' and method 'centeringPosition'");
    target.ivCenteringPostion = finder.castView(view, R.id.iv_centering_postion, "field 'ivCenteringPostion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.centeringPosition();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_call_method, "field 'flCallMethod' and method 'hideCallPanel'");
    target.flCallMethod = finder.castView(view, R.id.fl_call_method, "field 'flCallMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.hideCallPanel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel_call, "field 'tvCancelCall' and method 'cancelCall'");
    target.tvCancelCall = finder.castView(view, R.id.tv_cancel_call, "field 'tvCancelCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelCall();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refuse_tip, "field 'tvRefuseTip'");
    target.tvRefuseTip = finder.castView(view, R.id.tv_refuse_tip, "field 'tvRefuseTip'");
    // The layout id wiperSwitch1 binds to the field named wiperSwitch; the id and the field name
    // need not match.
    view = finder.findRequiredView(source, R.id.wiperSwitch1, "field 'wiperSwitch'");
    target.wiperSwitch = finder.castView(view, R.id.wiperSwitch1, "field 'wiperSwitch'");
  }

  /**
   * Nulls each of the 21 fields bind assigned, in the same order, so the fragment drops its view
   * references; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.ivUpwardArrow = null;
    target.ivOnkeyCall = null;
    target.flMap = null;
    target.vpCallPanel = null;
    target.flMask = null;
    target.tvMyPosition = null;
    target.rlWating1 = null;
    target.tvCommingDistance = null;
    target.tvCommingTime = null;
    target.tvHandleOfficer = null;
    target.tvOfficerPhonenum = null;
    target.ivContactOfficer = null;
    target.rlWating2 = null;
    target.rlRefused = null;
    target.ivCloseRefuseTip = null;
    target.ivCenteringPostion = null;
    target.flCallMethod = null;
    target.tvCancelCall = null;
    target.tvRefuseTip = null;
    target.wiperSwitch = null;
  }
}
