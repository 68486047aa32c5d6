/*
 * Abstract Interactor base that gives subclasses helpers while still requiring them to supply
 * run(). The helpers parse JSON with Gson into a BaseResult subtype, write log messages and show
 * short toasts for error text.
 */
package com.ellafen.ddlibrary.interactor;

import android.text.TextUtils;

import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * Interactor的基础类
 */
public abstract class BaseInteractor implements Interactor {

    /**
     * Returns null for a null or empty response, and also when Gson throws after the stack trace
     * is printed. Callers must therefore check for null before reading isSuccess().
     */
    protected<T extends BaseResult> T resolveResponse(String response, Class<T> clazz) {
        T bean = null;
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(response, clazz);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bean;
    }

    protected void logi(String msg){
        LogUtil.logn(msg);
    }

    protected void serviceError(String log){
        LogUtil.loge("=========服务器异常==========");
        LogUtil.loge(log);
    }

    protected void notifyErrorMsg(String msg) {
        toastShort(msg);
    }

    protected void toastShort(String msg){
        ToastUtils.toastAppShort(msg);
    }

}
