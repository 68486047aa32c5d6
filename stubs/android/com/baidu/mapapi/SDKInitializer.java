/*
 * Stand-in for the Baidu map SDK's initializer (the SDK is not served by any registry here).
 * The stand-in map needs no native library, so initializing only keeps the context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
