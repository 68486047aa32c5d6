/*
 * Carries one immutable int from the dialog to its subscribers; any flag other than 1 is not a
 * confirmation.
 */
package com.ellafen.ddcallpolice02.event;

/** Posted by CancelReservationDialog; flag 1 means the user confirmed the cancellation. */
public class CancelReservationEvent {

    private final int flag;

    public CancelReservationEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
