/*
 * Lets a logged-in user edit their real name. onCreate prefills the field from the account's user,
 * and confirmChange posts the new name with the token only when it differs from the starting
 * value. On a successful reply it posts a sticky UpdatePersonalEvent, updates the cached user,
 * returns the name to the caller under TAG_NAME with RESULT_OK, and closes. An unchanged name just
 * closes the screen.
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

public class ChangeNameActivity extends BaseActivity {
    /**
     * Intent extra key under which the saved name is returned to the starting activity.
     */
    public static final String TAG_NAME = "name";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Holds the name shown when the screen opened. It starts empty so that equals() in
     * confirmChange never sees null when the user has no real name.
     */
    private String lastName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);

        User user = AccountContext.getAccount().getUser();
        if (user != null && user.getRealName() != null) {
            lastName = user.getRealName();
        }
        etName.setText(lastName);
    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        mActivityContext.finish();
    }

    @OnClick(R.id.tv_confirm)
    void confirmChange() {
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }
        final String newName = etName.getText().toString();
        // The comparison is exact: "Ann" versus "Ann " counts as a change and is sent.
        if (!lastName.equals(newName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("realName", newName);
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
                // If the JSON cannot be built, nothing is sent and the screen stays open.
                return;
            }

            AsHttpClient.httpPost("https://www.service.example/member.do?p=editInformation", jsonObject.toString(), new AsHttpClient
                    .OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    BaseResult result = resolveResponse(responseValue, BaseResult.class);
                    // On a null or unsuccessful result the listener does nothing, so the screen
                    // stays open with the typed name.
                    if (result != null && result.isSuccess()) {

                        //发送事件以更新个人信息显示
                        EventBus.getDefault().postSticky(new UpdatePersonalEvent());
                        if (AccountContext.getUser() != null) {
                            AccountContext.getUser().setRealName(newName);
                        }

                        Intent intent = new Intent();
                        intent.putExtra(TAG_NAME, newName);
                        setResult(RESULT_OK, intent);
                        // Setting the result before finish() lets the caller read the new name in
                        // onActivityResult.
                        mActivityContext.finish();
                    }
                }
            });
        } else {
            mActivityContext.finish();
        }
    }
}
