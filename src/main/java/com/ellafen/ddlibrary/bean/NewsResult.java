/*
 * Response shape for the news list: the BaseResult status fields plus a Data block holding two
 * NewsEntity lists, one under nofocusAndNews and one under yesFocusAndNews. Each list, and Data
 * itself, is null until set.
 */
package com.ellafen.ddlibrary.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

public class NewsResult extends BaseResult{

    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public com.ellafen.ddlibrary.bean.NewsResult.Data getData() {
        return Data;
    }

    public class Data {
        private List<NewsEntity> nofocusAndNews;
        private List<NewsEntity> yesFocusAndNews;

        public void setNofocusAndNews(List<NewsEntity> nofocusAndNews) {
            this.nofocusAndNews = nofocusAndNews;
        }

        public void setYesFocusAndNews(List<NewsEntity> yesFocusAndNews) {
            this.yesFocusAndNews = yesFocusAndNews;
        }

        public List<NewsEntity> getNofocusAndNews() {
            return nofocusAndNews;
        }

        public List<NewsEntity> getYesFocusAndNews() {
            return yesFocusAndNews;
        }
    }
}
