/*
 * Finds each view that RecordDetailActivity declares with @Bind in the given source, casts it to
 * the field's type and stores it on the target. The back arrow also gets a debounced click
 * listener that calls backtoFormer, and the contact control gets one that calls contactOfficer.
 * unbind sets the same eighteen fields to null, so the activity no longer holds its views once it
 * is unbound.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.SmoothImageView;

/**
 * T is bounded by RecordDetailActivity, so one binder serves that class and any subclass; source
 * is the object the finder searches, which is the activity itself when ButterKnife.bind(this) is
 * called from onCreate.
 */
public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the layout, and this text names
    // the field and method in that error, so a missing view fails at bind time rather than as a
    // later null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoFormer'");
    // castView checks that the found view fits the field's declared type and reports the field by
    // name on a mismatch.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a double tap calls backtoFormer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backtoFormer();
      }
    });
    view = finder.findRequiredView(source, R.id.et_call_time, "field 'etCallTime'");
    target.etCallTime = finder.castView(view, R.id.et_call_time, "field 'etCallTime'");
    view = finder.findRequiredView(source, R.id.et_call_place, "field 'etCallPlace'");
    target.etCallPlace = finder.castView(view, R.id.et_call_place, "field 'etCallPlace'");
    view = finder.findRequiredView(source, R.id.et_case_content, "field 'etCaseContent'");
    target.etCaseContent = finder.castView(view, R.id.et_case_content, "field 'etCaseContent'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.et_officer, "field 'etOfficer'");
    target.etOfficer = finder.castView(view, R.id.et_officer, "field 'etOfficer'");
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'contactOfficer'");
    target.ivContact = finder.castView(view, R.id.iv_contact, "field 'ivContact'");
    // This listener is attached to the contact view found just above, because view was reassigned
    // before this call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactOfficer();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_blank, "field 'flBlank'");
    target.flBlank = finder.castView(view, R.id.fl_blank, "field 'flBlank'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // vDivider is declared as a plain View, so no cast is needed.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.ll_officer, "field 'llOfficer'");
    target.llOfficer = finder.castView(view, R.id.ll_officer, "field 'llOfficer'");
    view = finder.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.ll_contact, "field 'llContact'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_audio, "field 'tvAudio'");
    target.tvAudio = finder.castView(view, R.id.tv_audio, "field 'tvAudio'");
  }

  /**
   * Clears every field bound in bind; fields are only nulled, and listeners set in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etCallTime = null;
    target.etCallPlace = null;
    target.etCaseContent = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.llImgs = null;
    target.etOfficer = null;
    target.ivContact = null;
    target.flBlank = null;
    target.vDivider = null;
    target.llOfficer = null;
    target.v1 = null;
    target.llContact = null;
    target.llStatus = null;
    target.tvAudio = null;
  }
}
