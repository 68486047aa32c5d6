package com.ellafen.ddlibrary.presenter;

/**
 *
 * presenter中共用的View 基本操作<br>
 * 如：显示布局，隐藏布局等<br>
 * 如:加载loading<br>
 *
 */
public interface IView {


    void showLoading();

    /**
     * Presenters call this on every result and error path before rendering.
     */
    void hideLoading();

    void showConnectionErrorMessage();

    /**
     * 判断当前view是否已可用。<br>
     * 在presenter 中，因网络等异步原因，回调可能在布局绘制前到达，在这里拦截这种情况。<br>
     */
    boolean isReady();
}
