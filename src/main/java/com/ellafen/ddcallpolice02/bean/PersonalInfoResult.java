/*
 * Wraps a single User model in a non-static inner Data on top of BaseResult. Data can only be
 * built against a result instance, as result.new Data(), and both Data and its model are null
 * until set.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class PersonalInfoResult extends BaseResult {
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public class Data {
        private User model;

        public void setModel(User model) {
            this.model = model;
        }

        public User getModel() {
            return model;
        }
    }
}
