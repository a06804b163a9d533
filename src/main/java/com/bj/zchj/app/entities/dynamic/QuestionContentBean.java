/*
 * Describes one item of question-related content: a title and summary, a content id and type, the
 * poster, circle details, answer and like counts, publish times and a list of image URLs. The
 * Javadoc above the fields glosses the keys. Only Images has an initializer; every other field
 * starts null, and each accessor simply reads or replaces one field.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.ArrayList;
import java.util.List;

public class QuestionContentBean {

    /**
     * Title : 问答标题
     * QuesContent : 问题简述内容
     * ContentId : 内容ID
     * ContentType : 内容类型
     * UserId : 用户编号
     * NickName : 昵称
     * PhotoMiddle : 头像
     * Abstract : 简述
     * AnswerId : 答案编号
     * CircleId : 圈子编号
     * CircleName : 圈子名称
     * CircleLogo : 圈子logo
     * UserFeedId : 用户动态编号
     * Images : ["","",""]
     * AnswerCount : 3            //回答数
     * IsSelfLike : 是否系统推荐
     * PublicTime : 发布时间
     * QuesCreateOn: 问题发表时间
     */

    private String Title;
    private String QuesContent;
    private String ContentId;
    /**
     * A boxed Integer, so it can be null. Unboxing it into an int, for example in a switch or an
     * int comparison, throws NullPointerException when it was never set.
     */
    private Integer ContentType;
    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String Abstract;
    private String AnswerId;
    private String CircleId;
    private String CircleName;
    private String CircleLogo;
    private String UserFeedId;
    /**
     * AnswerCount and LikeCount are strings, so sorting or summing them needs parsing; string
     * ordering puts "10" before "9".
     */
    private String AnswerCount;
    private String IsSelfLike;
    private String LikeCount;
    private String PublicTime;
    private String QuesCreateOn;

    /**
     * Starts as an empty ArrayList so getImages returns a non-null list on a fresh bean.
     * setImages, or a mapper that writes the field directly, can still replace it with null.
     */
    private List<String> Images = new ArrayList<>();

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getQuesContent() {
        return QuesContent;
    }

    public void setQuesContent(String QuesContent) {
        this.QuesContent = QuesContent;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public Integer getContentType() {
        return ContentType;
    }

    public void setContentType(Integer ContentType) {
        this.ContentType = ContentType;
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

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String AnswerId) {
        this.AnswerId = AnswerId;
    }

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String CircleId) {
        this.CircleId = CircleId;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String CircleName) {
        this.CircleName = CircleName;
    }

    public String getCircleLogo() {
        return CircleLogo;
    }

    public void setCircleLogo(String CircleLogo) {
        this.CircleLogo = CircleLogo;
    }

    public String getUserFeedId() {
        return UserFeedId;
    }

    public void setUserFeedId(String UserFeedId) {
        this.UserFeedId = UserFeedId;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this bean's images.
     */
    public List<String> getImages() {
        return Images;
    }

    /**
     * Stores the given reference as is, so later changes by the caller show up here, and passing
     * null removes the empty-list default.
     */
    public void setImages(List<String> Images) {
        this.Images = Images;
    }

    public String getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(String AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getIsSelfLike() {
        return IsSelfLike;
    }

    public void setIsSelfLike(String IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public String getPublicTime() {
        return PublicTime;
    }

    public void setPublicTime(String PublicTime) {
        this.PublicTime = PublicTime;
    }

    public String getQuesCreateOn() {
        return QuesCreateOn;
    }

    public void setQuesCreateOn(String QuesCreateOn) {
        this.QuesCreateOn = QuesCreateOn;
    }
}
