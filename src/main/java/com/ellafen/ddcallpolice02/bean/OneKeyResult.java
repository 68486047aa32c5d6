/*
 * Carries a result payload on top of BaseResult: getData returns a Data holding a call-status
 * text, a navigation text and a Hasmember record with account, contact, location and profile
 * details. Every value is kept as a String. No setter validates, trims or converts its argument,
 * and no getter computes anything, so callers get back exactly what was stored. Fields without an
 * initializer read null until their setter runs, so each level (Data, then Hasmember) must be
 * null-checked before reading deeper.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class OneKeyResult extends BaseResult {
    /**
     * The field shares its name with the nested type Data. Java keeps field names and type names
     * apart, so this compiles and Data still names the nested class wherever a type is expected.
     * It stays null until setData is called.
     */
    private Data Data;

    /**
     * Stores the passed reference itself, with no copy and no null check, so later edits to that
     * object show through getData.
     */
    public void setData(Data Data) {
        this.Data = Data;
    }

    /**
     * Returns null if no payload has been set, so callers must check before asking for callstatus,
     * navigation or hasmember.
     */
    public Data getData() {
        return Data;
    }

    /**
     * Declared static, so a Data can be built as new OneKeyResult.Data() without an enclosing
     * OneKeyResult. The Data classes in PersonalInfoResult, PollingOfficerPositionResult,
     * RegisterResultBean and UploadResult are non-static and need one.
     */
    public static class Data{
        /**
         * Raw status text; nothing in this class restricts its values or maps them to states.
         */
        private String callstatus;
        /**
         * Referenced by its fully qualified nested name. It is null until setHasmember runs.
         */
        private OneKeyResult.Data.Hasmember hasmember;
        private String navigation;

        public void setHasmember(OneKeyResult.Data.Hasmember hasmember) {
            this.hasmember = hasmember;
        }

        public void setNavigation(String navigation) {
            this.navigation = navigation;
        }

        public void setCallstatus(String callstatus) {
            this.callstatus = callstatus;
        }

        /**
         * Returns the stored record itself, so changes made through the returned object alter this
         * Data.
         */
        public OneKeyResult.Data.Hasmember getHasmember() {
            return hasmember;
        }

        public String getNavigation() {
            return navigation;
        }

        public String getCallstatus() {
            return callstatus;
        }

        /**
         * Also static, so it can be created on its own and attached with setHasmember. None of its
         * fields has an initializer, so each reads null until set.
         */
        public static class Hasmember{
            private String address;
        private String alias;

        private String authorizationKey;

        private String avatar;

        /**
         * beforePassword, confirmPassword and userPassword are three independent fields; nothing
         * in this class compares them or copies one into another.
         */
        private String beforePassword;

        private String birthDay;

        private String city;

        private String cmpyAddress;

        private String cmpyTel;

        private String company;

        private String confirmPassword;

        /**
         * Held as text, as are latitude, longitude and money. A caller needing a number must parse
         * it: Double.parseDouble("1.5") gives 1.5, while null throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String distance;

        private String dot;

        private String email;

        private String file;

        private String firstName;

        private String hobby;

        private String idCard;

        private String inputDate;

        /**
         * A yes/no value carried as a String rather than a boolean, like isBindMobile. This class
         * defines no mapping from its text to true or false, so callers compare the text
         * themselves.
         */
        private String isBindEmail;

        private String isBindMobile;

        private String joined;

        private String lastLogin;

        private String lastName;

        private String latitude;

        private String longitude;

        private String marriage;

        private String memberType;

        private String mobile;

        private String money;

        private String name;

        private String nickName;

        private String passwordAnswer;

        private String passwordQuestion;

        private String realName;

        private String sex;

        private String tag;

        private String telephone;

        private String tokenID;

        private String userID;

        private String userName;

        private String userPassword;

        /**
         * zip and zipCode are separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private String zip;

        private String zipCode;


        /**
         * Each setter below assigns its argument directly. Null or empty input is stored as given
         * and overwrites any earlier value; no cross-field rule is enforced.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAuthorizationKey(String authorizationKey) {
            this.authorizationKey = authorizationKey;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeforePassword(String beforePassword) {
            this.beforePassword = beforePassword;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCmpyAddress(String cmpyAddress) {
            this.cmpyAddress = cmpyAddress;
        }

        public void setCmpyTel(String cmpyTel) {
            this.cmpyTel = cmpyTel;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setInputDate(String inputDate) {
            this.inputDate = inputDate;
        }

        public void setIsBindEmail(String isBindEmail) {
            this.isBindEmail = isBindEmail;
        }

        public void setIsBindMobile(String isBindMobile) {
            this.isBindMobile = isBindMobile;
        }

        public void setJoined(String joined) {
            this.joined = joined;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPasswordAnswer(String passwordAnswer) {
            this.passwordAnswer = passwordAnswer;
        }

        public void setPasswordQuestion(String passwordQuestion) {
            this.passwordQuestion = passwordQuestion;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTokenID(String tokenID) {
            this.tokenID = tokenID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        /**
         * Each getter below returns the stored reference unchanged, so a field whose setter never
         * ran comes back as null.
         */
        public String getAddress() {
            return address;
        }

        public String getAlias() {
            return alias;
        }

        public String getAuthorizationKey() {
            return authorizationKey;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBeforePassword() {
            return beforePassword;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getCity() {
            return city;
        }

        public String getCmpyAddress() {
            return cmpyAddress;
        }

        public String getCmpyTel() {
            return cmpyTel;
        }

        public String getCompany() {
            return company;
        }

        public String getConfirmPassword() {
            return confirmPassword;
        }

        public String getDistance() {
            return distance;
        }

        public String getDot() {
            return dot;
        }

        public String getEmail() {
            return email;
        }

        public String getFile() {
            return file;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getHobby() {
            return hobby;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getInputDate() {
            return inputDate;
        }

        public String getIsBindEmail() {
            return isBindEmail;
        }

        public String getIsBindMobile() {
            return isBindMobile;
        }

        public String getJoined() {
            return joined;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPasswordAnswer() {
            return passwordAnswer;
        }

        public String getPasswordQuestion() {
            return passwordQuestion;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getTag() {
            return tag;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTokenID() {
            return tokenID;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public String getZip() {
            return zip;
        }

        public String getZipCode() {
            return zipCode;
        }
        }
    }
}
