/*
 * Holds the data returned at login, namely the access and refresh tokens with their type and
 * expiry, a separate ry token, and the user's id, nickname, counts, profile state, career and
 * photo. Every value is a String kept behind a plain getter and setter, with no checks or
 * conversions. All fields start null until set.
 */
package com.bj.zchj.app.entities.login;

/**
 * 登录基本信息
 */

public class UserInfoEntity {

    /**
     * The ry token is kept apart from access_token, and the two are read and written
     * independently.
     */
    private String ry_access_token;
    private String access_token;
    private String token_type;
    /**
     * The expiry is a String, so callers must parse it before comparing it with a time or
     * duration.
     */
    private String expires_in;
    /**
     * The refresh token is stored as given, and this class does nothing with it beyond holding it.
     */
    private String refresh_token;
    private String UserId;
    private String NickName;
    private String Effect;
    /**
     * The visitor count and the info percent are Strings, so a caller must parse them before doing
     * arithmetic or comparisons.
     */
    private String NewVisitorCount;
    private String InfoPercent;
    /**
     * IsPerfect is a String flag whose values are not checked here.
     */
    private String IsPerfect;
    private String CareerId;
    private String PhotoImg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRy_access_token() {
        return ry_access_token;
    }

    public void setRy_access_token(String ry_access_token) {
        this.ry_access_token = ry_access_token;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String effect) {
        Effect = effect;
    }

    public String getNewVisitorCount() {
        return NewVisitorCount;
    }

    public void setNewVisitorCount(String newVisitorCount) {
        NewVisitorCount = newVisitorCount;
    }

    public String getInfoPercent() {
        return InfoPercent;
    }

    public void setInfoPercent(String infoPercent) {
        InfoPercent = infoPercent;
    }

    public String getIsPerfect() {
        return IsPerfect;
    }

    public void setIsPerfect(String isPerfect) {
        IsPerfect = isPerfect;
    }

    public String getCareerId() {
        return CareerId;
    }

    public void setCareerId(String careerId) {
        CareerId = careerId;
    }

    public String getPhotoImg() {
        return PhotoImg;
    }

    public void setPhotoImg(String photoImg) {
        PhotoImg = photoImg;
    }
}
