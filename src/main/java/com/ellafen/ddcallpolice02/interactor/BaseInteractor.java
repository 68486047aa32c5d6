/*
 * Shared helpers for the request interactors: resolveResponse turns a server JSON reply into a
 * BaseResult subtype with Gson, and the other methods send failures to the log or to a short toast
 * on the application context. Subclasses call these from inside their HTTP response listeners.
 */
package com.ellafen.ddcallpolice02.interactor;

import android.text.TextUtils;

import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.google.gson.Gson;

public abstract class BaseInteractor implements Interactor {

    /**
     * 解析json
     */
    protected <T extends BaseResult> T resolveResponse(String responseValue, Class<T> clazz) {
        T result = null;
        // Null or empty input returns null without touching Gson, and malformed JSON is caught
        // below and also yields null, so callers need only one null check.
        if(TextUtils.isEmpty(responseValue)){
            return null;
        }

        try {
            Gson gson = new Gson();
            result = gson.fromJson(responseValue, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打印log
     */
    protected void logi(String msg) {
        LogUtil.logi(msg);
    }

    /**
     * 服务器异常
     */
    protected void serviceError(String responseValue) {
        LogUtil.loge("=========服务器异常==========");
        LogUtil.loge(responseValue);
    }

    /**
     * 返回错误信息
     */
    protected void notifyErrorMsg(String msg) {
        // The error is only shown as a toast; nothing is logged here.
        toastShort(msg);
    }

    /**
     * 显示Toast
     */
    protected void toastShort(String msg) {
        ToastUtils.toastShort(DDApplication.getContext(), msg);
    }
}
