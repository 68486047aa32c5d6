/*
 * Loads the user's collected items with the application token and keeps them in mNewsList, which
 * is handed to the view after each change. modifyCollectionStatus shows the loading indicator and
 * sends a collect or uncollect request. After an uncollect that the server confirms, it removes
 * the item from the local list instead of reloading from the server. Both interactors come from
 * the constructor, and resume only checks that they are present. On a connection error the loading
 * indicator is hidden, a message is shown, and the list is left unchanged.
 */
package com.ellafen.ddlibrary.presenter;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.bean.GetMyCollectionResult;
import com.ellafen.ddlibrary.bean.NewsEntity;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.interactor.BasePresenter;
import com.ellafen.ddlibrary.interactor.IGetMyCollectionList;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的收藏
 *
 */

public class MyCollectionPresenter extends BasePresenter<MyCollectionPresenter.View> {

    private IGetMyCollectionList getMyCollectionListInteractor;

    private IModifyCollectStatus modifyCollectionInteractor;

    /**
     * The same list instance goes to the view every time, so the view sees its contents replaced
     * or reduced rather than receiving a new list.
     */
    private List<NewsEntity> mNewsList;

    public MyCollectionPresenter(View view, IGetMyCollectionList getMyCollectionListInteractor,
                                 IModifyCollectStatus modifyCollectionInteractor) {
        super(view);

        this.getMyCollectionListInteractor = getMyCollectionListInteractor;
        this.modifyCollectionInteractor = modifyCollectionInteractor;

        mNewsList = new ArrayList<NewsEntity>();
    }

    /**
     * This method does not show the loading indicator itself, but it hides it when the request
     * completes.
     */
    public void loadMyCollection() {

        getMyCollectionListInteractor.execute(BaseApplication.getTokenID(), new IGetMyCollectionList.Callback() {

            @Override
            public void onMyCollectionListLoaded(GetMyCollectionResult newsResult) {
                view.hideLoading();
                mNewsList.clear();
                // The contents are replaced rather than appended, so repeated loads do not
                // duplicate items.
                mNewsList.addAll(newsResult.getData().getModel());
                view.loadMyCollection(mNewsList);
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }

        });
    }

    public void modifyCollectionStatus(final NewsEntity newsEntity, final boolean ifCollect) {
        view.showLoading();

        modifyCollectionInteractor.execute(BaseApplication.getTokenID(), newsEntity.getNewsID(), ifCollect,
                new IModifyCollectStatus.Callback() {

                    @Override
                    public void onCollectionModified(BaseResult newsResult) {
                        view.hideLoading();
                        // Only an uncollect the server confirmed removes the item; a collect keeps
                        // it.
                        if (newsResult.isSuccess() && !ifCollect) {

                            // List.remove(Object) removes the first element equal to newsEntity;
                            // if none is equal, the list stays unchanged but is still re-rendered.
                            mNewsList.remove(newsEntity);
                            view.loadMyCollection(mNewsList);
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
        // Fails early if the presenter was built with a null interactor.
        if (getMyCollectionListInteractor == null || modifyCollectionInteractor == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void pause() {

    }

    public interface View extends IView {

        void loadMyCollection(List<NewsEntity> newsResult);

    }
}
