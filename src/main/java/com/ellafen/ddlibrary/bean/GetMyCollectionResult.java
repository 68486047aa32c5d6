/*
 * Response shape for the collection list: the BaseResult status fields plus a Data block whose
 * model list holds the collected NewsEntity items. Both Data and model stay null until set.
 */
package com.ellafen.ddlibrary.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

/**
 * <p>
 * 获取我的收藏列表数据的返回接口的解析类。
 */
public class GetMyCollectionResult extends BaseResult{
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public com.ellafen.ddlibrary.bean.GetMyCollectionResult.Data getData() {
        return Data;
    }

    public class Data {
        private List<NewsEntity> model;

        public void setModel(List<NewsEntity> model) {
            this.model = model;
        }

        public List<NewsEntity> getModel() {
            return model;
        }
    }
}
