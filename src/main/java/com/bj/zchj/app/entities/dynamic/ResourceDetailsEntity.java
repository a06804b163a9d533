/*
 * Holds one resource's details as plain String fields, each with a getter and setter pair and no
 * other logic. Every field starts as null and keeps whatever reference the last setter call
 * stored. Nothing is checked or converted, so counts come back as text. A caller wanting a number
 * has to parse it, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
 */
package com.bj.zchj.app.entities.dynamic;

public class ResourceDetailsEntity {
    private String ResourceId;
    private String Title;
    private String Abstract;
    /**
     * LikeCount, CommentCount and DownloadCount are Strings, not numbers, so changing a count by
     * one means parsing it, adjusting it and writing the text back through the setter.
     */
    private String LikeCount;
    private String CommentCount;
    private String DownloadCount;
    /**
     * CreateOn is stored exactly as given; no date format is parsed or enforced here.
     */
    private String CreateOn;
    private String Content;
    private String CircleId;
    private String UserId;
    private String UserName;
    private String PhotoMiddle;
    /**
     * IsSelfLike is text rather than a boolean, so callers compare its value as a string; null
     * here means the setter was never called.
     */
    private String IsSelfLike;
    private String LinkUrl;
    /**
     * Password is an ordinary String field like the rest and is returned unchanged by getPassword.
     */
    private String Password;
    private String AppUrl;
    private String AppDownText;

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String ResourceId) {
        this.ResourceId = ResourceId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(String DownloadCount) {
        this.DownloadCount = DownloadCount;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String CircleId) {
        this.CircleId = CircleId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPhotoMiddle() {
        return PhotoMiddle;
    }

    public void setPhotoMiddle(String PhotoMiddle) {
        this.PhotoMiddle = PhotoMiddle;
    }

    public String getIsSelfLike() {
        return IsSelfLike;
    }

    public void setIsSelfLike(String IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String AppUrl) {
        this.AppUrl = AppUrl;
    }

    public String getAppDownText() {
        return AppDownText;
    }

    public void setAppDownText(String AppDownText) {
        this.AppDownText = AppDownText;
    }
}
