/*
 * Integer codes for the handling state of a message, ranging from -1 (unreachable) to 5 (refused).
 */
package com.ellafen.ddcallpolice02.jpush;

public @interface JPushMessageState {
    int STATE_UNREACHABLE = -1;
    int STATE_ORGIN = 0;
    int STATE_WAITING = 1;
    int STATE_ACCEPTED = 2;
    int STATE_ARRIVED = 3;
    int STATE_BACKUPED = 4;
    int STATE_REFUSED = 5;
}
