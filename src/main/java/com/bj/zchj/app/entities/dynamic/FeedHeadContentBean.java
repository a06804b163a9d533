/*
 * Flat record for a single headline item: an id, titles, a publish time and source, String flags
 * for hot, best and top, counters, and the author's profile strings. There are no lists or nested
 * objects, and every accessor just reads or writes one field.
 */
package com.bj.zchj.app.entities.dynamic;

/**
 * All fields are Strings and start as null; nothing converts or validates them.
 */
public class FeedHeadContentBean {

    private String ContentId;
    private String Title;
    private String QuesTitle;
    /**
     * Raw text; parsing it into a date is left to callers.
     */
    private String PublicTime;
    private String SourceName;
    private String ColumnType;
    /**
     * `IsHot`, `IsBest` and `IsTop` are Strings, not booleans; test them with `equals` and allow
     * for null.
     */
    private String IsHot;
    private String IsBest;
    private String IsTop;
    /**
     * Counters are Strings: `Integer.parseInt("340")` gives 340, but null or "" throws
     * `NumberFormatException`, so guard before parsing.
     */
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    /**
     * Another String counter that needs the same guarded parsing as the ones above.
     */
    private String ReadNum;
    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String IsCert;
    /**
     * Java keywords are case-sensitive, so `Abstract` with a capital A is a legal field name,
     * while `abstract` would not compile.
     */
    private String Abstract;
    private String AnswerId;

    public String getContentId() {
        return ContentId;
    }

    /**
     * Parameter and field share a name, so `this.` is what makes the assignment reach the field;
     * each setter in this class relies on it.
     */
    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getQuesTitle() {
        return QuesTitle;
    }

    public void setQuesTitle(String QuesTitle) {
        this.QuesTitle = QuesTitle;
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

    public String getColumnType() {
        return ColumnType;
    }

    public void setColumnType(String ColumnType) {
        this.ColumnType = ColumnType;
    }

    public String getIsHot() {
        return IsHot;
    }

    public void setIsHot(String IsHot) {
        this.IsHot = IsHot;
    }

    public String getIsBest() {
        return IsBest;
    }

    public void setIsBest(String IsBest) {
        this.IsBest = IsBest;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String IsTop) {
        this.IsTop = IsTop;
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

    public String getReadNum() {
        return ReadNum;
    }

    public void setReadNum(String ReadNum) {
        this.ReadNum = ReadNum;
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

    public String getIsCert() {
        return IsCert;
    }

    public void setIsCert(String IsCert) {
        this.IsCert = IsCert;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * Removing `this.` here would assign the parameter to itself and leave `Abstract` null.
     */
    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String AnswerId) {
        this.AnswerId = AnswerId;
    }
}
