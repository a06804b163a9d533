/*
 * Holds the code, message and success flag of a response whose data is empty. Unlike BaseResponse,
 * the flag is a primitive and has no fallback based on the code.
 */
package com.bj.zchj.app.entities;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Result of a call that returns no data (the envelope's data is {}). The converter builds it
 * from the envelope's code and msg, with isSuccess true only for code 200.
 */
public class BaseResponseNoData {

    private int code;
    private String msg;
    /**
     * Stays false when never set, whatever the code.
     */
    private boolean isSuccess;

    public BaseResponseNoData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name = "isSuccess")
    public boolean isSuccess() {
        return isSuccess;
    }

    @JSONField(name = "isSuccess")
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "BaseResponseNoData{code=" + code + ", msg='" + msg + "', isSuccess=" + isSuccess + "}";
    }
}
