/*
 * Lifecycle hooks resume and pause; BaseNewsPresenter uses resume to restore cached lists.
 */
package com.ellafen.ddlibrary.presenter;

/**
 *
 * Presenter的基本操作
 *
 */
public interface Presenter {


    void resume();


    void pause();


}
