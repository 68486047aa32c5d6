/*
 * Contract for a logout request that takes only a Callback, which receives a BaseResult or a
 * connection error.
 */
package com.ellafen.ddcallpolice02.interactor;

import com.ellafen.ddlibrary.domain.BaseResult;

public interface ILogout {

    void execute(Callback callback);

    interface Callback {
        void onLogoutResponse(BaseResult result);
        void onConnectionError();
    }
}
