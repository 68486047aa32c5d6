/*
 * Handles JPush broadcasts according to their action. A received notification has its "extra_data"
 * JSON decoded into a JPushMessage and handed to JPushMessageManager. An opened notification is
 * decoded into a StyleNumBean and may start NoticeDetailActivity. A connection change is only
 * logged. Both decode paths read the EXTRA_EXTRA string, take its "extra_data" field as a string
 * and parse that with Gson. The opened path depends on processJpushMessage filling msgBean before
 * gotoActivity reads it.
 */
package com.ellafen.ddcallpolice02.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.ddcallpolice02.activity.NoticeDetailActivity;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class HandleReceiver extends BroadcastReceiver {

    /**
     * Set by processJpushMessage and read by gotoActivity right after. A failed parse does not
     * clear it, so an earlier value can remain in the same instance.
     */
    private StyleNumBean msgBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Defaults to 0 when the intent carries no notification id.
        int notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            processAlarmMessage(context,notificationId,bundle);
        }else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            gotoActivity(context,bundle,notificationId);
        }else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,false);
            LogUtil.logj(intent.getAction()+" connected state change to "+connected);
        }
    }

    /**
     * The catch-all below prints and swallows any failure, so nothing is dispatched. This covers
     * EXTRA_EXTRA that is not JSON, "extra_data" that is absent and "extra_data" that is not a
     * string.
     */
    public void processAlarmMessage(Context context, int notificationId, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.logj("收到推送，EXTRA_MESSAGE："+message+"；\nEXTRA_EXTRA："+extra_extra);
        try {
            JSONObject jsonObject = new JSONObject(extra_extra);
            String extra = (String) jsonObject.get("extra_data");
            // An empty "extra_data" string skips dispatch without any error.
            if (!TextUtils.isEmpty(extra)) {
                Gson gson = new Gson();
                JPushMessage jPushMsgBean = gson.fromJson(extra, JPushMessage.class);
                // These are stamped locally, not read from the payload. JPushMessageManager later
                // clears the notification using this id.
                jPushMsgBean.setNotificationId(notificationId);
                jPushMsgBean.setReceivedTime(System.currentTimeMillis());
                JPushMessageManager.dispatchJpushMessage(context, jPushMsgBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same extraction as processAlarmMessage, but decodes into StyleNumBean and keeps the
     * result in msgBean instead of dispatching it.
     */
    public void processJpushMessage(Context context, int notificationId, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.logj("收到推送，EXTRA_MESSAGE："+message+"；\nEXTRA_EXTRA："+extra_extra);
        try {
            JSONObject jsonObject = new JSONObject(extra_extra);
            String extra = (String) jsonObject.get("extra_data");
            LogUtil.logj("json"+extra);
            if (!TextUtils.isEmpty(extra)) {
                Gson gson = new Gson();
                msgBean = gson.fromJson(extra, StyleNumBean.class);
                // If the payload has no data object, this line throws and the catch below handles
                // it, but msgBean has already been replaced by then.
                LogUtil.logj("toString"+msgBean.getData().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private void gotoActivity(Context context, Bundle bundle, int notificationId) {
        processJpushMessage(context,notificationId,bundle);
        // Stops when nothing usable was parsed. It also keeps a null styleNum out of the String
        // switch, which would throw NullPointerException.
        if (msgBean == null || msgBean.getData() == null || msgBean.getData().getStyleNum() == null) {
            return;
        }

        // Only TYPE_NOTICE ("11") opens a screen; any other style number does nothing.
        switch (msgBean.getData().getStyleNum()){
            case JPushMessageType.TYPE_NOTICE:
                Intent  intent = new Intent(context, NoticeDetailActivity.class);
                // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
                // removes activities above an existing NoticeDetailActivity instead of stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("circularID",msgBean.getData().getCircularID());
                context.startActivity(intent);
                break;
        }

    }
}
