/*
 * Contract for loading the collection list with a token. Results come back through Callback,
 * either as a GetMyCollectionResult or as a connection error.
 */
package com.ellafen.ddlibrary.interactor;

import com.ellafen.ddlibrary.bean.GetMyCollectionResult;

/**
 * <p>获取收藏列表信息功能模块接口。</p>
 */
public interface IGetMyCollectionList {

    interface Callback {
        /**
         * 当获取收藏列表信息完成的时候调用。
         * @param bean
         */
        void onMyCollectionListLoaded(GetMyCollectionResult bean);

        /**
         * 网络错误的时候调用。
         */
        void onConnectionError();
    }

    void execute(String tokenid, Callback callback);
}
