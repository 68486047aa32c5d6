/*
 * Carries BaseResult's Code and Msg plus a Data wrapper whose hasmember is a flat member record.
 * Both nested types are static, so they can be built without an enclosing instance. Unlike
 * LoginResult, which types hasmember as User, this record keeps every field as a String,
 * coordinates, flags, money and dates included. The class only stores and returns what its setters
 * receive.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class ForgetPwdResult extends BaseResult {


    /**
     * Null until setData runs; callers must check it before calling getHasmember.
     */
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }



    public static class Data {

        /**
         * Also null until set, so a Data never given a member returns null here.
         */
        private Hasmember hasmember;

        public void setHasmember(Hasmember hasmember) {
            this.hasmember = hasmember;
        }

        public Hasmember getHasmember() {
            return hasmember;
        }



        /**
         * No toString, equals or hashCode is defined, so printing shows Object's default text and
         * two records compare by identity.
         */
        public static class Hasmember {

            private String address;
            private String alias;
            /**
             * This key and the password fields below are plain String fields with the same get and
             * set access as the rest.
             */
            private String authorizationKey;
            private String avatar;
            private String beforePassword;
            /**
             * birthDay, inputDate, joined and lastLogin are free text; no date format is fixed
             * here, so comparing them needs parsing by the caller.
             */
            private String birthDay;
            private String city;
            private String cmpyAddress;
            private String cmpyTel;
            private String company;
            private String confirmPassword;
            /**
             * A number held as text; using it as one means parsing and handling null or
             * non-numeric input.
             */
            private String distance;
            private String dot;
            private String email;
            private String file;
            /**
             * firstName, lastName, name, nickName, realName and userName are separate fields; none
             * is built from another, so each must be set on its own.
             */
            private String firstName;
            private String hobby;
            private String idCard;
            private String inputDate;
            /**
             * This and isBindMobile are strings, not booleans, so callers compare text instead of
             * testing a flag.
             */
            private String isBindEmail;
            private String isBindMobile;
            private String joined;
            private String lastLogin;
            private String lastName;
            /**
             * Coordinates as text, unlike Account's LatLng; building a point means Double.valueOf
             * on each, as Account does with "26.4161320000" giving 26.416132.
             */
            private String latitude;
            private String longitude;
            /**
             * marriage, memberType and sex hold codes whose allowed values are not defined in this
             * class.
             */
            private String marriage;
            private String memberType;
            /**
             * mobile, telephone and cmpyTel are independent; setting one leaves the others
             * unchanged.
             */
            private String mobile;
            /**
             * Money as text; arithmetic needs parsing first, and null here means the setter never
             * ran.
             */
            private String money;
            private String name;
            private String nickName;
            /**
             * The question and answer are separate strings; nothing here links or checks them.
             */
            private String passwordAnswer;
            private String passwordQuestion;
            private String realName;
            private String sex;
            private String tag;
            private String telephone;
            /**
             * Separate from Account's tokenID; nothing in this class copies between them.
             */
            private String tokenID;
            private String userID;
            private String userName;
            private String userPassword;
            /**
             * zip and zipCode are two distinct fields; setting one does not fill the other.
             */
            private String zip;
            private String zipCode;

            /**
             * Every setter stores the reference as given, with no trimming, null check or
             * conversion.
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

            /**
             * beforePassword and confirmPassword are kept apart; no setter compares them with
             * userPassword.
             */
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

            /**
             * No range check: any string, including non-numeric text, is kept and only fails when
             * a caller parses it.
             */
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

            /**
             * Setting null is allowed and makes getMoney return null.
             */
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
             * Each getter returns its field unchanged, or null for a field whose setter never ran.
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

            /**
             * Returns the text as stored; converting it to a date is left to the caller.
             */
            public String getJoined() {
                return joined;
            }

            public String getLastLogin() {
                return lastLogin;
            }

            public String getLastName() {
                return lastName;
            }

            /**
             * Returns the stored text; Double.valueOf on it throws NumberFormatException if it is
             * not numeric, or NullPointerException if it is null.
             */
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

            /**
             * Returns the stored password text as set, with no masking.
             */
            public String getUserPassword() {
                return userPassword;
            }

            public String getZip() {
                return zip;
            }

            /**
             * Independent of getZip; the two may differ, or either may be null.
             */
            public String getZipCode() {
                return zipCode;
            }
        }
    }
}
