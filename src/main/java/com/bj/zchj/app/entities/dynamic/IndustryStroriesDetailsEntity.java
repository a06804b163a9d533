/*
 * Holds one article's detail data as flat string fields plus three lists, with accessors that
 * store and return values unchanged and no other logic. Counts and flags are strings, so any
 * numeric or true/false use needs parsing by the caller. Comments and RecommendArticles are
 * wildcard lists, so their element type is not fixed by this class.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class IndustryStroriesDetailsEntity {

    private String ArticleId;
    private String Title;
    private String Author;
    private String PublicTime;
    private String SourceName;
    /**
     * IsBest, IsSelfLike and IsSystem are flags held as text; their value set is not defined here.
     */
    private String IsBest;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    /**
     * InNum and ReadNum are strings like the other counters.
     */
    private String InNum;
    private String ReadNum;
    private String StaticUrl;
    private String SourceUrl;
    private String IsSelfLike;
    private String IsSystem;
    private String Content;
    private String CircleId;
    /**
     * Null unless set; getImageList returns this list itself, not a copy.
     */
    private List<String> ImageList;
    /**
     * With List<?> callers can read elements only as Object and cannot add anything but null.
     */
    private List<?> Comments;
    private List<?> RecommendArticles;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        this.ImageList = imageList;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getPublicTime() {
        return PublicTime;
    }

    public void setPublicTime(String PublicTime) {
        this.PublicTime = PublicTime;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    public String getIsBest() {
        return IsBest;
    }

    public void setIsBest(String IsBest) {
        this.IsBest = IsBest;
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

    public String getInNum() {
        return InNum;
    }

    public void setInNum(String InNum) {
        this.InNum = InNum;
    }

    public String getReadNum() {
        return ReadNum;
    }

    public void setReadNum(String ReadNum) {
        this.ReadNum = ReadNum;
    }

    public String getStaticUrl() {
        return StaticUrl;
    }

    public void setStaticUrl(String StaticUrl) {
        this.StaticUrl = StaticUrl;
    }

    public String getSourceUrl() {
        return SourceUrl;
    }

    public void setSourceUrl(String SourceUrl) {
        this.SourceUrl = SourceUrl;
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

    /**
     * Accepts a list of any element type, since the field's type does not constrain it.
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

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

 
    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String CircleId) {
        this.CircleId = CircleId;
    }
}
