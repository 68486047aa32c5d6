/*
 * Extends AbsProviderFragment with three abstract factories: an IGetNewsList for NewsResult, one
 * for NoticeResult, and a detail-jump action.
 */
package com.ellafen.ddlibrary.interactor;

import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.bean.NewsResult;
import com.ellafen.ddlibrary.bean.NoticeResult;
import com.ellafen.ddlibrary.ui.AbsProviderFragment;

public abstract class AbsNewsProvider extends AbsProviderFragment {

    public abstract IGetNewsList<NewsResult> getNewsInteractor();

    public abstract IGetNewsList<NoticeResult> getNoticeInteractor();

    public abstract IJumpNewsDetailAction getAction();
}
