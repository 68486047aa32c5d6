/*
 * Keeps the signed-in account's state in memory: user, push identifiers, location text and point,
 * call stage and officer details. setUser, setLocation and initialize each write the whole object
 * to the file at CommonUtils.getCacheDir() + TAG. The other setters change memory only, so their
 * values reach the file at the next of those three calls. initialize fills the identifiers from
 * DDApplication and the point from the saved map location.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * 账户模型类
 */

public class Account implements Serializable, Cloneable {

    /**
     * 序列化的对象唯一id
     */
    private static final long serialVersionUID = 1L;


    /**
     * Appended to CommonUtils.getCacheDir() to form the one file path that every save in this
     * class writes to.
     */
    public static final String TAG = "publicAccount";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PWD = "login_pwd";
    public static final String IS_LOGIN = "is_login";
    /**
     * This and DEFAULT_LONGITUDE are parsed with Double.valueOf into the initial point (26.416132,
     * 106.67678).
     */
    public static final String DEFAULT_LATITUDE = "26.4161320000";
    public static final String DEFAULT_LONGITUDE = "106.6767800000";


    private User user;

    private String tokenID;
    private String alias;
    private String tags;

    /**
     * 位置信息
     */
    private String location;

    /**
     * 手机当前地址的经纬度点(百度坐标系)
     * 不需要序列化，transient的变量可以使所修饰的变量不被序列化，变量会采取默认的值，LatLng的默认值即为null
     */
    private transient LatLng locationLatLng = new LatLng(Double.valueOf(DEFAULT_LATITUDE), Double.valueOf
            (DEFAULT_LONGITUDE));


    /**
     * 未接警、接警中、与警员协商好、警员已赶到
     */
    private int callState;

    private String officerName;

    /**
     * 警员位置的经纬度点(百度坐标系)
     */
    private LatLng officerLatLng;


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        // Assigned before saving so the file holds the new user; the log then prints the full
        // toString.
        this.user = user;
        //保存在文件里
        CommonUtils.saveObject(CommonUtils.getCacheDir() + TAG, this);
        LogUtil.logs("序列化结果: " + toString());
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        //保存在文件里
        CommonUtils.saveObject(CommonUtils.getCacheDir() + TAG, this);
    }

    public LatLng getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(LatLng locationLatLng) {
        // Memory only: nothing is saved here, and the transient field is left out of the file
        // anyway.
        this.locationLatLng = locationLatLng;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(@CallingState int callState) {
        this.callState = callState;
    }

    public String getOfficerName() {
        return officerName;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public LatLng getOfficerLatLng() {
        return officerLatLng;
    }

    public void setOfficerLatLng(LatLng officerLatLng) {
        this.officerLatLng = officerLatLng;
    }

    /**
     * 账户初始化
     */
    public void initialize() {

        //初始化账户的tokenID、极光别名和极光标记
        setTokenID(DDApplication.getTokenID());
        setAlias(DDApplication.getAlias());
        // Set before the save below so the written file includes all three values.
        setTags(DDApplication.JPUSH_TAG);

        //初始化用户当前的位置信息(百度坐标系）
        LatLng lastLocation = BaiduMapUtil.getSavedLocation();
        // A null saved location keeps the current point: the default on a new object, or null on
        // one read back from the file, since deserialization leaves the transient field unset.
        if (lastLocation != null) {
            locationLatLng = lastLocation;
        }

        //保存在文件里
        CommonUtils.saveObject(CommonUtils.getCacheDir() + TAG, this);
    }


    /**
     * 返回复制的副本对象
     *
     * @throws ObjectStreamException
     * @throws CloneNotSupportedException
     */
    public Account readResolve() throws ObjectStreamException, CloneNotSupportedException {
        // Returns clone(), a shallow copy that shares the user and LatLng objects; clone() catches
        // CloneNotSupportedException, so it never propagates from here.
        return this.clone();
    }

    private void readObject(java.io.ObjectInputStream stream) throws
            IOException, ClassNotFoundException {
        stream.defaultReadObject();
    }

    /**
     * 返回account对象的复制副本
     */
    @Override
    public Account clone() {
        Account copy = null;
        try {
            // Account is Cloneable, so Object.clone copies every field; copy stays null only if
            // this call throws.
            copy = (Account) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public String toString() {
        return "Account{" +
                "user=" + user +
                ", tokenID='" + tokenID + '\'' +
                ", alias='" + alias + '\'' +
                ", tags='" + tags + '\'' +
                ", location='" + location + '\'' +
                ", locationLatLng=" + locationLatLng +
                ", callState=" + callState +
                ", officerName='" + officerName + '\'' +
                ", officerLatLng=" + officerLatLng +
                '}';
    }
}
