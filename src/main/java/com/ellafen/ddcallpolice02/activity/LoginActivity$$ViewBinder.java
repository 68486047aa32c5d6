/*
 * Connects LoginActivity's fields and handlers to its layout. bind finds each view by id, casts it
 * to the field's type and stores it, then hooks the checkbox's checked state to pwdDisplay and the
 * login, register and forgot-password views to their click methods; unbind clears the fields. Any
 * id missing from source, or any view of the wrong type, makes bind fail.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class LoginActivity$$ViewBinder<T extends com.ellafen.ddcallpolice02.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.cb_pwd_display, "field 'cbPwdDisplay' and method 'pwdDisplay'");
    target.cbPwdDisplay = finder.castView(view, R.id.cb_pwd_display, "field 'cbPwdDisplay'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
          target.pwdDisplay(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_input_error, "field 'tvInputError'");
    target.tvInputError = finder.castView(view, R.id.tv_input_error, "field 'tvInputError'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Clicks go through DebouncingOnClickListener, so a second tap that arrives before the main
    // thread has re-enabled clicks does not call login again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'forgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etLoginName = null;
    target.etLoginPwd = null;
    target.cbPwdDisplay = null;
    target.tvInputError = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
  }
}
