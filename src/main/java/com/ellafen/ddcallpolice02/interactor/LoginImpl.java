/*
 * Static entry points that drive login and logout from the UI. login reads the current Account and
 * sends it through LoginInteractor. On success it starts push, stores the credentials in
 * preferences, attaches the returned User to the account, marks the session as logged in, and then
 * acts according to which activity is in front. logout clears the local account first, then runs
 * LogoutInteractor, and stops location and push only when the reply is successful.
 */
package com.ellafen.ddcallpolice02.interactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ellafen.ddcallpolice02.activity.BaseInfoActivity;
import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.LoginResult;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.support.DDActivityManager;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginImpl {

    /**
     * 登录
     */
    public static void login(final String username, final String password) {
        //获取Account
        final Account account = AccountContext.getAccount();
        ILogin interactor = new LoginInteractor();
        // The push token, alias and tags come from the stored Account, so
        // AccountContext.getAccount must return an account before login is called.
        interactor.execute(username, password, account.getTokenID(), account.getAlias(), account.getTags(), new ILogin.Callback() {

            @Override
            public void onLoginResponse(LoginResult result) {
                if (result != null && result.isSuccess()) {
                    // 登录极光推送
                    ((DDApplication) DDApplication.getAppContext()).initJPush();

                    saveUserPassword(username, password);
                    User user = result.getData().getHasmember();
                    account.setUser(user);
                    // The account is stored with its new User before the logged-in flag is set.
                    AccountContext.login(account);
                    AccountContext.setLogedin(true);

                    // What happens next depends on the foreground activity. If the main screen is
                    // already showing, only a sticky UpdatePersonalEvent is posted, so a
                    // subscriber that registers later still receives it. From the login or
                    // base-info screen, the dialog is closed, NewMainActivity is opened and the
                    // current screen is finished. Any other activity gets no navigation at all.
                    Activity activity = DDActivityManager.getCurrentActivity();
                    Context context = DDApplication.getContext();
                    if (activity instanceof NewMainActivity) {
                        EventBus.getDefault().postSticky(new UpdatePersonalEvent());
                    } else if (activity instanceof LoginActivity) {
                        ((LoginActivity) activity).dismissProgressDialog();
                        Intent intent = new Intent(context, NewMainActivity.class);
                        // NEW_TASK allows the start from a context that is not an activity, and
                        // CLEAR_TOP removes any activities above an existing NewMainActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        activity.finish();
                    } else if (activity instanceof BaseInfoActivity) {
                        ((BaseInfoActivity) activity).dismissProgressDialog();
                        Intent intent = new Intent(context, NewMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // A failed login shows the server message and then calls AccountContext.logout
                    // to reset the local account.
                    ToastUtils.toastAppShort(result.getMsg());

                    //登录失败，注销账号
                    AccountContext.logout();
                }
            }

            @Override
            public void onConnectionError() {
                //登录失败，关闭登录弹框.
                dismissProgressDialog();
                // The progress dialog is closed only when LoginActivity is in front; otherwise
                // only the toast appears.
                ToastUtils.toastAppShort("网络异常");
            }
        });
    }

    private static void dismissProgressDialog() {
        Activity activity = DDActivityManager.getCurrentActivity();
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).dismissProgressDialog();
        }
    }

    private static void saveUserPassword(String username, String password) {
        // The credentials and an is_login flag are stored under fixed keys through CommonUtils.
        CommonUtils.saveString(DDApplication.getContext(), "login_name", username);
        CommonUtils.saveString(DDApplication.getContext(), "login_pwd", password);
        CommonUtils.saveBoolean(DDApplication.getContext(), "is_login", true);
    }

    public static void logout() {
        // The local account is cleared before the request, so local logout happens even if the
        // server call fails or never answers.
        AccountContext.logout();
        ILogout interactor = new LogoutInteractor();
        interactor.execute(new ILogout.Callback() {

            @Override
            public void onLogoutResponse(BaseResult result) {
                // Location and push are stopped only when the server confirms. On failure the
                // server message is toasted, and a connection error does nothing.
                if (result != null && result.isSuccess()) {
                    //销毁定位服务
                    MainActivity.stopLocateService();
                    // 退出极光推送
                    ((DDApplication) DDApplication.getContext()).stopJPush();
                    LogUtil.logj("-----> stopJPush");
                } else {
                    ToastUtils.toastAppShort(result.getMsg());
                }
            }

            @Override
            public void onConnectionError() {
            }
        });
    }
}
