/*
 * Carries BaseResult's Code and Msg plus a Data with navigation, callstatus and alarmID, all
 * stored as strings.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class CallPoliceResult extends BaseResult {
    /**
     * Code : 20000
     * Msg : 请求成功！
     */

    private Data Data;


    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Non-static inner class, so a Data can only be created through an enclosing CallPoliceResult.
     */
    public class Data {
        /**
         * callstatus : 0
         */

        private String navigation;
        /**
         * Text, not the int CallingState values that Account.callState uses, so mapping it there
         * needs parsing, e.g. "0" to 0.
         */
        private String callstatus;
        private String alarmID;

        public void setNavigation(String navigation) {
            this.navigation = navigation;
        }

        public void setCallstatus(String callstatus) {
            this.callstatus = callstatus;
        }

        public void setAlarmID(String alarmID) {
            this.alarmID = alarmID;
        }

        public String getNavigation() {
            return navigation;
        }

        public String getCallstatus() {
            return callstatus;
        }

        public String getAlarmID() {
            return alarmID;
        }
    }
}
