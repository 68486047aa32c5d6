/*
 * Displays a news item: the title extra goes into a text view, and the content extra is appended
 * to a fixed base URL and loaded in a WebView. Only the back arrow goes through ButterKnife, and
 * the title and WebView are looked up by hand in initViews after binding.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;

public class TopNewsActivity extends BaseActivity {
    @Bind(R.id.top_back)
    ImageView ivBack;
    private WebView topwebView;
    private TextView toptitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_news);
        ButterKnife.bind(this);
        initViews();
    }
    @OnClick(R.id.top_back)
    void backtoUpper() {finish();}
    private void initViews(){
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        String content=intent.getStringExtra("content");
        toptitle=(TextView)findViewById(R.id.top_news_title);
        toptitle.setText(title);
        topwebView=(WebView)findViewById(R.id.web_top_news);
        // Lets the loaded page run scripts and open windows from them.
        topwebView.getSettings().setJavaScriptEnabled(true);
        topwebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        topwebView.requestFocus();
        // Loading the clicked URL in the same view and returning true keeps navigation inside this
        // WebView instead of handing links to an outside browser.
        topwebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        // content is used as a path under the base URL, so "news/1.html" is simply joined after
        // the trailing slash, and a missing extra appends the text "null".
        topwebView.loadUrl("http://www.server.example/"+content);
    }
}
