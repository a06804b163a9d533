/*
 * Carries a failed server envelope's code and message as an unchecked exception, so both reach the
 * observer unchanged.
 */
package com.bj.zchj.app.api.exception;

/**
 * A response whose envelope is not a success. It carries the server's code and message
 * unchanged; ProxyHandler refreshes the token on code 401, and BaseObserver hands both to
 * onFailure.
 * <p>
 * Unchecked, because it is thrown from the response converter and must reach the subscriber as
 * it is.
 */
public class ResultException extends RuntimeException {

    private int code;
    private String msg;

    public ResultException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResultException{code=" + code + ", msg='" + msg + "'}";
    }
}
