/*
 * Runs BaseApplication's start-up first, then sets up the photo picker and the update
 * configuration. It also gives the base class the build's debug flag and the push tag.
 */
package com.ellafen.ddcallpolice02.support;

import android.content.Context;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.ellafen.ddcallpolice02.BuildConfig;
import com.ellafen.ddlibrary.BaseApplication;

/**
 * The app's Application: BaseApplication's start-up, then the photo picker and the update check.
 */
public class DDApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        GalleryFinal.init(this);
        UpdateConfig.init(this);
    }

    @Override
    protected boolean enableDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    protected String getJpushTag() {
        return JPUSH_TAG;
    }

    /**
     * Static access through BaseApplication's getAppContext.
     */
    public static Context getContext() {
        return getAppContext();
    }
}
