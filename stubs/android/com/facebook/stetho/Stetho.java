/* Stand-in for Stetho (its Android library is not served as a usable artifact here): the debug bridge is not started. */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    private static boolean sInitialized;

    public static void initializeWithDefaults(Context context) {
        sInitialized = context != null;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
