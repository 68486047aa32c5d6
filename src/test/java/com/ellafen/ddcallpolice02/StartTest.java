/*
 * Checks where the app goes after the splash, depending on two saved flags. On a first start it
 * shows the guide, then login, and reports the device to the server. Later starts go to login, or
 * to NewMainActivity once the login flag is set. afterSplash relaunches the app, advances two
 * seconds past the splash and returns the activity that follows.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;

import com.ellafen.ddcallpolice02.activity.GuideActivity;
import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.activity.SplashActivity;
import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Phone.freshDevice();
    }

    private Activity afterSplash() {
        Activity splash = Phone.launch();
        assertTrue(splash instanceof SplashActivity);
        Phone.idleFor(Duration.ofSeconds(2));
        return Phone.next();
    }

    @Test
    public void firstStartShowsTheGuideThenLoginAndReportsTheDevice() {
        // The application's token ID must be the device's ANDROID_ID, the same key the server
        // check below looks for.
        assertEquals(DeviceIdPlugin.ANDROID_ID, BaseApplication.getTokenID());
        Activity guide = afterSplash();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(Phone.next() instanceof LoginActivity);

        // The server records the start under the device's ID in lastTimes.
        Phone.waitFor(() -> Phone.console("state", null).getAsJsonObject("lastTimes").has(DeviceIdPlugin.ANDROID_ID));
    }

    @Test
    public void laterStartsGoToLoginOrHome() {
        // first_run saved as true means the guide has already been seen, so the splash goes
        // straight to login.
        CommonUtils.saveBoolean(RuntimeEnvironment.getApplication(), "first_run", true);
        assertTrue(afterSplash() instanceof LoginActivity);

        // With both flags true, the relaunched app skips login and opens the new home screen.
        CommonUtils.saveBoolean(RuntimeEnvironment.getApplication(), "is_login", true);
        assertTrue(afterSplash() instanceof NewMainActivity);
    }
}
