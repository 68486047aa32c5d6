/*
 * Registers the activity with the update manager and handles its callback. When an update exists,
 * the reported value is parsed into an AppBean and a dialog shows its release notes. Its button
 * starts the download from the bean's URL. When there is no update, an "already latest" toast is
 * shown.
 */
package com.ellafen.ddlibrary.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ellafen.ddlibrary.utils.ToastUtils;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class PGYCheckUpdate {

    public static void checkUpdate(final Activity activity) {
        PgyUpdateManager.register(activity, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String value) {
                // Final so the click listener can read the download URL after the dialog is shown.
                final AppBean appBean = getAppBeanFromString(value);
                new AlertDialog.Builder(activity)
                        .setTitle("更新")
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownloadTask(activity, appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
                ToastUtils.toastAppShort("已是最新");
            }
        });
    }
}
