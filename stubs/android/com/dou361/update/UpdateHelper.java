/*
 * Stand-in for the dou361 update library (not served by any registry here). check() fetches the
 * check URL (sent to the dd.server setting's host when it is set), parses the answer with the
 * app's ParseData, compares the version code with the app's own and either shows the update
 * dialog (com.dou361.update.R's layout and strings) or tells the listener.
 */
package com.dou361.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dou361.update.bean.Update;
import com.dou361.update.listener.UpdateListener;
import com.dou361.update.type.RequestType;
import com.dou361.update.type.UpdateType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateHelper {

    private static UpdateHelper sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RequestType method = RequestType.get;
    private String checkUrl;
    private ParseData parser;
    private UpdateType updateType = UpdateType.checkupdate;
    private boolean forced;
    private UpdateListener listener;

    private UpdateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        sInstance = new UpdateHelper(context);
    }

    public static UpdateHelper getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("UpdateHelper.init(context) has not been called");
        }
        return sInstance;
    }

    public UpdateHelper setMethod(RequestType method) {
        this.method = method;
        return this;
    }

    public UpdateHelper setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
        return this;
    }

    /** The library's own layouts are used; there is no custom layout to clear. */
    public UpdateHelper setClearCustomLayoutSetting() {
        return this;
    }

    public UpdateHelper setCheckJsonParser(ParseData parser) {
        this.parser = parser;
        return this;
    }

    public UpdateHelper setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateHelper setForced(boolean forced) {
        this.forced = forced;
        return this;
    }

    public UpdateHelper setUpdateListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void check(final Activity activity) {
        final UpdateListener checkListener = listener != null ? listener : new UpdateListener();
        final boolean forcedCheck = forced;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body;
                try {
                    body = fetch(checkUrl);
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkListener.onCheckError(-1, String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Update update;
                        try {
                            update = parser.parse(body);
                        } catch (RuntimeException e) {
                            checkListener.onCheckError(-2, String.valueOf(e.getMessage()));
                            return;
                        }
                        if (update != null && update.getVersionCode() > appVersionCode()) {
                            checkListener.hasUpdate(update);
                            if (!activity.isFinishing()) {
                                showUpdateDialog(activity, update, forcedCheck || update.isForce());
                            }
                        } else {
                            checkListener.noUpdate();
                        }
                    }
                });
            }
        }).start();
    }

    private int appVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestMethod(method == RequestType.post ? "POST" : "GET");
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** With the dd.server setting the URL keeps its path and query and goes to that host. */
    private static String serverUrl(String url) {
        String server = System.getProperty("dd.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = uri.getEncodedPath() + (uri.getEncodedQuery() != null ? "?" + uri.getEncodedQuery() : "");
        return server.replaceAll("/+$", "") + rest;
    }

    private void showUpdateDialog(final Activity activity, final Update update, boolean force) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.jjdxm_update_dialog);
        TextView content = (TextView) dialog.findViewById(R.id.jjdxm_update_content);
        StringBuilder text = new StringBuilder();
        text.append(activity.getString(R.string.jjdxm_update_newversion, update.getVersionName())).append('\n');
        if (update.getApkSize() != null) {
            text.append(activity.getString(R.string.jjdxm_update_targetsize, update.getApkSize())).append('\n');
        }
        text.append(activity.getString(R.string.jjdxm_update_updatecontent)).append('\n').append(update.getUpdateContent());
        content.setText(text);
        dialog.findViewById(R.id.jjdxm_update_id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
            }
        });
        View cancel = dialog.findViewById(R.id.jjdxm_update_id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View ignore = dialog.findViewById(R.id.jjdxm_update_id_check);
        if (force) {
            cancel.setVisibility(View.GONE);
            ignore.setVisibility(View.GONE);
        }
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
    }
}
