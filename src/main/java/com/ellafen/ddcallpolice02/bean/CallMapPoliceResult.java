/*
 * Carries BaseResult's Code and Msg plus a Data with an error text and a map flag.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class CallMapPoliceResult extends BaseResult {



    /**
     * Code : 200
     * Msg : 请求成功！
     * Data : {"error":"...","map":false}
     */

    private Data Data;


    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }



    /**
     * A non-static inner class, so each Data needs an enclosing CallMapPoliceResult to be created;
     * map defaults to false.
     */
    public class Data {

        private String error;
        private boolean map;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public boolean isMap() {
            return map;
        }

        public void setMap(boolean map) {
            this.map = map;
        }
    }
}
