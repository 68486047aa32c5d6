/*
 * Collects feedback text of at most 200 characters and keeps a remaining-character counter in step
 * with each edit. submitFeedback rejects empty input, URL-encodes the text as UTF-8 into the
 * "context" field, and adds the token once the account is known. It posts the request behind a
 * progress dialog; on a successful reply it shows a success toast, clears the field and closes.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_word_count)
    TextView tvWordCount;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // The format string is read once and captured by the watcher; it takes the remaining count
        // as its argument.
        final String wordCountFormat = getResources().getString(R.string.word_count);

        // The length filter stops input, including pastes, beyond 200 characters, matching the 200
        // used by the counter below.
        InputFilter filter = new InputFilter.LengthFilter(200);
        etContent.setFilters(new InputFilter[]{filter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining is 200 minus the current length, floored at zero: 30 characters shows
                // 170, 200 shows 0, and any longer text also shows 0.
                if (200 - s.length() < 0) {
                    tvWordCount.setText(String.format(wordCountFormat, 0));
                } else {
                    tvWordCount.setText(String.format(wordCountFormat, (200 - s.length())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    void submitFeedback() {
        if (TextUtils.isEmpty(etContent.getEditableText().toString())) {
            ToastUtils.toastShort(this, "反馈内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                try {
                    // URL encoding turns spaces into "+" and non-ASCII characters into %XX byte
                    // sequences, so "a b" is sent as "a+b".
                    String strUTF8 = URLEncoder.encode(etContent.getEditableText().toString(), "UTF-8");
                    jsonObject.put("context", strUTF8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Account account = AccountContext.getAccount();
                // The login check comes after the content has been encoded, so a logged-out user
                // who typed text gets the not-logged-in tip and nothing is posted.
                if (account == null) {
                    toastShort(R.string.unlogedin_tip);
                    return;
                }
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showProgressDialog("反馈提交中...");
            AsHttpClient.httpPost("https://www.service.example/member.do?p=saveMessage", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String s) {
                    logi(s);
                    BaseResult result = resolveResponse(s, BaseResult.class);
                    // A failed or unreadable reply leaves the text in place so the user can submit
                    // again.
                    if (result != null && result.isSuccess()) {
                        toastShort("提交成功");
                        etContent.setText("");
                        mActivityContext.finish();
                    }
                }
            });
        }

    }
}
