/*
 * Lets a user reset a forgotten password in two server calls. getCode validates the phone number
 * and posts it to request a verification code; on success it starts a 60-second countdown that
 * swaps the get-code button for a countdown label. confirm checks that the two password fields
 * match, then posts the phone number, code, both passwords and the token ID, alias and tag held by
 * DDApplication, and closes the screen on success. All views come from ButterKnife.bind in
 * onCreate, so every handler assumes onCreate has run. The single TimeCounter is shared by
 * getCode's success path and onDestroy, which cancels it.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.ForgetPwdResult;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面
 */

public class ForgetPwdActivity extends BaseActivity {
    //获取验证码计时
    private TimeCounter timeCounter = new TimeCounter(60000, 1000);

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

    @Bind(R.id.tv_get_code_countdown)
    TextView tvGetCodeCountdown;

    @Bind(R.id.v_3)
    View v3;

    @Bind(R.id.et_pwd)
    EditText etPwd;

    @Bind(R.id.et_pwd2)
    EditText etPwd2;

    @Bind(R.id.tv_confirm)
    TextView tvConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Must follow setContentView, because binding looks the ids up in the layout just set.
        // Every @Bind field stays null until this runs.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on over the closed screen.
        timeCounter.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    void back(){
        mActivityContext.finish();
    }

    //获取验证码
    @OnClick(R.id.tv_get_code)
    void getCode() {
        // checkMobileNum returns the literal BINGO for an accepted number. Any other return value
        // is treated as an error message and shown as is, and no request is sent.
        String result = InputValidator.checkMobileNum(etPhoneNum.getText().toString());
        if (!"BINGO".equals(result)){
            toastShort(result);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("telephone", etPhoneNum.getText().toString());
            jsonObject.put("findPwd", "findPwd");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgressDialog("正在获取验证码");
        // The countdown starts only when the server reports success, so a rejected request leaves
        // the get-code button visible for another try. A null parse result does nothing further
        // here.
        AsHttpClient.httpPost("https://www.police-app.example/loginApp.do?p=regsiterByPhone", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                if (null != baseResult) {
                    if (baseResult.isSuccess()) {
                        //开启计时
                        getCodeCountDown();
                    } else {
                        toastShort(baseResult.getMsg());
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    void confirm(){

        // Only the password fields are checked locally. The phone number and code are sent as
        // typed.
        if(!checkInput()){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("telephone",etPhoneNum.getText().toString());
            jsonObject.put("regCode",etValidateNum.getText().toString());
            jsonObject.put("newPassword",etPwd.getText().toString());
            jsonObject.put("continuePassword",etPwd2.getText().toString());
            jsonObject.put("tokenID", DDApplication.getTokenID());
            jsonObject.put("alias",DDApplication.getAlias());
            jsonObject.put("tag",DDApplication.JPUSH_TAG);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put abandons the reset before the progress dialog is shown.
            return;
        }
        showProgressDialog("正在重置密码...");
        AsHttpClient.httpPost("https://www.police-app.example/loginApp.do?p=forgotPasswordToNew", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                ForgetPwdResult forgetPwdResult = resolveResponse(responseValue,ForgetPwdResult.class);
                if(null != forgetPwdResult){
                    if(forgetPwdResult.isSuccess()){
                        toastShort("密码重置成功");
                        // The screen closes only on success. When the server rejects the reset,
                        // the entered fields stay on screen with its message.
                        mActivityContext.finish();
                    }else{
                        toastShort(forgetPwdResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns false after toasting the first rule that fails: an empty first password, then a
     * mismatch. For example, "abc" and "abd" fail the second check, and a filled first field with
     * an empty second one also fails as a mismatch.
     */
    private boolean checkInput() {

        if(TextUtils.isEmpty(etPwd.getText().toString())){
            toastShort("密码不能为空");
            return false;
        }

        if(!etPwd.getText().toString().equals(etPwd2.getText().toString())){
            toastShort("两次输入的密码不相同,请重新输入!");
            return false;
        }
        return true;
    }


    /**
     * 开始倒计时
     */
    public void getCodeCountDown() {
        // tvGetCode is hidden while the timer runs, so getCode can't be tapped again until
        // onFinish shows it.
        timeCounter.start();
        tvGetCode.setVisibility(View.GONE);
        tvGetCodeCountdown.setVisibility(View.VISIBLE);
    }

    /**
     * 获取验证码倒计时
     */
    class TimeCounter extends CountDownTimer {

        /**
         * An inner class, so its callbacks can reach the activity's views and resources. The
         * activity creates it with 60000 ms in total and a 1000 ms step.
         */
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division; for example, 45800 ms left shows 45. The
            // reg_get_code_countdown string is formatted with that single number.
            tvGetCodeCountdown.setText(String.format(getResources().getString(R.string.reg_get_code_countdown), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            //结束之后状态复位
            tvGetCodeCountdown.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }
}
