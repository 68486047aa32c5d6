package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

/**
 * Holds the member's call records under Data.model, read as getData().getModel(); either step may
 * be null.
 */
public class CallRecordsResult extends BaseResult {

    private Data Data;

    public Data getData() {
        return Data;
    }

    public class Data {
        private List<CaseInfo> model;

        public List<CaseInfo> getModel() {
            return model;
        }
    }
}
