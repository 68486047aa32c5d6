/*
 * Holds one alarm push that Gson decodes from the "extra_data" string. Gson matches JSON keys to
 * these field names, so the payload must use names such as poliseInfo exactly as spelled here.
 * HandleReceiver sets notificationId and receivedTime after decoding. JPushMessageManager reads
 * styleNum to choose an action and notificationId to clear the notification.
 */
package com.ellafen.ddcallpolice02.jpush;

public class JPushMessage {
    private long id;

    /**
     * Android notification id taken from the JPush intent, 0 when the intent had none.
     */
    private int notificationId;
    private int handleState;
    private boolean isReaded;
    /**
     * Epoch milliseconds from System.currentTimeMillis() at the moment the broadcast was handled.
     */
    private long receivedTime;
    private String handleTime;
    private String arrivedTime;

    /**
     * Compared with the string codes in JPushMessageType, for example "3" for
     * TYPE_PUBLIC_ACCEPTED. It may be null if the payload omits it.
     */
    private String styleNum;
    private String msg;
    private String msgCode;
    private PoliceInfo poliseInfo;
    private long policeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public void setStyleNum(String styleNum) {
        this.styleNum = styleNum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setPoliseInfo(PoliceInfo poliseInfo) {
        this.poliseInfo = poliseInfo;
    }

    public String getStyleNum() {
        return styleNum;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public PoliceInfo getPoliseInfo() {
        return poliseInfo;
    }

    public long getPoliceId() {
        return policeId;
    }

    public void setPoliceId(long policeId) {
        this.policeId = policeId;
    }

    /**
     * Used by the dispatch log line; poliseInfo is printed through its own toString.
     */
    @Override
    public String toString() {
        return "JPushMessage{" +
                "id=" + id +
                ", notificationId=" + notificationId +
                ", handleState=" + handleState +
                ", isReaded=" + isReaded +
                ", receivedTime=" + receivedTime +
                ", handleTime='" + handleTime + '\'' +
                ", arrivedTime='" + arrivedTime + '\'' +
                ", styleNum='" + styleNum + '\'' +
                ", msg='" + msg + '\'' +
                ", msgCode='" + msgCode + '\'' +
                ", poliseInfo=" + poliseInfo +
                ", policeId=" + policeId +
                '}';
    }
}
