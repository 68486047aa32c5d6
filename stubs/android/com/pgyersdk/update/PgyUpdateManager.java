/*
 * Stand-in for the pgyer SDK's update check (a vendor distribution service, not served here and
 * not rebuilt): no release is ever published through it, so every check answers "no update".
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    public static void register(Activity activity, final UpdateManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }
}
