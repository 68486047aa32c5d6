/*
 * Holds one call as a read-only record. Every field, dates and audio length included, is a string,
 * and any missing value stays null.
 */
package com.ellafen.ddcallpolice02.bean;

/** One call record of the member (member.do?p=findCall / findDetailedCall). */
public class CaseInfo {

    private String alarmID;
    /**
     * Kept as text, so callers that sort or show it must parse or format it themselves.
     */
    private String inputDate;
    private String callStatus;
    private String messageType;
    private String messageText;
    private String message;
    /**
     * A string, so any arithmetic on the length needs parsing first.
     */
    private String audioLength;
    private String addressName;
    private String policeName;
    private String userPhone;

    public String getAlarmID() {
        return alarmID;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessage() {
        return message;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getPoliceName() {
        return policeName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
