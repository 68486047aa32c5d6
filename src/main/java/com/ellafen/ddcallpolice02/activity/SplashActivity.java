/*
 * Shows the splash layout for two seconds, then routes the user once and closes itself. onCreate
 * posts a delayed empty message to a handler whose callback calls startNext. startNext picks the
 * guide on the very first launch, and otherwise the login or main screen depending on the stored
 * is_login flag.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.CommonUtils;

public class SplashActivity extends BaseActivity {
    private static final String FIRST_RUN = "first_run";
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            startNext();
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing further here.
            return false;
        }
    });

    private void startNext() {
        Intent intent = new Intent();
        if (!CommonUtils.getBoolean(SplashActivity.this, FIRST_RUN, false)) {
            intent.setClass(this, GuideActivity.class);
            // The first-run flag is saved before the screen changes, so the guide shows only on
            // the first launch that gets this far.
            CommonUtils.saveBoolean(SplashActivity.this, FIRST_RUN, true);
        } else {
            if (!CommonUtils.getBoolean(getApplicationContext(), "is_login", false)) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, NewMainActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay opens nothing afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
