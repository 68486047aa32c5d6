package com.ellafen.ddlibrary.interactor;

import com.ellafen.ddlibrary.domain.BaseResult;

/**
 * <p>修改资讯收藏状态功能模块接口。</p>
 */
public interface IModifyCollectStatus {
    interface Callback {
        /**
         * Receives only a BaseResult, so the outcome is read from isSuccess, Msg and Code. No
         * entity is returned.
         */
        void onCollectionModified(BaseResult base);
        void onConnectionError();
    }

    /**
     *
     * @param tokenid  设备的tokenID
     * @param newsId  资讯id
     * @param ifCollect  true 收藏该资讯，false 取消收藏
     * @param callback
     */
    void execute(String tokenid, String newsId, boolean ifCollect, IModifyCollectStatus.Callback callback);
}
