/*
 * Nests the notice two Data levels deep: getData().getData() yields the Notice, and either level
 * may be null.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class MyNoticeDetailResult extends BaseResult {

    private Data Data;

    public Data getData() {
        return Data;
    }

    public class Data {
        /**
         * A field may share its name with a type, so this field named Data holds a Notice, not a
         * Data.
         */
        private Notice Data;

        public Notice getData() {
            return Data;
        }
    }

    public class Notice {
        private String title;
        private String publishTime;
        private String context;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContext() {
            return context;
        }
    }
}
