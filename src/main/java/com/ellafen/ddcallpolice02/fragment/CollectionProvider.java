/*
 * Supplies the collection screen's base class with this app's implementations: the interactor that
 * fetches the user's collection list, the one that changes a collection status, and the action
 * that opens a news detail. Each getter builds a new instance on every call, so callers share no
 * state through them.
 */
package com.ellafen.ddcallpolice02.fragment;

import com.ellafen.ddcallpolice02.action.JumpNewsDetailAction;
import com.ellafen.ddcallpolice02.interactor.GetMyCollectionListInteractor;
import com.ellafen.ddcallpolice02.interactor.ModifyCollectionInteractor;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.interactor.IGetMyCollectionList;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;
import com.ellafen.ddlibrary.ui.AbsCollectionProvider;

public class CollectionProvider extends AbsCollectionProvider {

    @Override
    public IGetMyCollectionList getMyCollectionInteractor() {
        return new GetMyCollectionListInteractor();
    }

    @Override
    public IModifyCollectStatus getModifyCollectionInteractor() {
        return new ModifyCollectionInteractor();
    }

    @Override
    public IJumpNewsDetailAction getAction() {
        return new JumpNewsDetailAction();
    }
}
