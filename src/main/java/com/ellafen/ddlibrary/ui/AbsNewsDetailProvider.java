/*
 * Abstract retained fragment whose subclasses supply the interactor that changes a news item's
 * collected status, with lookup tag news_detail.
 */
package com.ellafen.ddlibrary.ui;

import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;

/**
 * 在生命周期内不被销毁
 */
public abstract class AbsNewsDetailProvider extends AbsProviderFragment {

    public static final String TAG_NEWS_DETAIL_PROVIDER = "news_detail";

    public abstract IModifyCollectStatus getModifyCollectionInteractor();
}
