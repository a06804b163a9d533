/*
 * Holds one answer together with details of the question it belongs to: profile fields, answer
 * content and images, counters, question title, content and images, and like, attention and
 * adoption flags. Every scalar value is a String, including counts and flags, and the two image
 * lists are the only other fields. The class has only getters and setters, so nothing is parsed,
 * checked or derived, and each getter returns exactly what was last set.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

/**
 * 问答详情实体类
 */
public class AnswerDetailsEntity {
    /**
     * IsAdopt:是否采纳1是  0否
     * QuesState:是否采纳状态0未采纳 1已采纳
     */

    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String AnswerId;
    private String Content;
    private String LikeCount;
    /**
     * The counters from here on are Strings. Updating one means parsing it, changing the number
     * and storing the new text with the setter; a null or non-numeric value fails at the parse,
     * not here.
     */
    private String ForwartCount;
    private String CommentCount;
    /**
     * CreateOn is kept as raw text and never parsed or formatted by this class.
     */
    private String CreateOn;
    private String UserQuesId;
    /**
     * IsSelfLike and IsAttention are String flags, so callers compare exact text rather than a
     * boolean.
     */
    private String IsSelfLike;
    private String QuesTitle;
    private String AnswerCount;
    private String QuesContent;
    private String QuesUserId;
    private String IsAttention;
    /**
     * Both image lists stay null until set, so callers need a null check before iterating.
     */
    private List<String> AnswerImages;
    private List<String> QuesImages;
    /**
     * IsAdopt and QuesState are independent fields; nothing here keeps them in step, so code that
     * changes one has to set the other itself if they must agree.
     */
    private String IsAdopt;
    private String QuesState;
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

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String AnswerId) {
        this.AnswerId = AnswerId;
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

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getUserQuesId() {
        return UserQuesId;
    }

    public void setUserQuesId(String UserQuesId) {
        this.UserQuesId = UserQuesId;
    }

    public String getIsSelfLike() {
        return IsSelfLike;
    }

    public void setIsSelfLike(String IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public String getQuesTitle() {
        return QuesTitle;
    }

    public void setQuesTitle(String QuesTitle) {
        this.QuesTitle = QuesTitle;
    }

    public String getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(String AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public String getQuesContent() {
        return QuesContent;
    }

    public void setQuesContent(String QuesContent) {
        this.QuesContent = QuesContent;
    }

    public String getQuesUserId() {
        return QuesUserId;
    }

    public void setQuesUserId(String QuesUserId) {
        this.QuesUserId = QuesUserId;
    }

    public String getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(String isAttention) {
        IsAttention = isAttention;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * entity.
     */
    public List<String> getAnswerImages() {
        return AnswerImages;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * up here.
     */
    public void setAnswerImages(List<String> answerImages) {
        AnswerImages = answerImages;
    }

    public List<String> getQuesImages() {
        return QuesImages;
    }

    public void setQuesImages(List<String> quesImages) {
        QuesImages = quesImages;
    }

    public String getIsAdopt() {
        return IsAdopt;
    }

    public void setIsAdopt(String isAdopt) {
        IsAdopt = isAdopt;
    }

    public String getQuesState() {
        return QuesState;
    }

    public void setQuesState(String quesState) {
        QuesState = quesState;
    }
}
