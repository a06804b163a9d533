/*
 * Holds a list of reply comments. Each row has its own id, an answer id, the commenter's profile
 * and certification flag, the id and name of the user being replied to, the text, a like count and
 * a like flag. Accessors only store and return fields, with no checks.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class ReplyCommentListEntity {
    /**
     * Null until setRows is called, so code that iterates it must handle that case.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String CommentId;
        private String UserId;
        private String RealName;
        private String NickName;
        private String CompanyName;
        private String JobName;
        private String PhotoMiddle;
        private String IsCert;
        /**
         * The id and display name of the user being replied to are stored separately; this class
         * does not check that they match or that either is present.
         */
        private String BeAnsweredId;
        private String BeAnswerUserName;
        private String Content;
        /**
         * Like count stored as a string; parse it before incrementing it locally.
         */
        private String LikeCount;
        private String IsSelfLike;

        /**
         * Links a comment row to an answer id, independent of BeAnsweredId.
         */
        private String AnswerId;

        public String getCommentId() {
            return CommentId;
        }

        /**
         * The parameter name differs from the field only in case, so the unqualified assignment
         * targets the field. Renaming the parameter to CommentId would make the line assign the
         * parameter to itself.
         */
        public void setCommentId(String commentId) {
            CommentId = commentId;
        }

        public String getAnswerId() {
            return AnswerId;
        }

        public void setAnswerId(String answerId) {
            AnswerId = answerId;
        }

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

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String PhotoMiddle) {
            this.PhotoMiddle = PhotoMiddle;
        }

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String IsCert) {
            this.IsCert = IsCert;
        }

        public String getBeAnsweredId() {
            return BeAnsweredId;
        }

        public void setBeAnsweredId(String BeAnsweredId) {
            this.BeAnsweredId = BeAnsweredId;
        }

        public String getBeAnswerUserName() {
            return BeAnswerUserName;
        }

        public void setBeAnswerUserName(String BeAnswerUserName) {
            this.BeAnswerUserName = BeAnswerUserName;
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

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String IsSelfLike) {
            this.IsSelfLike = IsSelfLike;
        }
    }
}
