/*
 * Models the server's response envelope: a status code, a message, an optional success flag and
 * untyped data. isSuccess derives a result from the code when the flag is absent.
 */
package com.bj.zchj.app.entities;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The common envelope of every response: {"code":int,"msg":string,"isSuccess":bool,"data":{...}}.
 * data stays untyped (fastjson fills a JSONObject); the converter parses it into the type the
 * service method declares.
 */
public class BaseResponse {

    private int code;
    private String msg;
    /**
     * The server's own success flag; null when the response has none.
     */
    private Boolean isSuccess;
    /**
     * Left as Object, and callers convert it to their own type.
     */
    private Object data;

    public BaseResponse() {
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

    /**
     * The isSuccess flag as sent; a response without the flag counts as a success when its code
     * is 200.
     */
    @JSONField(name = "isSuccess")
    public boolean isSuccess() {
        // Examples: no flag and code 200 gives true, and no flag and code 500 gives false. A flag
        // that was sent always wins, so false with code 200 gives false.
        return isSuccess != null ? isSuccess : code == 200;
    }

    @JSONField(name = "isSuccess")
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the raw field, so a missing flag shows as null here even though isSuccess()
        // reports the derived value.
        return "BaseResponse{code=" + code + ", msg='" + msg + "', isSuccess=" + isSuccess
                + ", data=" + data + "}";
    }
}
