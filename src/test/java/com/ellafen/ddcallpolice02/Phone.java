/*
 * Helpers shared by all tests and the start command to drive the app under Robolectric. server()
 * starts one StubServer per JVM the first time it is called, and post() and console() send their
 * requests to that server's address. freshDevice() and restart() reset the app's static state by
 * reflection, because Robolectric keeps loaded classes between tests. start(), next() and
 * waitForNext() turn the activities the app asks for into running ones. waitFor() turns the paused
 * main looper in step with real time, so network answers from other threads and delayed posts both
 * arrive.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.jpush.JPushMessageManager;
import com.ellafen.ddcallpolice02.service.DDLocateService;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.ActivityCollector;
import com.ellafen.ddlibrary.utils.AudioLoader;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command do as a user and as the other side of the system: the
 * stand-in server (one per JVM, found through dd.server), its console, the main looper, and the
 * activities the app starts.
 */
public final class Phone {

    /**
     * Only static helpers; no instances.
     */
    private Phone() {
    }

    /** Starts the stand-in server once and points the app at it through dd.server. */
    public static synchronized String server() {
        // The dd.server property is also the once-flag: it is set on the first call, and later
        // calls and withServer read it. synchronized keeps two first callers from starting two
        // servers.
        String server = System.getProperty("dd.server");
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; base() gives the address the server
                // ended up on.
                StubServer stub = new StubServer(0);
                stub.start();
                server = stub.base();
                System.setProperty("dd.server", server);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return server;
    }

    public static JsonObject console(String path, String json) {
        // All console requests go under /console/, for example console("reset", null) posts to
        // /console/reset.
        return post("/console/" + path, json);
    }

    /** A POST to the stand-in server, as the app (or the console) sends one. */
    public static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // A null body is sent as an empty body, so the request is still a POST.
                out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole answer is read before parsing. An answer that is not a JSON object
                // makes getAsJsonObject throw, and an HTTP error status makes getInputStream
                // throw; both come back wrapped in a RuntimeException.
                in.transferTo(bytes);
                return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new process: Robolectric gives each test a new Application but keeps the classes, so the
     * static state a restart would clear is cleared here, and the stand-in server is reseeded.
     */
    public static void freshDevice() {
        // The server is started first so that the reset has somewhere to go.
        server();
        console("reset", null);
        restart();
    }

    /** The app's process dies and comes back: statics cleared, saved data and the server kept. */
    public static void restart() {
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        AudioLoader.stop();
        // With the default EventBus cleared, subscribers registered by earlier tests' activities
        // can no longer receive events.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(AccountContext.class, "account", null);
        setStatic(AccountContext.class, "logedin", false);
        setStatic(BaseActivity.class, "isActive", false);
        setStatic(BaseActivity.class, "isForeground", false);
        setStatic(BaiduMapUtil.class, "sClient", null);
        setStatic(DataSupport.class, "sHelper", null);
        setStatic(JPushMessageManager.class, "message", null);
        ((java.util.Set<?>) getStatic(DataSupport.class, "sCreated")).clear();
        ActivityCollector.activities.clear();
        // These static lists are filled by the home screen; cleared, a new home screen loads its
        // banner afresh, which HomeTest counts as 3.
        NewMainActivity.images.clear();
        NewMainActivity.titles.clear();
        NewMainActivity.content.clear();
    }

