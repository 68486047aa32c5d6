/*
 * Common status envelope that the four result classes extend, holding a success flag, a message
 * and a code. The field names start with capitals, so name-based JSON mapping expects the keys
 * IsSuccess, Msg and Code.
 */
package com.ellafen.ddlibrary.domain;

/**
 * 返回的结果集合中的基本数据类
 */
public class BaseResult {

    protected boolean IsSuccess;
    protected String Msg;
    protected String Code;

    /**
     * Leaves IsSuccess false and Msg and Code null.
     */
    public BaseResult() {
    }

    public BaseResult(boolean IsSuccess, String Msg, String Code) {
        this.IsSuccess = IsSuccess;
        this.Msg = Msg;
        this.Code = Code;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMsg() {
        return Msg;
    }

    public String getCode() {
        return Code;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    @Override
    public String toString() {
        // For example, true, "ok" and "200" give BaseBean{IsSuccess='true', Msg='ok', Code='200'}.
        return "BaseBean{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", Msg='" + Msg + '\'' +
                ", Code='" + Code + '\'' +
                '}';
    }
}
