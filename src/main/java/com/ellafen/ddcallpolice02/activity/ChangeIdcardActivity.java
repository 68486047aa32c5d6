/*
 * Lets the user edit their ID card number. onCreate fills the box with the number held on the
 * current user, and confirmChange posts a changed number to the server. If the text still equals
 * the starting number, the screen simply closes without a request. On success the in-memory user
 * gets the new number, a sticky UpdatePersonalEvent is posted, and the number is returned under
 * TAG_IDCARD with RESULT_OK.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证号修改
 *
 */
public class ChangeIdcardActivity extends BaseActivity {

    /**
     * Result extra key holding the new ID number; the caller must read the same key.
     */
    public static final String TAG_IDCARD="idcode";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_id_code)
    EditText etIdCode;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Number shown when the screen opened. It starts as "" so that a user without a number is
     * compared against an empty string rather than null.
     */
    private String lastIdCode="";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_change_idcard);
        ButterKnife.bind( this );
        User user = AccountContext.getAccount().getUser();
        if (user != null && user.getIdCard() != null) {
            lastIdCode = user.getIdCard();
        }
        etIdCode.setText(lastIdCode);
    }

    @OnClick(R.id.iv_back)
    void backtoUpper(){
        mActivityContext.finish();
    }

    /**
     * 修改身份证号
     */
    @OnClick(R.id.tv_confirm)
    void confirmChange(){
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }

        // Declared final because the response callback reads it after this method has returned.
        final String newCode=etIdCode.getText().toString();

        // The comparison is exact, so an added space counts as a change and triggers a request.
        if (lastIdCode.equals(newCode)){
            mActivityContext.finish();
            return;
        }

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("IDCard",newCode);
            jsonObject.put("tokenID", DDApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        AsHttpClient.httpPost("https://www.server.example/member.do?p=editInformation", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                if (null==baseResult){
                    return;
                }

                // A failed or unreadable response leaves the screen open with the edited text and
                // no message from this callback.
                if (baseResult.isSuccess()) {

                    if(AccountContext.getUser()!=null){
                        AccountContext.getUser().setIdCard(newCode);
                    }

                    //发送Event通知身份证号已修改
                    EventBus.getDefault().postSticky(new UpdatePersonalEvent());

                    Intent intent=new Intent();
                    intent.putExtra(TAG_IDCARD, newCode);
                    ChangeIdcardActivity.this.setResult(RESULT_OK, intent);
                    mActivityContext.finish();
                }
            }
        });
    }
}
