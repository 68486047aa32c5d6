/*
 * Only resume and pause matter here: resume makes an activity current, pause clears it, and the
 * other callbacks are left empty.
 */
package com.ellafen.ddlibrary.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells DDActivityManager which activity is in front. */
public class DDActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DDActivityManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only if it is still the current one, so a pause that arrives after another
        // activity has resumed does not wipe the newer entry.
        if (DDActivityManager.getCurrentActivity() == activity) {
            DDActivityManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
