/*
 * Holds one notice as plain strings with getters only; any field missing from the answer stays
 * null.
 */
package com.ellafen.ddcallpolice02.bean;

/** One notice sent to the member; view is "1" once read. */
public class NoticeInfo {

    private String circularID;
    private String title;
    private String context;
    private String inputDate;
    /**
     * Needs a string compare, since view is text and may be null.
     */
    private String view;

    public String getCircularID() {
        return circularID;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getView() {
        return view;
    }
}
