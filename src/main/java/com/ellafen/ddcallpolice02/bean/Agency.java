/*
 * Holds one selectable police unit: name, ID and type behind plain accessors, plus a public
 * isCheck flag that starts false and is read and written directly, with no accessor.
 */
package com.ellafen.ddcallpolice02.bean;

public class Agency {
    private String police; //警队
    private String policeID;
    private int policeType;
    public boolean isCheck=false;

    public int getPoliceType() {
        return policeType;
    }

    public void setPoliceType(int policeType) {
        this.policeType = policeType;
    }

    public void setPolice(String police) {
        this.police = police;
    }

    public void setPoliceID(String policeID) {
        this.policeID = policeID;
    }

    public String getPolice() {
        return police;
    }

    public String getPoliceID() {
        return policeID;
    }
}
