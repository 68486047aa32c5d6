/*
 * Photo and text call panel. Taking a photo or opening the gallery switches the host to an image
 * panel. The text box sends its URL-encoded content through the host presenter's textCall, then
 * clears itself and hides the call panel. Cancel and back simply hide the panel.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CameraPager extends CallMethodBasePager {

    @Bind(R.id.iv_open_gallery)
    ImageView ivOpenGallery;
    @Bind(R.id.iv_take_pic)
    ImageView ivTakePic;
    @Bind(R.id.iv_cancel2)
    ImageView ivCancel2;
    @Bind(R.id.et_text_input)
    EditText etTextInput;

    public CameraPager(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        mRoot = View.inflate(mActivity, R.layout.pager_camera, null);
        ButterKnife.bind(this, mRoot);
        etTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Done on the keyboard URL-encodes the text as sendText does. Returning
                // false lets the editor's default action run too.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        mHost.getPresenter().textCall(URLEncoder.encode(etTextInput.getText().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    closeIME();
                    cancelThis();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * It only focuses and clears the input. sendText closes the keyboard separately through
     * CommonUtils, which the editor action path does not call.
     */
    public void closeIME() {
        etTextInput.requestFocus();
        etTextInput.setText("");
    }

    @OnClick({R.id.iv_cancel2, R.id.btn_back})
    void cancelRequest() {
        cancelThis();
    }

    @OnClick(R.id.send)
    void sendText() {
        try {
            // URL encoding turns spaces into plus signs, so "a b" becomes "a+b". An empty box
            // still sends an empty string.
            String strUTF8 = URLEncoder.encode(etTextInput.getText().toString(), "UTF-8");
            mHost.getPresenter().textCall(strUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        CommonUtils.closeSoftBoard(mActivity);
        closeIME();
        cancelThis();
    }

    @OnClick(R.id.iv_take_pic)
    void takePhoto() {
        // The image panel is shown through nextStep before its takePhoto is called.
        ImageCallPager imageCallPager = new ImageCallPager(mActivity);
        mHost.nextStep(imageCallPager);
        imageCallPager.takePhoto();
    }

    @OnClick(R.id.iv_open_gallery)
    void openGallery() {
        // The host flag is cleared before the new image panel is shown. Unlike the takePhoto path,
        // nothing is called on that panel afterwards.
        mHost.requestDomain = false;
        mHost.nextStep(new ImageCallPager(mActivity));
    }
}
