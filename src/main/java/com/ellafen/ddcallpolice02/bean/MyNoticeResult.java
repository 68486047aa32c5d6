/*
 * Nests the notice list under two Data levels, read as getData().getData(); either level may be
 * null.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

public class MyNoticeResult extends BaseResult {

    private Data Data;

    public Data getData() {
        return Data;
    }

    public class Data {
        private List<NoticeInfo> Data;

        public List<NoticeInfo> getData() {
            return Data;
        }
    }
}
