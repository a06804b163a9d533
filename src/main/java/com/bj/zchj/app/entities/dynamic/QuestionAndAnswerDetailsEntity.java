/*
 * Carries the full detail record of one question: the asker's identity and job, the question title
 * and body, counters, a follow flag, attached image URLs, the answers list, a circle id and a
 * state value. It is a flat bean whose accessors only read and write fields, with no checks,
 * defaults or derived values, so every field is null until a setter or a mapper fills it.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class QuestionAndAnswerDetailsEntity {

    /**
     * Field names start with a capital letter. Any mapping that binds by field name relies on this
     * exact spelling, so renaming a field changes which key it receives.
     */
    private String UserId;
    private String RealName;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String UserQuesId;
    private String QuesTitle;
    private String Content;
    /**
     * Counts are strings, not numbers; convert them before comparing or adding, and expect null
     * when a count is absent.
     */
    private String LikeCount;
    private String AnswerCount;
    private String CreateOn;
    /**
     * Follow flag stored as a string; this class does not define which values mean true.
     */
    private String IsAttention;

    /**
     * The element type is a wildcard, so readers get Object elements and must cast them, and the
     * compiler rejects adding anything but null through this reference.
     */
    private List<?> Answers;
    /**
     * Image URLs for the question; the setter stores the caller's list rather than a copy.
     */
    private List<String> ImageList;
    private String CircleId;
    private String QuesState;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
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

    public String getUserQuesId() {
        return UserQuesId;
    }

    public void setUserQuesId(String UserQuesId) {
        this.UserQuesId = UserQuesId;
    }

    public String getQuesTitle() {
        return QuesTitle;
    }

    public void setQuesTitle(String QuesTitle) {
        this.QuesTitle = QuesTitle;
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

    public String getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(String AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(String IsAttention) {
        this.IsAttention = IsAttention;
    }

    public List<?> getAnswers() {
        return Answers;
    }

    public void setAnswers(List<?> Answers) {
        this.Answers = Answers;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> ImageList) {
        this.ImageList = ImageList;
    }

    public String getQuesState() {
        return QuesState;
    }

    public void setQuesState(String QuesState) {
        this.QuesState = QuesState;
    }

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String CircleId) {
        this.CircleId = CircleId;
    }
}
