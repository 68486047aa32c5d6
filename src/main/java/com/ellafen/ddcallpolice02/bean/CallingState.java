/*
 * Limits annotated ints to four call stages, 0 to 3, each defined as NORMAL plus an offset; with
 * SOURCE retention, lint checks it and nothing remains at run time.
 */
package com.ellafen.ddcallpolice02.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CallingState.NORMAL, CallingState.WATING, CallingState.ACCEPTED, CallingState.ARRIVED})
@Retention(RetentionPolicy.SOURCE)
public @interface CallingState {
    /**
     * 未接警
     */
    int NORMAL = 0;
    /**
     * 接警中
     */
    int WATING = NORMAL + 1;

    /**
     * 与警员协商好了
     */
    int ACCEPTED = NORMAL + 2;

    /**
     * 警员已赶到
     */
    int ARRIVED = NORMAL + 3;

}
