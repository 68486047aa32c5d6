/*
 * Robolectric runs this plugin's onSetupApplicationState hook while preparing the application. The
 * hook writes a fixed ANDROID_ID into secure settings, and AccountTest compares the server's
 * stored tokenID against this constant.
 */
package com.ellafen.ddcallpolice02;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Robolectric's phone has no IMEI and no ANDROID_ID: give it an ANDROID_ID before the app starts. */
public class DeviceIdPlugin implements TestEnvironmentLifecyclePlugin {

    public static final String ANDROID_ID = "a1b2c3d4e5f60718";

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
    }
}
