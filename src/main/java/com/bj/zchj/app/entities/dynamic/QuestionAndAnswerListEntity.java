/*
 * Holds a list of answer rows, each carrying the answerer's profile, the answer text and images,
 * counters, a feed id and a like flag. Both the outer class and RowsBean implement Serializable,
 * so an instance can be written with Java serialization as long as the lists inside are
 * serializable too. No method computes anything; the accessors store and return references as
 * given.
 */
package com.bj.zchj.app.entities.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes it and makes copies serialized earlier unreadable.
 */
public class QuestionAndAnswerListEntity implements Serializable {
    /**
     * The list's runtime class must be serializable as well; a non-serializable list
     * implementation makes writeObject fail with NotSerializableException.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Must stay Serializable along with the outer class, because each element of rows is written
     * with it.
     */
    public static class RowsBean implements Serializable {
        private String UserId;
        private String RealName;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        private String AnswerId;
        private String Content;
        /**
         * Counters are strings; parse them before any arithmetic, and handle null for missing
         * values.
         */
        private String LikeCount;
        private String ForwartCount;
        private String CommentCount;
        private String StoreCount;
        private String CreateOn;
        /**
         * A second identifier on the same row next to AnswerId; this class does not link the two.
         */
        private String UserFeedId;
        private String IsSelfLike;
        /**
         * Image URLs for the answer. The field is null until set, and the setter keeps the
         * caller's list rather than a copy.
         */
        private List<String> AnswerImgs;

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

        public String getUserFeedId() {
            return UserFeedId;
        }

        public void setUserFeedId(String UserFeedId) {
            this.UserFeedId = UserFeedId;
        }

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String IsSelfLike) {
            this.IsSelfLike = IsSelfLike;
        }

        public List<String> getAnswerImgs() {
            return AnswerImgs;
        }

        public void setAnswerImgs(List<String> AnswerImgs) {
            this.AnswerImgs = AnswerImgs;
        }
    }
}
