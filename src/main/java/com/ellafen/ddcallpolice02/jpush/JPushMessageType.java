/*
 * String codes compared with a push's styleNum. HandleReceiver uses TYPE_NOTICE, and
 * JPushMessageManager uses the public, information, news and force-offline codes. TYPE_KEY names
 * the broadcast extra.
 */
package com.ellafen.ddcallpolice02.jpush;

public @interface JPushMessageType {
    /**
     * key本地广播类型，区分处理消息
     */
    String  TYPE_KEY = "JPushMessageType";

    String  TYPE_INFORMATION = "1";

    String TYPE_NEWS = "2";

    /**
     * 公众提交
     */
    String TYPE_PUBLIC_ACCEPTED = "3";

    String TYPE_PUBLIC_ARRIVED = "4";
    /**
     * 警员处理
     */
    String TYPE_POLICE_HANDLE = "5";
    /**
     * 强制下线
     */
    String TYPE_FORCE_OFFLINE = "6";

    /**
     * 取消任务
     */
    String TYPE_CANCEL_TASK = "7";

    /**
     * 首页警察系统通告
     */
    String TYPE_NOTICE = "11";

}
