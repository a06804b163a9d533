/*
 * Holds the access token and user id returned on registration; the id field is spelled UserID,
 * unlike UserId in UserInfoEntity.
 */
package com.bj.zchj.app.entities.login;

public class UserRegisterEntity {
    private String access_token;
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
