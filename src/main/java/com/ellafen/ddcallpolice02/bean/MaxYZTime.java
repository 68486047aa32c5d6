/*
 * Carries BaseResult's fields plus a Data holding MaxYZTime as text; for the sample value,
 * Integer.parseInt("60") gives 60, and the field stays null until set.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class MaxYZTime extends BaseResult {

    /**
     * Code : 200
     * Msg : 请求成功！
     * Data : {"MaxYZTime":60}
     */

    private Data Data;


    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public class Data {
        /**
         * MaxYZTime : 60
         */

        private String MaxYZTime;

        public String getMaxYZTime() {
            return MaxYZTime;
        }

        public void setMaxYZTime(String maxYZTime) {
            MaxYZTime = maxYZTime;
        }


    }
}
