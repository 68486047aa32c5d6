/*
 * Connects LeftMenuFragment's fields and click handlers to the views of its inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it on the fragment, and for
 * clickable entries attaches a listener that calls the matching fragment method; unbind clears the
 * stored fields. The fragment calls ButterKnife.bind in initViews and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.view.View;

import com.ellafen.ddcallpolice02.R;

public class LeftMenuFragment$$ViewBinder<T extends com.ellafen.ddcallpolice02.fragment.LeftMenuFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * target is final so each anonymous listener can call back into the same fragment instance;
   * source is the root view the fragment passes to ButterKnife.bind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field or method when the id is
    // absent, so every id bound here must exist in fragment_leftmenu.
    view = finder.findRequiredView(source, R.id.riv_head_img, "field 'rivHeadImg'");
    target.rivHeadImg = finder.castView(view, R.id.riv_head_img, "field 'rivHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_officer_name, "field 'tvOfficerName'");
    target.tvOfficerName = finder.castView(view, R.id.tv_officer_name, "field 'tvOfficerName'");
    view = finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo' and method 'gotoPersonalInfo'");
    target.rlPersonalInfo = finder.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoPersonalInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.v_1, "field 'v1'");
    // Plain View fields such as v1 skip castView, since a View needs no cast.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.tv_call_record, "field 'tvCallRecord' and method 'gotoCallRecord'");
    target.tvCallRecord = finder.castView(view, R.id.tv_call_record, "field 'tvCallRecord'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoCallRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.v3 = view;
    view = finder.findRequiredView(source, R.id.tv_my_reservation, "field 'tvMyReservation' and method 'gotoMyReservation'");
    target.tvMyReservation = finder.castView(view, R.id.tv_my_reservation, "field 'tvMyReservation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoMyReservation();
      }
    });
    view = finder.findRequiredView(source, R.id.v_5, "field 'v5'");
    target.v5 = view;
    view = finder.findRequiredView(source, R.id.tv_my_star, "field 'tvMyStar' and method 'gotoMyStar'");
    target.tvMyStar = finder.castView(view, R.id.tv_my_star, "field 'tvMyStar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoMyStar();
      }
    });
    view = finder.findRequiredView(source, R.id.v_6, "field 'v6'");
    target.v6 = view;
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'gotoFeedBack'");
    target.tvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.v_7, "field 'v7'");
    target.v7 = view;
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'gotoAboutUs'");
    target.tvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'tvAboutUs'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_log_out, "field 'ivLogOut' and method 'logout'");
    target.ivLogOut = finder.castView(view, R.id.iv_log_out, "field 'ivLogOut'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_officer_phonenum, "field 'tvOfficerPhonenum'");
    target.tvOfficerPhonenum = finder.castView(view, R.id.tv_officer_phonenum, "field 'tvOfficerPhonenum'");
    // The update, help and notice entries have no field on the fragment, so they get only a
    // listener here and need no clearing in unbind.
    view = finder.findRequiredView(source, R.id.tv_check_update, "method 'checkUpdate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'gotoHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_notice, "method 'gotoMyNotice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoMyNotice();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on their views. After this the
   * fragment finds null in every field until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rivHeadImg = null;
    target.tvOfficerName = null;
    target.rlPersonalInfo = null;
    target.v1 = null;
    target.v2 = null;
    target.tvCallRecord = null;
    target.v3 = null;
    target.tvMyReservation = null;
    target.v5 = null;
    target.tvMyStar = null;
    target.v6 = null;
    target.tvFeedBack = null;
    target.v7 = null;
    target.tvAboutUs = null;
    target.ivLogOut = null;
    target.tvOfficerPhonenum = null;
  }
}
