/*
 * Base activity that screens extend. It registers each instance with ActivityCollector, switches
 * among the fragments in fragmentList, owns one reusable progress dialog, and parses JSON replies
 * with Gson after closing that dialog. The static isForeground flag follows whichever activity is
 * resumed. The static isActive flag makes onResume post a login-time record once each time the app
 * comes back to the foreground, and onStop clears it when no process of this package is in the
 * foreground. Subclasses fill fragmentList in initFragment and override getContentLayoutId before
 * calling switchFragment.
 */
package com.ellafen.ddlibrary.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.utils.ActivityCollector;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every activity shares it: true from one activity's onResume until its onPause.
     */
    public static boolean isForeground = false;

    private ProgressDialog progressDialog;

    /**
     * Holds the concrete subclass's name, not BaseActivity.
     */
    protected String tag = getClass().getSimpleName();

    protected Activity mActivityContext;

    /**
     * Filled by subclasses in initFragment; its indices are the ones switchFragment takes.
     */
    protected List<BaseFragment> fragmentList = new ArrayList<>();

    protected FragmentManager mFragManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存activity实例
        mActivityContext = this;
        mFragManager = getSupportFragmentManager();
        // Called after mFragManager is set, so a subclass's initFragment can already use it.
        initFragment();
        ActivityCollector.addActivity(this);
        LogUtil.loga(getClass().getSimpleName() + " onCreate");
    }

    /**
     * 初始化Fragment,添加到fragmentList中，方便切换Fragment使用
     */
    protected void initFragment() {
    }

    /**
     * 用于切换Fragment,切换的fragment必须要在initFragment方法中添加到
     * fragmentList中
     *
     * @param index fragmentList中fragemnt的index
     */
    protected void switchFragment(int index) {
        // index must be valid for fragmentList, or get throws IndexOutOfBoundsException.
        Fragment nextFrag = fragmentList.get(index);
        FragmentTransaction transaction = mFragManager.beginTransaction();
        // A fragment is added only on its first switch, into the getContentLayoutId container and
        // tagged with its simple class name; later switches reuse it.
        if (!nextFrag.isAdded()) {
            transaction.add(getContentLayoutId(), nextFrag, nextFrag.getClass().getSimpleName());
        }
        // Example: with three fragments and index 1, fragment 1 is shown and fragments 0 and 2 are
        // hidden, so one is visible and the others are not destroyed.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == index) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * The default 0 names no container; subclasses that call switchFragment must return the id of
     * the layout that holds the fragments.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    // 必要的权限
    protected String[] getNecessaryPermission() {
        return null;
    }

    /**
     * 显示加载框
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // Created lazily and reused while the field holds it; dismissProgressDialog clears the
        // field, so the next call builds a new dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(null);
        progressDialog.setMessage(msg);
        // Not cancelable by the user, so it stays until dismissProgressDialog runs, which onPause
        // and onDestroy also do.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing.
        progressDialog = null;
    }

    public void toastShort(String str) {
        ToastUtils.toastShort(this, str);
    }

    public void toastShort(@StringRes int strResID) {
        ToastUtils.toastShort(this, getResources().getString(strResID));
    }

    /**
     * 解释json数据
     *
     * @param response
     * @param tClass   java bean类型
     * @param <T>
     * @return
     */
    public <T> T gsonResponse(String response, Class<T> tClass) {
        // Closes any loading dialog first, whatever the outcome.
        dismissProgressDialog();
        // Null or empty input counts as a network failure: a retry message is toasted and null is
        // returned.
        if (TextUtils.isEmpty(response)) {
            toastShort("网络不给力，请重试");
            return null;
        }
        try {
            Gson gson = new Gson();
            // Any parse exception is printed and null is returned, so callers must check for null.
            return gson.fromJson(response, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解释json数据
     *
     * @param response
     * @param tClass   java bean类型
     * @param <T>
     * @return
     */
    public <T extends BaseResult> T resolveResponse(String response,
                                                    Class<T> tClass) {
        dismissProgressDialog();
        BaseResult result;
        if (TextUtils.isEmpty(response)) {
            toastShort("网络不给力，请重试");
            return null;
        }
        try {
            Gson gson = new Gson();
            result = gson.fromJson(response, tClass);
            // A result that reports failure has its message toasted but is still returned, so
            // callers check isSuccess themselves.
            if (!result.isSuccess()) {
                toastShort(result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure yields null.
            result = null;
        }
        return (T) result;
    }

    protected void logi(String str) {
        LogUtil.logi(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        LogUtil.loga(getClass().getSimpleName() + " onResume");
        // Posts the record only while isActive is false, that is on the first resume after start
        // or after the app left the foreground.
        if (!isActive) {
            statistics();
            isActive = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        LogUtil.loga(getClass().getSimpleName() + " onPause");
        // Closes the loading dialog so it does not stay on a screen that is no longer in front.
        dismissProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.loga(getClass().getSimpleName() + " onStop");
        // Example: pressing Home stops this activity while no process of this package has
        // foreground importance, so isActive becomes false and the next onResume posts again.
        // Moving between two of the app's own activities leaves it true.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        ActivityCollector.removeActivity(this);
        // Each destroyed activity clears the image loader's memory cache.
        ImageLoader.getInstance().clearMemoryCache();
        LogUtil.loga(getClass().getSimpleName() + " onDestroy");
    }

    /**
     * Static and shared by all activities: true once a record was posted for the current
     * foreground session.
     */
    private static boolean isActive = false;
    private static final String URL_LOGIN_STATISTICS = "https://www.news-portal.example/member.do?p=recordLastTime";

    /**
     * Sends the token id as JSON to the record-last-time endpoint and only logs the reply. If the
     * put fails, the object built so far is still sent.
     */
    private void statistics() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tokenID", BaseApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsHttpClient.httpPost(URL_LOGIN_STATISTICS,
                jsonObject.toString(),
                new AsHttpClient.OnResponseListener() {
                    @Override
                    public void onResponse(String responseValue) {
                        LogUtil.logi(responseValue);
                    }
                }
        );
    }

    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null list from the system counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Only the process whose name equals the package name and whose importance is
        // IMPORTANCE_FOREGROUND counts; other processes are ignored.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
