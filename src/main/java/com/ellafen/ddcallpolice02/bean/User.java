/*
 * Holds the logged-in member's profile. Setters exist only for the fields the app changes;
 * telephone, phone and city have getters only and keep the values they were built with.
 */
package com.ellafen.ddcallpolice02.bean;

import java.io.Serializable;

/**
 * The member record the server answers at login (Data.hasmember); saved inside Account, so it is
 * Serializable.
 */
public class User implements Serializable {

    /**
     * A fixed id keeps saved Account data readable after compatible edits to this class; changing
     * it makes earlier saved copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String realName;
    /**
     * telephone and phone are separate fields with separate getters, and nothing here ties one to
     * the other.
     */
    private String telephone;
    private String phone;
    private String headImg;
    private String userPassword;
    private String sex;
    private String idCard;
    private String address;
    private String city;
    /**
     * areaID is a string and can be replaced with setAreaID, independently of city.
     */
    private String areaID;
    private String userID;
    private String userName;
    private String tokenID;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }
}
