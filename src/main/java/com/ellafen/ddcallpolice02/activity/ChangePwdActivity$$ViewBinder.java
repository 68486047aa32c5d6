/*
 * Connects ChangePwdActivity's views. bind finds each required view in source by id, casts it into
 * the matching target field, and attaches debouncing click listeners that call backtoUpper for the
 * back view and confirm for the confirm view. The three password fields get no listeners; they are
 * only read later. unbind nulls all five fields.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    view = finder.findRequiredView(source, R.id.et_current_pwd, "field 'etCurrentPwd'");
    target.etCurrentPwd = finder.castView(view, R.id.et_current_pwd, "field 'etCurrentPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.et_pwd_again, "field 'etPwdAgain'");
    // The description names both the field and the handler, so a missing view fails with a message
    // pointing at what needed it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Debounced so that rapid taps do not call confirm repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etCurrentPwd = null;
    target.etNewPwd = null;
    target.etPwdAgain = null;
    target.tvConfirm = null;
  }
}
