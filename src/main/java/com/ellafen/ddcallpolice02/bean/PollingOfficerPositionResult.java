/*
 * Wraps a BaseResult payload holding one officer record. getData gives a Data, and its
 * getHasmember gives an OfficerInfo with identity, company, role, job, area, location and account
 * fields, all as strings. Data and OfficerInfo are non-static inner classes, so an OfficerInfo is
 * tied to a Data, which is tied to a PollingOfficerPositionResult. Every setter stores its
 * argument unchanged and every getter returns it, so any field not yet set reads null.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class PollingOfficerPositionResult extends BaseResult {

    /**
     * The field has the same name as the inner type; Java resolves the type and the field
     * separately. It is null until setData runs.
     */
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    /**
     * Returns null when no payload was set, so callers must check it before calling getHasmember.
     */
    public Data getData() {
        return Data;
    }

    /**
     * Not static, so outside code creates it as result.new Data(). Each instance keeps a hidden
     * reference to its enclosing result.
     */
    public class Data {
        /**
         * Null until setHasmember runs; getHasmember returns this same reference, so edits through
         * it change this Data.
         */
        private OfficerInfo hasmember;

        public void setHasmember(OfficerInfo hasmember) {
            this.hasmember = hasmember;
        }

        public OfficerInfo getHasmember() {
            return hasmember;
        }

        /**
         * Non-static and nested inside the inner Data, so it is created as data.new OfficerInfo().
         * Each instance holds a reference to that Data.
         */
        public class OfficerInfo {
            private String alias;
            private String headImg;
            private String companyID;
            private String companyName;
            private String idCard;
            /**
             * Coordinates are held as text, like longitude. A caller needing numbers parses them,
             * e.g. Double.parseDouble("30.5") gives 30.5; null or non-numeric text throws.
             */
            private String latitude;
            private String longitude;
            private String password;
            private String phone;
            /**
             * job and jobValue form a pair, as do roleID/roleName, sexID/sexName and
             * underArea/underValue. Each half is set on its own and nothing keeps a pair in step,
             * so updating one leaves its partner as it was.
             */
            private String job;
            private String jobValue;
            private String realName;
            private String roleID;
            private String roleName;
            private String sexID;
            private String sexName;
            private String underArea;
            private String underValue;
            private String userName;
            /**
             * A state value carried as a String rather than a boolean. This class gives its text
             * no meaning, so callers compare it themselves.
             */
            private String isWorking;
            private String tag;
            private String tokenID;
            private String userID;
            private String registrationID;
            private String qq;
            /**
             * A date kept as plain text; no format is assumed, parsed or checked here.
             */
            private String inputDate;
            private String inputName;
            private String email;

            /**
             * Each setter below assigns its argument directly. Null or empty values are stored as
             * given and replace any earlier value.
             */
            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setCompanyID(String companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setJobValue(String jobValue) {
                this.jobValue = jobValue;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRoleID(String roleID) {
                this.roleID = roleID;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setSexID(String sexID) {
                this.sexID = sexID;
            }

            public void setSexName(String sexName) {
                this.sexName = sexName;
            }

            public void setUnderArea(String underArea) {
                this.underArea = underArea;
            }

            public void setUnderValue(String underValue) {
                this.underValue = underValue;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setIsWorking(String isWorking) {
                this.isWorking = isWorking;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTokenID(String tokenID) {
                this.tokenID = tokenID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setRegistrationID(String registrationID) {
                this.registrationID = registrationID;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setInputDate(String inputDate) {
                this.inputDate = inputDate;
            }

            public void setInputName(String inputName) {
                this.inputName = inputName;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            /**
             * Each getter below returns the stored reference as is, with no defaulting, so unset
             * fields come back as null.
             */
            public String getAlias() {
                return alias;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPassword() {
                return password;
            }

            public String getPhone() {
                return phone;
            }

            public String getJob() {
                return job;
            }

            public String getJobValue() {
                return jobValue;
            }

            public String getRealName() {
                return realName;
            }

            public String getRoleID() {
                return roleID;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getSexID() {
                return sexID;
            }

            public String getSexName() {
                return sexName;
            }

            public String getUnderArea() {
                return underArea;
            }

            public String getUnderValue() {
                return underValue;
            }

            public String getUserName() {
                return userName;
            }

            public String getIsWorking() {
                return isWorking;
            }

            public String getTag() {
                return tag;
            }

            public String getTokenID() {
                return tokenID;
            }

            public String getUserID() {
                return userID;
            }

            public String getRegistrationID() {
                return registrationID;
            }

            public String getQq() {
                return qq;
            }

            public String getInputDate() {
                return inputDate;
            }

            public String getInputName() {
                return inputName;
            }

            public String getEmail() {
                return email;
            }
        }
    }

}
