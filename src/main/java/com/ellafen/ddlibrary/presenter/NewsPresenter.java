/*
 * Fetches one page of news for BaseNewsPresenter's current page, using the application token. On
 * page 1 both lists are cleared and the top list is refilled; on every page the other items are
 * appended and shown. After each page the whole cache for the tag "news" is rewritten. Connection
 * errors go to notifyConnectionError, which also rolls the page number back.
 */
package com.ellafen.ddlibrary.presenter;

import android.app.Activity;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.bean.NewsResult;
import com.ellafen.ddlibrary.interactor.IGetNewsList;

/**
 *
 * 新闻列表<br>
 * 
 */

public class NewsPresenter extends  BaseNewsPresenter{

  

    private IGetNewsList<NewsResult> getAllNewsInteractor;

    public NewsPresenter(View view, IGetNewsList<NewsResult> getAllNewsInteractor ,Activity activity) {
        super(view,activity);
        this.getAllNewsInteractor = getAllNewsInteractor;
    }

    @Override
    protected void loadData() {
        getAllNewsInteractor.execute(BaseApplication.getTokenID(), page,
                new IGetNewsList.Callback<NewsResult>() {

                    @Override
                    public void onAllNewsLoaded(NewsResult newsResult) {
                        // Only page 1 replaces data; after loadMoreNews moves to page 2, the top
                        // list is kept and new items are appended.
                        if (page ==1) {
                            noFocusNews.clear();
                            yesFocusNews.clear();
                            yesFocusNews.addAll(newsResult.getData().getYesFocusAndNews());
                            showTopNews();
                        }
                        noFocusNews.addAll(newsResult.getData().getNofocusAndNews());
                        showNewsList();
                        // The full cache is rewritten after every page, so it always holds all
                        // pages loaded so far.
                        saveData();
                    }

                    @Override
                    public void onConnectionError() {
                        notifyConnectionError();
                    }

                });
    }

    @Override
    protected String getStateTag(){
        // Tag that separates cached news rows from notice rows in the same table.
        return "news";
    }

}
