/* Stand-in for the pgyer SDK's update callback (a vendor service, not served here). */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads {"data":{"releaseNote","downloadURL"}}. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null) {
                bean.setReleaseNote(data.optString("releaseNote"));
                bean.setDownloadURL(data.optString("downloadURL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
