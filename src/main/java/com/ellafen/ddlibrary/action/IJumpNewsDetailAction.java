/*
 * An action that opens a news item's detail screen and passes the item's collected state.
 */
package com.ellafen.ddlibrary.action;

import android.app.Activity;

import com.ellafen.ddlibrary.bean.NewsEntity;

public interface IJumpNewsDetailAction extends Action{

    void execute(Activity activity, NewsEntity newsEntity, boolean isCollect);
}
