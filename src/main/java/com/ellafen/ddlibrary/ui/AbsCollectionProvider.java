/*
 * Abstract retained fragment that gives the collection screen its list interactor, its
 * status-change interactor and the news-detail jump action. MyCollectionFragment finds it by tag
 * and builds its presenter from these getters.
 */
package com.ellafen.ddlibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.interactor.IGetMyCollectionList;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;

/**
 * 在生命周期内不被销毁
 */
public abstract class AbsCollectionProvider extends AbsProviderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不被销毁
        setRetainInstance(true);
    }

    public abstract IGetMyCollectionList getMyCollectionInteractor();

    public abstract IModifyCollectStatus getModifyCollectionInteractor();

    /**
     * Run when a collected item is clicked.
     */
    public abstract IJumpNewsDetailAction getAction();
}
