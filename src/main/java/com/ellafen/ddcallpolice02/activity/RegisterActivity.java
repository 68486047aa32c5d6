/*
 * Drives the sign-up screen, where the user asks for an SMS code for a phone number and then
 * submits the phone, the code and a password typed twice. getCode validates the number and posts
 * it, and on a successful reply starts a sixty-second TimeCounter that swaps the get-code button
 * for a countdown label until it ends. register runs checkInput, posts the form, and on success
 * opens BaseInfoActivity with the phone and password before closing this screen. Network replies
 * arrive through AsHttpClient listeners and are acted on only when resolveResponse yields a
 * non-null bean that reports success.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.LoginResult;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.v_1)
    View v1;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.v_2)
    View v2;
    @Bind(R.id.et_validate_num)
    EditText etValidateNum;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.v_3)
    View v3;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_get_code_countdown)
    TextView tvGetCodeCountdown;
    @Bind(R.id.et_pwd2)
    EditText etPwd2;
    /**
     * One timer serves the activity's whole life: 60 000 ms in total, ticking every 1 000 ms, so
     * onTick fires about once a second with the time remaining.
     */
    private TimeCounter timeCounter = new TimeCounter(60 * 1000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because every field lookup is required to find its
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on over the closed screen.
        timeCounter.cancel();
        super.onDestroy();
    }

    /**
     * 返回登录
     */
    @OnClick(R.id.iv_back)
    void backtoLogin() {
        mActivityContext.finish();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    void getCode() {
        // checkMobileNum returns the literal "BINGO" for an acceptable number and otherwise a
        // message that is shown to the user as is.
        String result = InputValidator.checkMobileNum(etPhoneNum.getText().toString());
        if (!"BINGO".equals(result)) {
            toastShort(result);
        } else {
            // 获取注册验证码
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws only for a null key or a non-finite number, so with a string
            // value this catch is not reached in practice; if it were, no dialog or request would
            // start.
            try {
                jsonObject.put("telephone", etPhoneNum.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            showProgressDialog("正在获取验证码");
            AsHttpClient.httpPost("https://www.server.example/loginApp.do?p=regsiterByPhone", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    BaseResult bean = resolveResponse(responseValue, BaseResult.class);

                    // A null bean or a failed result leaves the get-code button visible, so the
                    // user can ask again.
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            getCodeCountDown();
                        }
                    }
                }
            });
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_confirm)
    void register() {
        if (checkInput()) {
            JSONObject jsonObject = new JSONObject();
            // Phone and password are copied into finals because the anonymous listener runs later
            // and needs them after this method has returned.
            final String phone = etPhoneNum.getText().toString();
            final String password = etPwd.getText().toString();
            try {
                jsonObject.put("telephone", etPhoneNum.getText().toString());
                jsonObject.put("regCode", etValidateNum.getText().toString());
                jsonObject.put("userPassword", etPwd.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            showProgressDialog("正在为您注册...");
            AsHttpClient.httpPost("https://www.server.example/loginApp.do?p=register", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    LoginResult bean = resolveResponse(responseValue, LoginResult.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // The phone number is passed as both of the first two arguments after
                            // the context.
                            BaseInfoActivity.launch(mActivityContext, phone, phone, password);
                            mActivityContext.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查输入是否有效
     */
    private boolean checkInput() {
        // Checks run in a fixed order and only the first failure is toasted: empty password, empty
        // confirmation, empty code, a mismatch, then an unchecked agreement box. For example,
        // password "abc" with confirmation "abd" and a code filled in yields "两次密码不一致".
        boolean result = false;
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            toastShort("密码不能为空");
        } else if (TextUtils.isEmpty(etPwd2.getText().toString())) {
            toastShort("确认密码不能为空");
        }
        else if (TextUtils.isEmpty(etValidateNum.getText().toString())) {
            toastShort("验证码不能为空");
        } else if (!etPwd.getText().toString().equals(etPwd2.getText().toString())) {
            toastShort("两次密码不一致");
        }else if (!cbAgree.isChecked()) {
            toastShort("请阅读协议");
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * 获取验证码倒计时
     */
    public void getCodeCountDown() {
        // The get-code button is hidden while the timer runs, so the UI offers no way to start the
        // same timer again until onFinish restores it.
        timeCounter.start();
        tvGetCode.setVisibility(View.GONE);
        tvGetCodeCountdown.setVisibility(View.VISIBLE);
    }

    /**
     * 点击“用户协议”
     */
    @OnClick(R.id.tv_agreement)
    void gotoAgreement() {
        startActivity(new Intent(this,AgreementActivity.class));
    }

    /**
     * 验证码倒计时
     */
    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is shown in whole seconds by integer division, so 59 400 ms left
            // formats as 59.
            tvGetCodeCountdown.setText(String.format(getResources().getString(R.string.reg_get_code_countdown), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restoring the button here is what lets the user request a new code once the sixty
            // seconds are up.
            tvGetCodeCountdown.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }
}
