/*
 * Holds one ry access token String, read and written through a plain getter and setter.
 */
package com.bj.zchj.app.entities.login;

public class UserRyToken {
    private String RyAccessToken;

    public String getRyAccessToken() {
        return RyAccessToken;
    }

    public void setRyAccessToken(String ryAccessToken) {
        RyAccessToken = ryAccessToken;
    }
}
