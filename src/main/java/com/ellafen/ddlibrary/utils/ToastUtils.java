/*
 * Shows short or long toasts. The callers choose between a context they pass in and the
 * application context from BaseApplication, which lets code without an activity show one. The int
 * overload resolves the string resource first.
 */
package com.ellafen.ddlibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.ellafen.ddlibrary.BaseApplication;

public class ToastUtils {

    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastAppShort(String msg) {
        toastShort(BaseApplication.getAppContext(), msg);
    }

    public static void toastAppShort(int resId) {
        toastAppShort(BaseApplication.getAppContext().getString(resId));
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
