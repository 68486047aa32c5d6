/*
 * Plain data holder for one news or notice item. It is the element type of every list in
 * GetMyCollectionResult, NewsResult and NoticeResult, and it extends PersistenceObject. Each field
 * is a String with a plain getter and setter and no checks, so times, counts and states keep the
 * raw text received, and callers must parse them.
 */
package com.ellafen.ddlibrary.bean;

import com.ellafen.ddlibrary.orm.PersistenceObject;

public class NewsEntity extends PersistenceObject {

    /**
     * With name-based JSON mapping such as Gson's default, keys must match these field names
     * exactly, including case: for example newsID, not newsId.
     */
    private String newsID	;
    /**
     * Times are held as text in whatever format the source sends. String comparison orders them
     * correctly only when every value shares one fixed-width format.
     */
    private String updateTime	;
    private String userID;
    private String summary;
    private String title;
    private String context;
    private String createTime;
    /**
     * state, pushStatus, focusStatus and publishState are separate status strings, and no method
     * here derives one from another.
     */
    private String state;
    // 资讯的收藏状态
    private String collectState;
    private String realName;
    private String pushStatus;
    private String focusStatus;
    private String publishTime;
    private String publishState;
    /**
     * This count is kept as text, so parse it before comparing: as Strings, "10" sorts before "9".
     */
    private String pushNum;
    private String infoType;
    private String filePath;
    private String url;

    /**
     * This field is independent of filePath and url, so setting one does not update the others.
     */
    private String savepath;

    /**
     * Setters store the given reference as is and accept null, which the matching getter then
     * returns.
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public void setPushNum(String pushNum) {
        this.pushNum = pushNum;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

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

    public String getPushNum() {
        return pushNum;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
