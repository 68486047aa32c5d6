/*
 * Keeps the app's single account and a login flag in static fields shared by the receiver and the
 * location service. login caches the account to a file in the cache directory, and getAccount
 * restores it from there or builds a fresh one. isLogedin needs both a loaded account and the flag
 * set through setLogedin. logout clears the flag, the account, the cache file and the is_login
 * preference, then opens LoginActivity.
 */
package com.ellafen.ddcallpolice02.support;

import android.content.Context;
import android.content.Intent;

import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;

public class AccountContext {

    private static Account account;
    private static boolean logedin;

    public static void setLogedin(final boolean isLogedIn) {
        logedin = isLogedIn;
    }

    public static boolean isLogedin() {
        return (account != null && logedin);
    }

    /**
     * Requires a loaded account; call login or getAccount first, or the null field throws.
     */
    public static void refresh(final User user) {
        account.setUser(user);
    }

    public static void login(final Account newAccount) {
        account = newAccount;
        CommonUtils.saveObject(CommonUtils.getCacheDir() + "publicAccount", account);
    }

    public static void logout() {
        logedin = false;
        account = null;
        CommonUtils.saveObject(CommonUtils.getCacheDir()
                + "publicAccount", null);
        CommonUtils.saveBoolean(DDApplication.getContext(), "is_login", false);
        final Context appContext = DDApplication.getContext();
        Intent intent = new Intent(appContext, LoginActivity.class);
        // NEW_TASK is required because the application context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public static User getUser() {
        if (!isLogedin()) {
            return null;
        }
        return account.getUser();
    }

    public static Account getAccount() {
        if (account == null) {
            account = (Account) CommonUtils.restoreObject(CommonUtils.getCacheDir()
                    + "publicAccount");
            if (account == null) {
                // With no cached account, a fresh initialised one is returned, so getAccount never
                // returns null; the login flag is left untouched.
                account = new Account();
                account.initialize();
            }else{
                LogUtil.logs("反序列化结果: "+account.toString());
            }
        }
        return account;
    }

}
