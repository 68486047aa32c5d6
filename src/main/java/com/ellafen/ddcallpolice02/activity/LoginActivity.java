/*
 * Collects a login name and password, checks that both are non-empty, and hands them to LoginImpl
 * after installing a fresh Account in AccountContext. The name field is prefilled from the stored
 * login_name value, and a checkbox toggles whether the password is shown. Back must be pressed
 * twice within two seconds to send the task to the background.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.interactor.LoginImpl;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.CommonUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    @Bind(R.id.cb_pwd_display)
    CheckBox cbPwdDisplay;
    @Bind(R.id.tv_input_error)
    TextView tvInputError;
    @Bind(R.id.btn_login)
    ImageView btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        bindView();

    }

    private void bindView() {
        etLoginName.setText(CommonUtils.getString(getApplicationContext(), "login_name", ""));
    }

    //密码显示
    @OnCheckedChanged(R.id.cb_pwd_display)
    void pwdDisplay(boolean checked) {
        if (checked) {
            // Both branches keep TYPE_CLASS_TEXT; only the variation switches between a visible
            // and a masked password.
            etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    //注册
    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(mActivityContext, RegisterActivity.class));
    }

    //忘记密码
    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd() {
        startActivity(new Intent(mActivityContext, ForgetPwdActivity.class));
    }
    //登录
    @OnClick(R.id.btn_login)
    void login() {
        if (checkInput()) {
            Account account = new Account();
            // The new account is initialized and set in AccountContext before LoginImpl.login runs
            // with the raw text of both fields.
            account.initialize();
            AccountContext.login(account);
            LoginImpl.login(etLoginName.getText().toString(), etLoginPwd.getText().toString());
        }
    }

    public void showErrorMsg(String msg) {
        CommonUtils.vibrate(mActivityContext);
        tvInputError.setText(msg);
    }

    // 检查输入
    private boolean checkInput() {
        boolean flag = false;
        // The name is checked first, so with both fields empty only the name toast shows.
        // TextUtils.isEmpty tests length only, so a name made of one space passes.
        if (TextUtils.isEmpty(etLoginName.getEditableText().toString())) {
            toastShort("登录名不能为空！");
        } else if (TextUtils.isEmpty(etLoginPwd.getEditableText().toString())) {
            toastShort("密码不能为空！");
        } else {
            flag = true;
        }
        return flag;
    }

    private long firstTime;

    @Override
    public void onBackPressed() {
        dismissProgressDialog();
        long secondTime = System.currentTimeMillis();
        // firstTime starts at 0, so the first press always toasts. Example: a press at 10000 ms
        // stores 10000; a press at 11500 gives 1500, not over 2000, so the task moves back, while
        // a press at 12500 would toast again and restart the window. super.onBackPressed is never
        // called, so the activity itself is not finished.
        if (secondTime - firstTime > 2000) {
            toastShort(R.string.press_back_again);
            firstTime = secondTime;
        } else {
            moveTaskToBack(true);
        }
    }
}
