/*
 * Holds the list of answers to a vote question, each row with the responder's profile, answer
 * text, counters, a feed id, a like flag, an adopt flag and an image list. It has the same shape
 * as QuestionAndAnswerListEntity, but keys rows by VoteAnswerId, adds IsAdopt and has no RealName.
 * Both levels implement Serializable, so the whole structure can be written with Java
 * serialization when its lists are serializable. Accessors only store and return fields.
 */
package com.bj.zchj.app.entities.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the members of this class or of RowsBean changes
 * the computed one and breaks reading data serialized earlier.
 */
public class QuestionVoteAndAnswerListEntity implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Kept Serializable because each element of rows is serialized along with the outer object.
     */
    public static class RowsBean implements Serializable {
        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        private String VoteAnswerId;
        private String Content;
        /**
         * Counter values are strings; parse them before arithmetic and treat null as absent.
         */
        private String LikeCount;
        private String ForwartCount;
        private String CommentCount;
        private String StoreCount;
        private String CreateOn;
        private String UserFeedId;
        private String IsSelfLike;
        /**
         * A string flag; this class gives its values no meaning, so callers decide what marks an
         * adopted answer.
         */
        private String IsAdopt;
        /**
         * Wildcard element type: readers get Object and must cast, only null can be added through
         * this reference, and for serialization every element must itself be serializable.
         */
        private List<?> ImageList;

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

        public String getVoteAnswerId() {
            return VoteAnswerId;
        }

        public void setVoteAnswerId(String VoteAnswerId) {
            this.VoteAnswerId = VoteAnswerId;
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

        public List<?> getImageList() {
            return ImageList;
        }

        public void setImageList(List<?> ImageList) {
            this.ImageList = ImageList;
        }

        public String getIsAdopt() {
            return IsAdopt;
        }

        public void setIsAdopt(String IsAdopt) {
            this.IsAdopt = IsAdopt;
        }
    }
}
