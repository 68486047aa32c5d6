/*
 * Shows the details of one reservation passed in by the caller: onCreate binds the views and then
 * initData copies four Intent extras into the text fields. The back arrow simply finishes the
 * screen.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ReservationDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_call_time)
    EditText etCallTime;
    @Bind(R.id.et_call_place)
    EditText etCallPlace;
    @Bind(R.id.et_case_content)
    EditText etCaseContent;
    @Bind(R.id.et_call_masg)
    EditText etCallMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detail);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        finish();
    }

    private void initData() {
        // Extras are read by fixed keys, and a missing key yields null, which setText displays as
        // empty text.
        etCallTime.setText(getIntent().getStringExtra("ordertime"));
        etCallPlace.setText(getIntent().getStringExtra("police"));
        etCallMsg.setText(getIntent().getStringExtra("wordes"));
        try {
            // Only the case content arrives URL-encoded and is decoded as UTF-8, so "a+b%21"
            // becomes "a b!".
            String strUTF8=URLDecoder.decode(getIntent().getStringExtra("orderfile"),"UTF-8");
            etCaseContent.setText(strUTF8);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

    }

}
