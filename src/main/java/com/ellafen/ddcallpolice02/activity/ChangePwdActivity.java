/*
 * Lets a logged-in user change the account password. confirm checks login, then runs checkInput,
 * then posts the new, current and repeated passwords with the token while a progress dialog is
 * shown. On a successful reply it saves the new password under "login_pwd" through
 * CommonUtils.saveString and on the cached user. It then returns the password as the "pwd" extra
 * with RESULT_OK and closes; other replies leave the screen open.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_current_pwd)
    EditText etCurrentPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_pwd_again)
    EditText etPwdAgain;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        // Login is checked before the fields, so a logged-out user sees only the not-logged-in
        // tip.
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }
        if (checkInput()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("password", etNewPwd.getEditableText().toString());
                jsonObject.put("beforePassword", etCurrentPwd.getEditableText().toString());
                jsonObject.put("confirmPassword", etPwdAgain.getEditableText().toString());
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure shows a retry toast and returns before the progress dialog opens
                // or anything is sent.
                toastShort("数据错误，请重试...");
                return;
            }
            showProgressDialog("正在提交修改");
            AsHttpClient.httpPost("https://www.service.example/member.do?p=editPassword", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String s) {
                    BaseResult result = resolveResponse(s, BaseResult.class);
                    if (result != null && result.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("pwd", etNewPwd.getText().toString());
                        // the next automatic login uses the new password
                        CommonUtils.saveString(getApplicationContext(), "login_pwd", etNewPwd.getText().toString());
                        // The cached user may be absent; in that case the password is still saved
                        // and the result is still returned.
                        if (AccountContext.getUser() != null) {
                            AccountContext.getUser().setUserPassword(etNewPwd.getText().toString());
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its toast and returning
     * false: empty current, empty new, empty repeat, then mismatch. For example, current "a", new
     * "b" and repeat "c" pass the emptiness checks and fail on the mismatch. True is returned only
     * when every check passes.
     */
    private boolean checkInput() {
        boolean result = false;
        String oldPwd = etCurrentPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.toastShort(this, "当前密码密码不能为空");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.toastShort(this, "新密码不能为空");
        } else if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtils.toastShort(this, "再次输入新密码不能为空");
        } else if (!pwdAgain.equals(newPwd)) {
            ToastUtils.toastShort(this, "两次新密码不一致");
        } else {
            result = true;
        }
        return result;
    }
}
