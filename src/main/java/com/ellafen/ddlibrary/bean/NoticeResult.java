/*
 * Response shape for the notice list: the BaseResult status fields plus a Data block with two
 * NewsEntity lists, split the same way as in NewsResult.
 */
package com.ellafen.ddlibrary.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

public class NoticeResult extends BaseResult{
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public com.ellafen.ddlibrary.bean.NoticeResult.Data getData() {
        return Data;
    }

    public class Data {
        /**
         * Field-name mapping reads the JSON key noFocusAndNotice, with a capital F, even though
         * the accessors are spelled Nofocus.
         */
        private List<NewsEntity> noFocusAndNotice;
        private List<NewsEntity> yesFocusAndNotice;

        public void setNofocusAndNotice(List<NewsEntity> nofocusAndNotice) {
            noFocusAndNotice = nofocusAndNotice;
        }

        public void setYesFocusAndNotice(List<NewsEntity> yesFocusAndNotice) {
            this.yesFocusAndNotice = yesFocusAndNotice;
        }

        public List<NewsEntity> getNofocusAndNotice() {
            return noFocusAndNotice;
        }

        public List<NewsEntity> getYesFocusAndNotice() {
            return yesFocusAndNotice;
        }
    }
}
