/*
 * Reacts to connectivity broadcasts by checking whether mobile data or wifi reports a connection.
 * When one is up and the account is not logged in, it reads the saved login name and password from
 * preferences and starts a login with them. If either value is missing, it shows a short toast and
 * logs the account out instead. When neither network is connected, it only writes a log line.
 */
package com.ellafen.ddcallpolice02.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ellafen.ddcallpolice02.interactor.LoginImpl;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a mobile radio (or without wifi) has no info for it
        if ((mobNetInfo != null && mobNetInfo.isConnected())
                || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            // Back online: log in again with the saved credentials if needed
            if (!AccountContext.isLogedin()) {
                // Both values default to empty, so a preference that was never saved takes the
                // logout branch below.
                String name = CommonUtils.getString(context, "login_name", "");
                String pwd = CommonUtils.getString(context, "login_pwd", "");
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.toastAppShort("无法验证登陆信息");
                    // logout clears the account and cache and opens LoginActivity, so the user
                    // must sign in again by hand.
                    AccountContext.logout();
                }else{
                    LoginImpl.login(name, pwd);
                }
            }
        } else {
            LogUtil.logi("网络断开");
        }

    }
}
