/*
 * Generic paged-list contract; AbsNewsProvider binds T to NewsResult and to NoticeResult.
 */
package com.ellafen.ddlibrary.interactor;

/**
 * <p>获取我的焦点、资讯信息功能模块接口。</p>
 */
public interface IGetNewsList<T> {

    interface Callback<T> {

        void onConnectionError();

        void onAllNewsLoaded(T bean);
    }

    void execute(String token, int page, IGetNewsList.Callback<T> callback);
}
