/*
 * Acts on a decoded alarm push according to its styleNum. Accepted and arrived pushes are
 * rebroadcast to MainActivity and their notification is cleared. A force-offline push shows a
 * toast and logs the account out, and other types have no effect. Whatever the type, the push is
 * kept in a static field that getMessage returns.
 */
package com.ellafen.ddcallpolice02.jpush;

import android.content.Context;
import android.content.Intent;

import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;

public class JPushMessageManager {

    /**
     * Shared across the process and overwritten on every dispatch, so only the newest push is
     * kept.
     */
    private static JPushMessage message;

    public static void dispatchJpushMessage(Context context, JPushMessage msgBean) {
        message = msgBean;
        LogUtil.logj("dispatchJpushMessage: " + msgBean.toString());

        // Calling equals on the constant keeps a null styleNum from throwing.
        if (JPushMessageType.TYPE_PUBLIC_ACCEPTED.equals(msgBean.getStyleNum())) {

            message = msgBean;
            sendBroadcast(context, JPushMessageType.TYPE_PUBLIC_ACCEPTED);
            //触发关闭通知栏的news通知
            DDApplication.clearNotificationById(msgBean.getNotificationId());

        } else if (JPushMessageType.TYPE_PUBLIC_ARRIVED.equals(msgBean.getStyleNum())) {

            message = msgBean;
            sendBroadcast(context, JPushMessageType.TYPE_PUBLIC_ARRIVED);
            //触发关闭通知栏的news通知
            DDApplication.clearNotificationById(msgBean.getNotificationId());

        } else if (JPushMessageType.TYPE_INFORMATION.equals(msgBean.getStyleNum())) {


        } else if (JPushMessageType.TYPE_NEWS.equals(msgBean.getStyleNum())) {


        } else if (JPushMessageType.TYPE_FORCE_OFFLINE.equals(msgBean.getStyleNum())) {
            //强制下线
            ToastUtils.toastAppShort("检测到其他设备登录了您的帐户!");
            AccountContext.logout();
        }
    }

    private static void sendBroadcast(Context context, String news) {
        Intent msgIntent;
        // When MainActivity is not in the foreground nothing is sent, but the push remains
        // available through getMessage.
        if (MainActivity.isForeground) {
            msgIntent = new Intent("com.ellafen.ddcallpolice02.activity.MainActivity.MessageReceiver.MESSAGE_RECEIVED_ACTION");
            // The type code travels under TYPE_KEY so the receiver can tell accepted ("3") from
            // arrived ("4").
            msgIntent.putExtra(JPushMessageType.TYPE_KEY, news);
            context.sendBroadcast(msgIntent);
        }

    }

    public static JPushMessage getMessage() {
        return message;
    }
}
