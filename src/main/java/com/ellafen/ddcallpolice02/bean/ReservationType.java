/*
 * Holds one reservation type as a text label and a text id, plus a public isCheck flag. The flag
 * starts false and, having no accessors, is read and written directly.
 */
package com.ellafen.ddcallpolice02.bean;

public class ReservationType {
 private String reservaType;
 private  String reservaId;
 public boolean isCheck=false;

    public String getReservaType() {
        return reservaType;
    }

    public void setReservaType(String reservaType) {
        this.reservaType = reservaType;
    }

    public String getReservaId() {
        return reservaId;
    }

    public void setReservaId(String reservaId) {
        this.reservaId = reservaId;
    }
}
