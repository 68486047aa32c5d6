/*
 * Supplies the news list base class with this app's sources: one interactor fetching news results,
 * one fetching notice results, and the action that opens a news detail. Each getter returns a
 * fresh instance, so callers share no state through them.
 */
package com.ellafen.ddcallpolice02.fragment;

import com.ellafen.ddcallpolice02.action.JumpNewsDetailAction;
import com.ellafen.ddcallpolice02.interactor.GetAllNewsInteractor;
import com.ellafen.ddcallpolice02.interactor.GetAllNoticeInteractor;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.bean.NewsResult;
import com.ellafen.ddlibrary.bean.NoticeResult;
import com.ellafen.ddlibrary.interactor.AbsNewsProvider;
import com.ellafen.ddlibrary.interactor.IGetNewsList;

public class NewsProvider extends AbsNewsProvider {


    @Override
    public IGetNewsList<NewsResult> getNewsInteractor() {
        return new GetAllNewsInteractor();
    }

    @Override
    public IGetNewsList<NoticeResult> getNoticeInteractor() {
        return new GetAllNoticeInteractor();
    }

    @Override
    public IJumpNewsDetailAction getAction() {
        return new JumpNewsDetailAction();
    }
}
