/*
 * Holds one reservation as strings with getters only, so callers must parse times such as
 * createTime and orderTime before comparing them.
 */
package com.ellafen.ddcallpolice02.bean;

/** One reservation of the member (member.do?p=queryUserOrder). */
public class OrderInfo {

    private String createTime;
    private String orderFile;
    private String police;
    private String orderTime;
    private String wordes;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderFile() {
        return orderFile;
    }

    public String getPolice() {
        return police;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getWordes() {
        return wordes;
    }
}
