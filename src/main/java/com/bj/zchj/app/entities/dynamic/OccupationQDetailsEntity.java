/*
 * Holds the detail of one posted item by a user: author fields, content, counters, flags, comments
 * and image URLs, all behind plain accessors with no logic. Counters and flags are strings, so
 * callers parse or compare text. Comments is a wildcard list, readable only as Object elements.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class OccupationQDetailsEntity {

    /**
     * The record's id field; its getter and setter appear after the author accessors.
     */
    private String UserCareerQId;
    private String Code;
    private String UserId;
    private String NickName;
    private String PhotoBig;
    private String CompanyName;
    /**
     * HideName and HideNameUrl sit beside NickName and PhotoBig as a second name and URL.
     */
    private String HideName;
    private String HideNameUrl;
    private String Content;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String StoreCount;
    /**
     * IsCert, IsSelfLike and IsAttention are flags stored as text.
     */
    private String IsCert;
    private String IsSelfLike;
    private String IsAttention;
    /**
     * Elements come back only as Object, and nothing but null can be added through this type.
     */
    private List<?> Comments;
    /**
     * May be null; the getter returns the stored list itself, so changes to it show in the entity.
     */
    private List<String> FeedImgUrlList;
    /**
     * Declared last, but its accessors come before IsCert's.
     */
    private String CreateOn;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhotoBig() {
        return PhotoBig;
    }

    public void setPhotoBig(String PhotoBig) {
        this.PhotoBig = PhotoBig;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getHideName() {
        return HideName;
    }

    public void setHideName(String HideName) {
        this.HideName = HideName;
    }

    public String getHideNameUrl() {
        return HideNameUrl;
    }

    public void setHideNameUrl(String HideNameUrl) {
        this.HideNameUrl = HideNameUrl;
    }

    public String getUserCareerQId() {
        return UserCareerQId;
    }

    public void setUserCareerQId(String UserCareerQId) {
        this.UserCareerQId = UserCareerQId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getForwartCount() {
        return ForwartCount;
    }

    public void setForwartCount(String ForwartCount) {
        this.ForwartCount = ForwartCount;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getStoreCount() {
        return StoreCount;
    }

    public void setStoreCount(String StoreCount) {
        this.StoreCount = StoreCount;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getIsCert() {
        return IsCert;
    }

    public void setIsCert(String IsCert) {
        this.IsCert = IsCert;
    }

    public String getIsSelfLike() {
        return IsSelfLike;
    }

    public void setIsSelfLike(String IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public List<?> getComments() {
        return Comments;
    }

    public void setComments(List<?> Comments) {
        this.Comments = Comments;
    }

    public List<String> getFeedImgUrlList() {
        return FeedImgUrlList;
    }

    public void setFeedImgUrlList(List<String> FeedImgUrlList) {
        this.FeedImgUrlList = FeedImgUrlList;
    }

    public String getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(String IsAttention) {
        this.IsAttention = IsAttention;
    }
}
