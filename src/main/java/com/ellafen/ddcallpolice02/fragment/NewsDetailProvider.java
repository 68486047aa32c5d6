/*
 * Gives the news detail screen's base class this app's interactor for changing an article's
 * collection status, creating a new one on each call.
 */
package com.ellafen.ddcallpolice02.fragment;

import com.ellafen.ddcallpolice02.interactor.ModifyCollectionInteractor;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;
import com.ellafen.ddlibrary.ui.AbsNewsDetailProvider;

public class NewsDetailProvider extends AbsNewsDetailProvider {

    @Override
    public IModifyCollectStatus getModifyCollectionInteractor() {
        return new ModifyCollectionInteractor();
    }
}
