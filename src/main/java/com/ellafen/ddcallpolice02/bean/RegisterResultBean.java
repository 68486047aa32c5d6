/*
 * Carries a phone and a userPassword string in an inner Data on top of BaseResult. Data is null
 * until setData runs, and its fields are null until their setters run.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class RegisterResultBean extends BaseResult {

    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Non-static, so it must be created through a result instance as result.new Data(). Its
     * setters store values unchanged.
     */
    public class Data {
        private String phone;
        private String userPassword;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserPassword() {
            return userPassword;
        }
    }
}
