/*
 * Carries a list of Agency entries on top of BaseResult, reached through getData().getModel().
 * getData is null until set.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class OrderAddressResult  extends BaseResult {
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        /**
         * Starts as an empty ArrayList, so getModel gives an empty list rather than null until
         * setModel replaces it with whatever is passed, null included.
         */
        private List<Agency> model =new ArrayList<>();

        public void setModel(List<Agency> model) {
            this.model = model;
        }

        public List<Agency> getModel() {
            return model;
        }

    }
}
