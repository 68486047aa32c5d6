/*
 * Text-only page in the same host as the image page. Finishing input with Done or Send hands the
 * raw text to the presenter's textCall, clears the field and closes the pager. The two icons clear
 * the field and move the host to the previous or next page.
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

public class TextCallPager extends CallMethodBasePager {


    @Bind(R.id.iv_switch_mic)
    ImageView ivSwitchMic;
    @Bind(R.id.et_text_input)
    EditText etTextInput;
    @Bind(R.id.iv_switch_pic)
    ImageView ivSwitchPic;

    public TextCallPager(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        mRoot = View.inflate(mActivity, R.layout.pager_text_call, null);
        ButterKnife.bind(this, mRoot);

        etTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done and Send trigger a send. Both branches return false, so the editor's
                // default handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {

                    // Unlike on the image page, the text is passed as typed, without URL encoding.
                    mHost.getPresenter().textCall(etTextInput.getText().toString());

                    closeIME();
                    cancelThis();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_switch_mic)
    void gotoVoiceRecord() {
        closeIME();
        mHost.former();
    }


    @OnClick(R.id.iv_switch_pic)
    void gotoTakePic() {
        closeIME();
        mHost.next();
    }

    /**
     * Runs before every page switch and after each send, so typed text does not carry over.
     */
    public void closeIME() {
        etTextInput.requestFocus();
        etTextInput.setText("");
    }
}
