/*
 * Connects RegisterActivity's annotated fields and click methods to the views in its layout. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it straight
 * into the target's package-private field. For the back arrow, the get-code text, the agreement
 * link and the confirm button it also installs a click listener that calls back into the activity.
 * It must run after the layout is set, since every lookup is required, and unbind reverses only
 * the field assignments.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class RegisterActivity$$ViewBinder<T extends com.ellafen.ddcallpolice02.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this description if the id is absent, so a
    // layout that drops iv_back fails at binding time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoLogin'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so two taps in the same frame run backtoLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.v_1, "field 'v1'");
    // v1 is declared as a plain View, so it is assigned without going through castView.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.et_validate_num, "field 'etValidateNum'");
    target.etValidateNum = finder.castView(view, R.id.et_validate_num, "field 'etValidateNum'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.v3 = view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'gotoAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'register'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // The confirm button is the only route into register(), and the debounce keeps two taps in the
    // same frame from sending two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code_countdown, "field 'tvGetCodeCountdown'");
    target.tvGetCodeCountdown = finder.castView(view, R.id.tv_get_code_countdown, "field 'tvGetCodeCountdown'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'");
    target.etPwd2 = finder.castView(view, R.id.et_pwd2, "field 'etPwd2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the target's hold on the views, but the click listeners
    // installed in bind stay on the views and still reference the target.
    target.ivBack = null;
    target.v1 = null;
    target.etPhoneNum = null;
    target.v2 = null;
    target.etValidateNum = null;
    target.tvGetCode = null;
    target.v3 = null;
    target.etPwd = null;
    target.cbAgree = null;
    target.tvAgree = null;
    target.tvAgreement = null;
    target.tvConfirm = null;
    target.tvGetCodeCountdown = null;
    target.etPwd2 = null;
  }
}
