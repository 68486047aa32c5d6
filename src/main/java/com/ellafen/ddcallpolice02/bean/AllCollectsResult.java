/*
 * Describes a list result for collected items: BaseResult's Code and Msg plus a Data object whose
 * model list holds one ModelEntity per item. The nested types are plain holders, filled through
 * setters and read through getters. Nothing here validates or converts values, so every item
 * field, counts and times included, stays a String. DataEntity and ModelEntity are static, so they
 * can be created without an AllCollectsResult instance.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

public class AllCollectsResult extends BaseResult {

    /**
     * Null until setData runs, so callers check it before reaching the item list.
     */
    private DataEntity Data;


    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Writes the Msg field inherited from BaseResult directly, so that field must stay visible to
     * subclasses.
     */
    @Override
    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Same direct write, to the inherited Code field.
     */
    @Override
    public void setCode(String Code) {
        this.Code = Code;
    }


    public DataEntity getData() {
        return Data;
    }

    @Override
    public String getMsg() {
        return Msg;
    }

    @Override
    public String getCode() {
        return Code;
    }

    public static class DataEntity {

        /**
         * No initializer, so getModel returns null rather than an empty list until setModel runs;
         * the given list is stored by reference, so later changes to it show through.
         */
        private List<ModelEntity> model;

        public void setModel(List<ModelEntity> model) {
            this.model = model;
        }

        public List<ModelEntity> getModel() {
            return model;
        }

        /**
         * One collected item; every field starts null and stays so until its setter runs.
         */
        public static class ModelEntity {

            /**
             * 曝光id
             */
            private String newsID;
            /**
             * 用户id
             */
            private String userID;
            /**
             * 真实姓名
             */
            private String realName;
            /**
             * 标题
             */
            private String title;
            /**
             * 内容
             */
            private String context;
            /**
             * 描述
             */
            private String summary;
            /**
             * 创建时间
             */
            private String createTime;
            /**
             * 上次修改时间
             */
            private String updateTime;
            /**
             * 状态
             */
            private String state;
            /**
             * 收藏状态
             */
            private String collectState;
            /**
             * 关注状态
             */
            private String focusStatus;
            /**
             * 推送状态
             */
            private String pushStatus;
            /**
             * 发布状态
             */
            private String publishState;
            /**
             * 信息类型
             */
            private String infoType;
            /**
             * 连接地址
             */
            private String url;
            /**
             * 发布时间
             */
            private String publishTime;
            /**
             * 附件名称
             */
            private String files;
            /**
             * 推送数量
             */
            private String pushNum;
            /**
             * 保存路径
             */
            private String savepath;


            /**
             * Setters store values as given, with no trimming, null check or conversion.
             */
            public void setNewsID(String newsID) {
                this.newsID = newsID;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContext(String context) {
                this.context = context;
            }

            /**
             * Times are text with no fixed format here; sorting or comparing items by time needs
             * parsing first.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * collectState, focusStatus, pushStatus, publishState and state accept any text; no
             * allowed values are defined in this class.
             */
            public void setCollectState(String collectState) {
                this.collectState = collectState;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setPushStatus(String pushStatus) {
                this.pushStatus = pushStatus;
            }

            public void setFocusStatus(String focusStatus) {
                this.focusStatus = focusStatus;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setPublishState(String publishState) {
                this.publishState = publishState;
            }

            /**
             * A count held as text; Integer.parseInt on it fails on null or non-numeric values, so
             * callers guard before using it as a number.
             */
            public void setPushNum(String pushNum) {
                this.pushNum = pushNum;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public void setFiles(String files) {
                this.files = files;
            }

            /**
             * Stored exactly as given; nothing checks that it is a well-formed address.
             */
            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Getters return fields unchanged, or null for any field never set.
             */
            public String getNewsID() {
                return newsID;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserID() {
                return userID;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the body text; summary is a separate field and is not derived from it.
             */
            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getState() {
                return state;
            }

            public String getCollectState() {
                return collectState;
            }

            public String getRealName() {
                return realName;
            }

            public String getPushStatus() {
                return pushStatus;
            }

            public String getFocusStatus() {
                return focusStatus;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getPublishState() {
                return publishState;
            }

            /**
             * Returns the count as the text that was set, e.g. "3", not the int 3.
             */
            public String getPushNum() {
                return pushNum;
            }

            public String getInfoType() {
                return infoType;
            }

            public String getFiles() {
                return files;
            }

            public String getUrl() {
                return url;
            }

            public String getSavepath() {
                return savepath;
            }

            /**
             * savepath and files are independent; setting one does not change the other.
             */
            public void setSavepath(String savepath) {
                this.savepath = savepath;
            }
        }
    }
}
