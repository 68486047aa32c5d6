/*
 * Shows one notice. The circularID from the starting Intent and the session token are posted to
 * the server, and the returned title, publish time and text fill three TextViews bound by
 * ButterKnife.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.MyNoticeDetailResult;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.txt_title)
    TextView title;
    @Bind(R.id.txt_time)
    TextView time;
    @Bind(R.id.txt_context)
    TextView context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before init, whose callback writes to them.
        ButterKnife.bind(this);
        init();
    }
    @OnClick(R.id.iv_back)
    void backToUpper(){
        finish();
    }
    private void init() {
        Intent intent = getIntent();
        // A missing extra gives null, which JSONObject.put treats as removing the key, so the
        // request is then sent without circularID.
        String circularID = intent.getStringExtra("circularID");
        getData(circularID);
    }
    private void getData(String circularID){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tokenID", DDApplication.getTokenID());
            jsonObject.put("circularID",circularID);
        } catch (JSONException e) {
            e.printStackTrace();
            toastShort("数据错误，请重试...");
            return;
        }
        showProgressDialog("正在加载数据...");
        AsHttpClient.httpPost("https://www.app-server.example/mobileCircular.do?p=findCircular", jsonObject.toString(), new AsHttpClient.OnResponseListener(){
            @Override
            public void onResponse(String responseValue) {
                    MyNoticeDetailResult result = resolveResponse(responseValue, MyNoticeDetailResult.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            // The fields sit two levels deep in the response; nothing is written
                            // when the result is null or reports failure.
                            title.setText(result.getData().getData().getTitle());
                            time.setText(result.getData().getData().getPublishTime());
                            context.setText(result.getData().getData().getContext());
                        }
                    }
            }
        });
    }
}
