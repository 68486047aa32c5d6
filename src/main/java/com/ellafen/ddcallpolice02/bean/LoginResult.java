/*
 * Carries BaseResult's fields plus a non-static inner Data whose hasmember is a User, the type
 * Account.setUser takes; it is null until set.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class LoginResult extends BaseResult {

    private Data Data;


    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }


    public class Data {

        private User hasmember;

        public void setHasmember(User hasmember) {
            this.hasmember = hasmember;
        }

        public User getHasmember() {
            return hasmember;
        }

    }
}
