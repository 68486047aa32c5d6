/*
 * Sends a collect or uncollect request for one item, using a token supplied by the caller. When
 * the server reports success, it tells the view the new state. A null or unsuccessful result only
 * hides the loading indicator, and a connection error also shows a message. The presenter holds no
 * list state.
 */
package com.ellafen.ddlibrary.presenter;

import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.interactor.BasePresenter;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;

/**
 *
 * 收藏命令执行完后，显示收藏状态。
 *
 */

public class NewsDetailPresenter extends BasePresenter<NewsDetailPresenter.View> {

    private IModifyCollectStatus modifyCollectStatus;

    public NewsDetailPresenter(View view, IModifyCollectStatus modifyCollectStatus) {
        super(view);

        this.modifyCollectStatus = modifyCollectStatus;
    }

    /**
     * Unlike MyCollectionPresenter, the token comes from the caller, and the loading indicator is
     * not shown here before the request.
     */
    public void modifyCollectStatus( String tokenid,   final String newsId, final boolean collectStatus) {
        modifyCollectStatus.execute(tokenid, newsId, collectStatus, new IModifyCollectStatus.Callback() {

            @Override
            public void onCollectionModified(BaseResult newsResult) {
                view.hideLoading();
                if (newsResult != null) {
                    if (newsResult.isSuccess()){
                        // The view is given the requested state, collectStatus, because no state
                        // is read from the result.
                        view.showCollectStatus(collectStatus);
                    }
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }

        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    public interface View extends IView {


        void showCollectStatus(boolean collected);
    }
}
