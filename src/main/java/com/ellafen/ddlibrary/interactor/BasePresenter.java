/*
 * Base for presenters bound to an IView and optionally an Activity, both checked for null at
 * construction. The error helpers touch the view only while isReady() is true, and otherwise they
 * do nothing.
 */
package com.ellafen.ddlibrary.interactor;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.ellafen.ddlibrary.presenter.IView;
import com.ellafen.ddlibrary.presenter.Presenter;
import com.ellafen.ddlibrary.utils.ToastUtils;

public abstract class BasePresenter<T extends IView> implements Presenter {

    protected T view;

    protected Activity mActivity;

    protected BasePresenter(T view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }

        this.view = view;
    }

    /**
     * Delegates to the one-argument constructor first, so a null view fails before the activity is
     * checked. When the one-argument constructor is used on its own, mActivity stays null.
     */
    protected BasePresenter(T view, Activity mActivity) {
        this(view);

        if (mActivity == null) {
            throw new IllegalArgumentException("You can't set a null activity");
        }

        this.mActivity = mActivity;
    }

    protected void notifyDataError() {
        if (view.isReady()) {
            view.hideLoading();
        }
    }

    /**
     * Unlike notifyDataError, this also asks the view to show its connection error message after
     * hiding loading.
     */
    protected void notifyConnectionError() {
        if (view.isReady()) {
            view.hideLoading();
            view.showConnectionErrorMessage();
        }
    }

    protected void toastShort(String msg){
        ToastUtils.toastAppShort(msg);
    }
    public void toastShort(@StringRes int strResID) {
        ToastUtils.toastAppShort(strResID);
    }

}
