/*
 * Gives pushed officer data a top-level type of its own.
 */
package com.ellafen.ddcallpolice02.jpush;

import com.ellafen.ddcallpolice02.bean.PollingOfficerPositionResult;

/** The officer named in a pushed message: the same fields as the polled officer position. */
public class PoliceInfo extends PollingOfficerPositionResult.Data.OfficerInfo {

    public PoliceInfo() {
        // OfficerInfo is an inner class of Data, so this builds throwaway outer objects to supply
        // its enclosing instance.
        new PollingOfficerPositionResult().new Data().super();
    }
}
