/*
 * Shows a fixed consulting web page in a WebView, with JavaScript on and link navigation kept
 * inside the same view.
 */
package com.ellafen.ddlibrary.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellafen.ddlibrary.R;

public class AdvisoryFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_advisory;
    }

    @Override
    protected void initViews(View v) {
        WebView advisoryViews = (WebView) v.findViewById(R.id.web_advisory);
        // Lets scripts on the page run and, with the next setting, open windows without a user
        // gesture.
        advisoryViews.getSettings().setJavaScriptEnabled(true);
        advisoryViews
                .getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        advisoryViews.requestFocus();

        advisoryViews.setWebViewClient(new WebViewClient() {
            // 重写shouldOverrideUrlLoading方法，
            // 使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，
                // 否则返回false
                view.loadUrl(url);
                return true;
            }
        });
        // The page shown is chosen by the page query parameter.
        advisoryViews.loadUrl("http://www.news-portal.example/news/page/apps/content.html?page=consulting\n");
    }
}
