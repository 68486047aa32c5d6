/*
 * Sends a login request. execute stores the username, password, push token, alias and tag, then
 * calls run, which posts them as JSON and turns the reply into callback calls. An empty reply
 * counts as a connection error. A reply that parses always reaches onLoginResponse and also
 * produces an error toast when it is unsuccessful. A reply that does not parse is only logged as a
 * server error, and the callback gets no call.
 */
package com.ellafen.ddcallpolice02.interactor;

import android.text.TextUtils;

import com.ellafen.ddcallpolice02.bean.LoginResult;
import com.ellafen.ddlibrary.net.AsHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractor extends BaseInteractor implements ILogin {

    private String username;
    private String password;
    private String tokenid;
    private String alias;
    private String tag;
    private Callback callback;

    @Override
    public void execute(String userName, String userPassword, String tokenID, String alias, String tag, Callback callback) {
        this.username = userName;
        this.password = userPassword;
        this.tokenid = tokenID;
        this.alias = alias;
        this.tag = tag;
        this.callback = callback;

        run();
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", username);
            jsonObject.put("userPassword", password);
            jsonObject.put("tokenID", tokenid);
            jsonObject.put("alias", alias);
            jsonObject.put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        AsHttpClient.httpPost("https://www.server.example/loginApp.do?p=peopleLoginApp", jsonObject.toString(), new AsHttpClient.OnResponseListener() {

            @Override
            public void onResponse(String responseValue) {
                // The empty check happens before resolveResponse, so an empty body is reported as
                // a connection error instead of falling through to serviceError.
                if (TextUtils.isEmpty(responseValue)) {
                    callback.onConnectionError();
                } else{
                    LoginResult result = resolveResponse(responseValue, LoginResult.class);
                    if (result != null) {
                        // The callback runs first; after it, notifyErrorMsg toasts the server
                        // message for a failed login.
                        callback.onLoginResponse(result);
                        if (!result.isSuccess()) {
                            notifyErrorMsg(result.getMsg());
                        }
                    } else {
                        // On this path the callback receives no call at all.
                        serviceError(responseValue);
                    }
                }
            }
        });
    }

}
