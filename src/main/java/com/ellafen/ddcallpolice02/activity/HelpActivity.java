/*
 * Shows a help page from the server in a WebView with JavaScript enabled. The page is loaded from
 * onCreate once the views are bound, and the back icon closes the screen.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Bind(R.id.web_help)
    WebView webHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //启用JavaScript
        webHelp.getSettings().setJavaScriptEnabled(true);
        // Lets the page's scripts open new windows without a user tap.
        webHelp.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 触摸焦点起作用
        webHelp.requestFocus();
        // Runs on every onCreate, so a recreated activity fetches the page again.
        webHelp.loadUrl("http://www.police-app.example:40031/DiDiFile/userfile/phone/help.html");
    }

    @OnClick(R.id.iv_back)
    void backToUpper() {
        finish();
    }
}
