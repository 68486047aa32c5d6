/*
 * Base fragment that inflates the layout from getLayoutRes, then lets subclasses bind views in
 * initViews and load data in initData, logging each lifecycle step. Loading dialogs and the String
 * toast go through the host activity, so the host must be a BaseActivity. resolveResponse parses
 * Gson replies into BaseResult subclasses.
 */
package com.ellafen.ddlibrary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.loga(getClass().getSimpleName() + " onCreate");
        // Captured once here; the dialog and toast helpers cast it to BaseActivity, which throws
        // ClassCastException for any other host.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.loga(getClass().getSimpleName() + " onCreateView");
        View v = inflater.inflate(getLayoutRes(), container, false);
        // initViews runs before the view is returned, so the views it finds exist when initData
        // runs from onViewCreated.
        initViews(v);
        return v;
    }


    protected abstract @LayoutRes
    int getLayoutRes();

    /**
     * 数据初始化
     */
    protected void initData() {
    }

    protected abstract void initViews(View v);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews, and again each time the view is re-created.
        initData();
        LogUtil.loga(getClass().getSimpleName() + " onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.loga(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.loga(getClass().getSimpleName() + " onSaveInstanceState");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtil.loga(getClass().getSimpleName() + " onViewStateRestored");
    }

    public boolean isReady() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    /*Activity中的各类方法封装*/

    /**
     * 显示加载框
     *
     * @param msg
     */
    protected void showProgressDialog(String msg) {
        ((BaseActivity) mActivity).showProgressDialog(msg);
    }

    /**
     * 隐藏加载框
     */
    protected void dismissProgressDialog() {
        ((BaseActivity) mActivity).dismissProgressDialog();
    }

    public void toastShort(String str) {
        ((BaseActivity) mActivity).toastShort(str);
    }

    public void toastShort(@StringRes int strResID) {
        // Unlike the String overload, this calls ToastUtils with the activity directly instead of
        // going through BaseActivity.
        ToastUtils.toastShort(mActivity, getResources().getString(strResID));
    }

    /**
     * 解释json数据
     *
     * @param response
     * @param tClass   java bean类型
     * @param <T>
     * @return
     */
    protected <T extends BaseResult> T resolveResponse(String response, Class<T> tClass) {
        // The host's loading dialog is closed before the response is checked.
        dismissProgressDialog();
        BaseResult result;
        // Null or empty input toasts the net_error string and returns null.
        if (TextUtils.isEmpty(response)) {
            toastShort(CommonUtils.getStringRes(R.string.net_error));
            return null;
        } else {
            Gson gson = new Gson();
            // Parse errors are not caught here, unlike in BaseActivity.resolveResponse, so they
            // reach the caller.
            result = gson.fromJson(response, tClass);
            // A result that reports failure has its message toasted and is still returned.
            if (!result.isSuccess()) {
                toastShort(result.getMsg());
            }
        }
        return (T) result;
    }

    protected void logi(String str) {
        LogUtil.logi(str);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.loga(getClass().getSimpleName() + " onPause");
        // Closes the host's loading dialog whenever this fragment pauses.
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.loga(getClass().getSimpleName() + " onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.loga(getClass().getSimpleName() + " onDestroy");
    }

    /**
     * 展示连接失败提示
     */
    public void showConnectionErrorMessage() {
        // Shows the same net_error text that resolveResponse shows for an empty reply.
        toastShort(R.string.net_error);
    }
}
