/*
 * Walks the launch chain one screen at a time. It prints each activity, advances the clock two
 * seconds, presses the guide's start button when the guide appears, and stops when Phone.next
 * gives null. The fixed 360×640 dp screen at xhdpi (2×) makes the PNG 720×1280 pixels.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;

import com.ellafen.ddcallpolice02.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command (README), not a test: the stand-in server, then the app from its launcher as a
 * phone starts it, through the 2-second splash; each screen reached is printed (activity and
 * visible texts) and the last one is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        System.out.println("stand-in server: " + Phone.server());
        Activity screen = Phone.launch();
        Activity last = screen;
        while (screen != null) {
            System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + Phone.texts(screen));
            last = screen;
            // Two seconds is long enough to pass the splash's delay before asking for the next
            // screen.
            Phone.idleFor(Duration.ofSeconds(2));
            if (screen instanceof GuideActivity) {
                screen.findViewById(R.id.tv_start).performClick();
            }
            screen = Phone.next();
        }
        // last holds the final non-null screen, because the loop ends only when screen becomes
        // null.
        System.out.println("PNG " + Phone.screenshot(last, last.getClass().getSimpleName()).getAbsolutePath());
    }
}
