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
     * @param err_msg  错误信息
     * @param userid    用户id
     * @param bln_is_collect  是否已经收藏。如果已经收藏，传递true，表明要取消喜欢；如果尚未收藏，设置为false，表喜欢该资讯。
     * @param callback
     */
    void execute(String err_msg, String userid, boolean bln_is_collect, IModifyCollectStatus.Callback callback);
}
