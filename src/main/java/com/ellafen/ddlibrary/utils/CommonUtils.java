/*
 * Static helpers that take a Context or use the application context. All preferences go to one
 * private file named config; BaiduMapUtil keeps its saved position there through saveString and
 * getString. saveObject and restoreObject write and read a Java-serialized object at a path,
 * printing instead of throwing on failure.
 */
package com.ellafen.ddlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellafen.ddlibrary.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Small helpers: the app's shared preferences, objects serialized into the cache folder, the
 * network state, the soft keyboard and a short vibration.
 */
public class CommonUtils {

    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String getStringRes(int resId) {
        // Uses the application context, so it works without an activity.
        return BaseApplication.getAppContext().getString(resId);
    }

    /** The app's cache folder, ending with a separator so that a file name can follow. */
    public static String getCacheDir() {
        return BaseApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    public static void saveObject(String path, Object object) {
        // The object and everything it references must be Serializable; otherwise the failure
        // shows only as a printed stack trace.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object saved at path, or null when there is none or it can't be read. */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast the result to the type that was saved.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, or no active network, counts as offline.
        return info != null && info.isConnected();
    }

    public static void closeSoftBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms using the single-duration call.
            vibrator.vibrate(200);
        }
    }
}
