/*
 * Stand-in for the JPush client (a push service, not served here). While the dd.server setting is
 * set and push is running, it polls the stand-in server for the messages published to its alias
 * (GET /jpush/poll?alias=…) and delivers each one as JPush does: a NOTIFICATION_RECEIVED broadcast
 * to the app and a notification whose tap sends NOTIFICATION_OPENED.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String CHANNEL_ID = "jpush";
    private static final long POLL_INTERVAL_MS = 1000;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static volatile String sAlias;
    private static volatile boolean sRunning;
    private static Thread sPoller;

    /**
     * Empty here, while JPush's client uses this to switch its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        resumePush(sContext);
    }

    public static synchronized void resumePush(Context context) {
        sContext = context.getApplicationContext();
        sRunning = true;
        if (sPoller == null && System.getProperty("dd.server") != null) {
            sPoller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "jpush-poll");
            sPoller.setDaemon(true);
            sPoller.start();
        }
    }

    public static synchronized void stopPush(Context context) {
        sRunning = false;
        if (sPoller != null) {
            sPoller.interrupt();
            sPoller = null;
        }
    }

    public static boolean isPushStopped(Context context) {
        return !sRunning;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        sAlias = alias;
        // Always reports code 0 on the main thread and contacts no server, whereas JPush's client
        // reports its server's answer, which can be a non-zero error code.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, tags);
                }
            }
        });
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
        }
    }

    private static void poll() {
        while (sRunning && !Thread.currentThread().isInterrupted()) {
            String alias = sAlias;
            String server = System.getProperty("dd.server");
            if (alias != null && !alias.isEmpty() && server != null) {
                try {
                    final JSONArray messages = new JSONArray(get(server.replaceAll("/+$", "")
                            + "/jpush/poll?alias=" + URLEncoder.encode(alias, "UTF-8")));
                    for (int i = 0; i < messages.length(); i++) {
                        final JSONObject message = messages.getJSONObject(i);
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(message);
                            }
                        });
                    }
                } catch (Exception e) {
                    // the server is away for now: try again next round
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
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

    private static Intent jpushIntent(String action, int id, String alert, String extras) {
        Intent intent = new Intent(action);
        intent.setPackage(sContext.getPackageName());
        intent.addCategory(sContext.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_MESSAGE, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        return intent;
    }

    static void deliver(JSONObject message) {
        if (sContext == null || !sRunning) {
            return;
        }
        int id = message.optInt("notificationId");
        String title = message.optString("title");
        String alert = message.optString("message");
        String extras = message.optString("extras", "{}");
        NotificationManager nm = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getBroadcast(sContext, id,
                jpushIntent(ACTION_NOTIFICATION_OPENED, id, alert, extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(sContext, CHANNEL_ID) : new Notification.Builder(sContext);
        Notification notification = builder
                .setSmallIcon(sContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        nm.notify(id, notification);
        sContext.sendBroadcast(jpushIntent(ACTION_NOTIFICATION_RECEIVED, id, alert, extras));
    }
}
