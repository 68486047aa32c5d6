/*
 * Shows a static about page whose version text comes from BuildConfig, so it follows each build's
 * version name, and closes from the back icon.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.BuildConfig;
import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;

/** 关于我们: the app's name and version. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
        // The back icon just finishes, returning to whichever screen opened this one.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
