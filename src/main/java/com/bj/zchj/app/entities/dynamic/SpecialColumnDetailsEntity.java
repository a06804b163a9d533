/*
 * Holds the details of one column entry as text fields plus three lists, with plain getters and
 * setters and no other logic. Every field starts null, the lists included, and getters return the
 * held references without copying. Counters such as LikeCount and flags such as IsSelfLike and
 * IsSubscribe are Strings, so callers parse or compare text rather than read numbers or booleans.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class SpecialColumnDetailsEntity {
    private String UserColumnId;
    private String ColumnTitle;
    private String Content;
    /**
     * ColumnType is kept as text; no set of allowed values is checked here.
     */
    private String ColumnType;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String IsSelfLike;
    private String IsSubscribe;
    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    /**
     * Comments and RecommendArticles are List<?>, so this class does not know their element type.
     * Elements read from them are only Objects, nothing but null can be added through these
     * references, and a caller needing typed elements has to cast each one.
     */
    private List<?> Comments;
    private List<?> RecommendArticles;
    /**
     * ImageList is the only list with a known element type; it is null, not empty, until
     * setImageList runs, so check it before iterating.
     */
    private List<String> ImageList;

    public String getUserColumnId() {
        return UserColumnId;
    }

    public void setUserColumnId(String UserColumnId) {
        this.UserColumnId = UserColumnId;
    }

    public String getColumnTitle() {
        return ColumnTitle;
    }

    public void setColumnTitle(String ColumnTitle) {
        this.ColumnTitle = ColumnTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getColumnType() {
        return ColumnType;
    }

    public void setColumnType(String ColumnType) {
        this.ColumnType = ColumnType;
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

    public String getIsSelfLike() {
        return IsSelfLike;
    }

    public void setIsSelfLike(String IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public String getIsSubscribe() {
        return IsSubscribe;
    }

    public void setIsSubscribe(String IsSubscribe) {
        this.IsSubscribe = IsSubscribe;
    }

    public List<?> getComments() {
        return Comments;
    }

    /**
     * Takes a list of any element type, so a List<String> and a List<Object> both fit.
     */
    public void setComments(List<?> Comments) {
        this.Comments = Comments;
    }

    public List<?> getRecommendArticles() {
        return RecommendArticles;
    }

    public void setRecommendArticles(List<?> RecommendArticles) {
        this.RecommendArticles = RecommendArticles;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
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

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> ImageList) {
        this.ImageList = ImageList;
    }
}
