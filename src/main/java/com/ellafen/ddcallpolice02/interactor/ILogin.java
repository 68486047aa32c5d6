/*
 * Contract for a login request: execute takes the credentials plus the push token, alias and tag,
 * and Callback receives either a LoginResult or a connection error.
 */
package com.ellafen.ddcallpolice02.interactor;

import com.ellafen.ddcallpolice02.bean.LoginResult;

public interface ILogin {

    void execute(String username, String password, String tokenid, String alias, String tag, Callback callback);

    interface Callback {
        void onLoginResponse(LoginResult result);
        void onConnectionError();
    }
}
