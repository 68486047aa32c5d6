/*
 * Wraps the status in two layers, reached as getData().getPoliceCase(); each level, and the
 * officer under it, stays null when absent.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

/** What the server reports on the member's active call (member.do?p=findMovingStatus). */
public class CallStatusResult extends BaseResult {

    private Data Data;

    public Data getData() {
        return Data;
    }

    public class Data {
        private PoliceCase policeCase;

        public PoliceCase getPoliceCase() {
            return policeCase;
        }
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing CallStatusResult.
     */
    public class PoliceCase {
        /**
         * msgCode and message arrive as strings; nothing here interprets them.
         */
        private String msgCode;
        private String message;
        /** The officer, with the fields of the polled officer position. */
        private PollingOfficerPositionResult.Data.OfficerInfo gmsAlarmReceive;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public PollingOfficerPositionResult.Data.OfficerInfo getGmsAlarmReceive() {
            return gmsAlarmReceive;
        }
    }
}
