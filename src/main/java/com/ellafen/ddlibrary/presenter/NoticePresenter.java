/*
 * Fetches one page of notices for the shared page counter and splits each response into top items
 * and the other items. Page 1 clears both lists and refills the top list. Every page appends to
 * the other list, renders it, and rewrites the cache under the tag "notice". Connection errors go
 * to notifyConnectionError, which rolls the page number back.
 */
package com.ellafen.ddlibrary.presenter;

import android.app.Activity;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.bean.NoticeResult;
import com.ellafen.ddlibrary.interactor.IGetNewsList;

/**
 *
 * 公告列表,置顶与非置顶<br>
 * 
 */

public class NoticePresenter extends BaseNewsPresenter{



    private IGetNewsList<NoticeResult> getAllNoticeInteractor;

    public NoticePresenter(View view, IGetNewsList<NoticeResult> getAllNoticeInteractor,Activity activity) {
        super(view,activity);
        this.getAllNoticeInteractor = getAllNoticeInteractor;
    }




    @Override
    protected void loadData(){
        getAllNoticeInteractor.execute(BaseApplication.getTokenID(), page, new IGetNewsList.Callback<NoticeResult>(){

            @Override
            public void onAllNewsLoaded(NoticeResult newsResult) {
                // Top notices are read only from the first page; later pages add to the other list
                // only.
                if (page ==1) {
                noFocusNews.clear();
                yesFocusNews.clear();
                yesFocusNews.addAll(newsResult.getData().getYesFocusAndNotice());
                    showTopNews();
                }
                noFocusNews.addAll(newsResult.getData().getNofocusAndNotice());
                showNewsList();
                // The whole cache for this tag is rewritten with both lists after each page.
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
        // Tag that separates cached notice rows from news rows in the same table.
        return "notice";
    }
}
