/*
 * Holds one user's display fields as plain strings for a conversation; nothing is parsed, so an
 * absent value reaches the screen as null and must be handled there.
 */
package com.bj.zchj.app.entities.message;

/**
 * 用户基本信息 (User/GetUserBaseInfo): what a conversation shows of another user, looked up by the
 * user id. Fields the response leaves out stay null.
 */
public class MessageUserInfoEntity {

    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        // The parameter shadows the field, so the this qualifier is needed; without it the
        // assignment would never reach the field.
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhotoMiddle() {
        return PhotoMiddle;
    }

    public void setPhotoMiddle(String PhotoMiddle) {
        this.PhotoMiddle = PhotoMiddle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }
}
