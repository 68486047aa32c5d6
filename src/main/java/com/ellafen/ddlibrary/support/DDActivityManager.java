/*
 * Shared static state: one weakly held activity, set and cleared through setCurrentActivity.
 */
package com.ellafen.ddlibrary.support;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity that is resumed now, kept by DDActivityLifecycleCallbacks. */
public class DDActivityManager {

    private static WeakReference<Activity> sCurrentActivity;

    public static void setCurrentActivity(Activity activity) {
        // A weak reference lets a finished activity be collected, after which getCurrentActivity
        // returns null.
        sCurrentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }
}
