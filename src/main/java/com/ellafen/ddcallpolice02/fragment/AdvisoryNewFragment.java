/*
 * Shows a business-advisory web page inside a WebView, passing the logged-in user's phone, real
 * name and sex to it as query parameters. initViews sets up JavaScript, DOM storage and the app
 * cache, keeps link clicks inside the same view, sends page console output to the log and turns
 * JavaScript alerts into toasts. It then reads the account and loads the page. getPageQuery
 * supplies the section part of the query, so a subclass can point this same setup at another
 * section by overriding it.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.BaseFragment;
import com.ellafen.ddlibrary.utils.LogUtil;

/**
 * 新业务咨询
 */
public class AdvisoryNewFragment extends BaseFragment {
    /**
     * 用户电话
     */
    private String tel;
    /**
     * 用户姓名
     */
    private String name;
    /**
     * 用户性别
     */
    private String sex;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_advisory;
    }

    @Override
    protected void initViews(View view) {
        WebView advisoryViews = (WebView) view.findViewById(R.id.web_advisory);
        advisoryViews.getSettings().setJavaScriptEnabled(true);
        advisoryViews.getSettings().setDefaultTextEncodingName("UTF-8");
        //开启适用于 LocalStorage 的 DOM storage API;
        advisoryViews.getSettings().setDomStorageEnabled(true);
        // Caps the app cache at 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB), stored under the app's
        // cache directory set just below.
        advisoryViews.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        String appCachePath = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        advisoryViews.getSettings().setAppCachePath(appCachePath);
        advisoryViews.getSettings().setAllowFileAccess(true);//允许文件访问

        advisoryViews.getSettings().setAppCacheEnabled(true);//开启缓存
        //获取焦点
        advisoryViews.requestFocus();
        advisoryViews.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//用户在原网页点超链接也不会跳转
                // Loading the URL here and returning true tells the WebView the navigation was
                // handled, so the link is never handed to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        advisoryViews.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.d("IE_test", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below marks the alert as handled, so the WebView shows no dialog
                // of its own; the page's script stays blocked until the result is settled.
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                //这个必须写，不然点击无反应
                result.cancel();
                return true;
            }

        });
        // Needs a logged-in account whose user is set; the three fields are read again on every
        // initViews.
        Account account = AccountContext.getAccount();
        tel = account.getUser().getTelephone();
        name = account.getUser().getRealName();
        sex = account.getUser().getSex();
        LogUtil.logi("TEL=" + tel + "&NAME=" + name + "SEX=" + sex);
        advisoryViews.loadData("", "text/html", "UTF-8");
        // Uri.encode percent-encodes each user value, so a name containing a space or '&' stays
        // one parameter; the getPageQuery text is inserted as is.
        advisoryViews.loadUrl("https://www.advisory.example/news/page/apps/content.html?" + getPageQuery() + "&TEL=" + Uri.encode(tel) + "&NAME=" +
                Uri.encode(name) + "&SEX=" + Uri.encode(sex));
    }

    /** Which section's page to load. */
    protected String getPageQuery() {
        // Inserted unencoded between '?' and "&TEL=", so an override must return ready-made
        // key=value pairs with no leading '?' or trailing '&'.
        return "page=business_index&bpage=ywzx";
    }
}