    static Object getStatic(Class<?> type, String name) {
        // The field must be declared on the given class itself, since getDeclaredField does not
        // search superclasses; a wrong name ends in a RuntimeException.
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper (paused under Robolectric) until the condition holds, at most 10 s; the
     * looper's clock moves on with the real one, so delayed work comes due.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is measured on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper's clock 20 ms and runs what has come due, then sleeps 20
            // ms so other threads, such as network calls, can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs tasks already queued when the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the app run this long in real time, the main looper turning, so answers come in. */
    public static void runFor(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        // Built on waitFor, so its 10 s limit applies: a 15 s run throws an AssertionError after
        // about 10 s.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A part of a test, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with dd.server pointing at another server, then back at the stand-in. */
    public static void withServer(String other, Steps steps) throws Exception {
        // The current address is remembered, starting the server if needed, so it can be put back
        // afterwards.
        String server = server();
        System.setProperty("dd.server", other);
        try {
            steps.run();
        } finally {
            // Put back in finally, so a failing step does not leave later tests pointed at the
            // other address.
            System.setProperty("dd.server", server);
        }
    }

    /** Runs the steps with nothing answering where dd.server points. */
    public static void serverAway(Steps steps) throws Exception {
        // Port 1 on the loopback address normally has no listener, so connections are refused.
        withServer("http://127.0.0.1:1", steps);
    }

    /**
     * Each test gets a new Application, so the binding is set up once per Application and this
     * field records which one has it.
     */
    private static Application boundFor;

    /** Binding a service runs it, as Android does: DDLocateService answers its binders. */
    private static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (boundFor == app) {
            return;
        }
        boundFor = app;
        Intent intent = new Intent(app, DDLocateService.class);
        // The service is created and its binder registered, so any bindService for this intent
        // connects to it instead of finding nothing.
        DDLocateService service = Robolectric.buildService(DDLocateService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DDLocateService.class), service.onBind(intent));
    }

    /** Starts the launcher activity as the launcher would. */
    public static Activity launch() {
        // The launch intent comes from the manifest's launcher entry, as the home screen would
        // send it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        bindServices();
        try {
            // The intent must name its activity class explicitly; the class is loaded from that
            // name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as the system
            // does when an activity is started.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs work posted during setup, so the returned activity has handled its first
            // messages.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The window manager tells the activity's window it is on screen (a Chronometer ticks only then). */
    public static void onScreen(Activity activity) {
        try {
            Object root = activity.getWindow().getDecorView().getViewRootImpl();
            // ViewRootImpl is hidden from the public API, so its method is found and called by
            // reflection.
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the app asks for an activity, then starts it. */
    public static Activity waitForNext() {
        Intent[] intent = new Intent[1];
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    /** Lets the screen run for a while, drawing a frame each 16 ms (animations advance as they draw). */
    public static void frames(Activity activity, Duration duration) {
        // Example: one second gives frames at 0, 16, ..., 992 ms, which is 63 frames, each after
        // 16 ms of looper time.
        for (long t = 0; t < duration.toMillis(); t += 16) {
            idleFor(Duration.ofMillis(16));
            draw(activity.getWindow().getDecorView());
        }
    }

    /** Slides the list's row at this adapter position to the left, as a finger does. */
    public static View swipe(android.widget.ListView list, int index) {
        draw(list);
        // The index counts data rows, so the headers are skipped. This matches child views only
        // while the list is scrolled to the top.
        View row = list.getChildAt(index + list.getHeaderViewsCount());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down 10 px from the right edge, moves through the middle to x 10 and
        // lifts, 150 ms in all, along the row's vertical centre.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        return row;
    }

    /** Draws the view as the screen would. */
    public static void draw(View view) {
        // The bitmap is at least 1 by 1, since a view that was never laid out has size 0 and
        // Bitmap.createBitmap rejects zero sizes.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The activity the app asked for last, started; null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The device moves here: a GPS fix, and the address its Geocoder gives for it. */
    public static void position(double latitude, double longitude, String address) {
        Application app = RuntimeEnvironment.getApplication();
        android.location.Address a = new android.location.Address(java.util.Locale.CHINA);
        a.setAddressLine(0, address);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        // The Geocoder is read out of BaiduMapUtil's sClient, so this works only after the app has
        // created that client; restart() sets it back to null.
        Object client = getStatic(BaiduMapUtil.class, "sClient");
        try {
            java.lang.reflect.Field f = client.getClass().getDeclaredField("geocoder");
            f.setAccessible(true);
            shadowOf((android.location.Geocoder) f.get(client)).setFromLocation(java.util.Collections.singletonList(a));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        android.location.LocationManager lm = app.getSystemService(android.location.LocationManager.class);
        // The GPS provider is enabled before the fix is sent, so that listeners on that provider
        // receive it.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Writes what the activity shows to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The view is measured and laid out at the full display size, so the picture covers the
        // screen even if the window was never laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens the first time a screenshot is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /**
     * Sets the text directly, without key events, so only the view's text watchers see the change.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work the click posted runs before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the activity, in screen order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, which is what the user sees there.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, parents before their children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
