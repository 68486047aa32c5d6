/*
 * Opens the news detail screen for an entry, passing its ID, its URL and the collected flag from
 * the calling activity.
 */
package com.ellafen.ddcallpolice02.action;

import android.app.Activity;

import com.ellafen.ddcallpolice02.activity.NewsDetailActivity;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.bean.NewsEntity;

public class JumpNewsDetailAction implements IJumpNewsDetailAction {

    @Override
    public void execute(Activity from, NewsEntity newsEntity, boolean ifCollected) {
        NewsDetailActivity.launchNewsDetailActivity(from, newsEntity.getNewsID(), newsEntity.getUrl(), ifCollected);
    }
}
