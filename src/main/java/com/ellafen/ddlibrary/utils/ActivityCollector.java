/*
 * A static list that activities join and leave; finishAll finishes every one still listed.
 */
package com.ellafen.ddlibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Every live activity, so that all of them can be closed at once. */
public class ActivityCollector {

    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so a removeActivity call during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
