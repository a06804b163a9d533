/*
 * Holds a page of comments. Each RowsBean carries the commenter's identity fields, the comment
 * content, a like count, a self-like flag, a code, a feed id and an optional nested
 * CommentAnswerBean with its own name, content, count, comment id and user id. The outer wrapper
 * is not Serializable, but RowsBean and CommentAnswerBean are, so a single comment together with
 * its nested bean can be serialized while the wrapper cannot. Every value is a String except the
 * nested bean, and nothing is parsed or checked.
 */
package com.bj.zchj.app.entities.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListEntity {

    /**
     * Null until setRows is called, so callers need a null check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class's structure. Adding,
     * removing or retyping a field changes that value and prevents reading data serialized with
     * the earlier structure.
     */
    public static class RowsBean implements Serializable {
        private String UserId;
        private String CommentId;
        private String Content;
        private String LikeCount;
        /**
         * HideName and HideNameUrl are stored next to RealName and NickName; this class does not
         * choose which name is shown, it only keeps all four.
         */
        private String HideName;
        private String HideNameUrl;
        private String RealName;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        /**
         * IsCert and IsSelfLike are String flags, so callers compare exact text rather than a
         * boolean.
         */
        private String IsCert;
        private String IsSelfLike;
        /**
         * May be null when a comment has no nested bean. Because RowsBean is Serializable, this
         * field's type must be Serializable too, or serializing a row fails; CommentAnswerBean
         * meets that.
         */
        private CommentAnswerBean CommentAnswer;
        private String Code;
        private String UserFeedId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getCommentId() {
            return CommentId;
        }

        public void setCommentId(String CommentId) {
            this.CommentId = CommentId;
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

        public CommentAnswerBean getCommentAnswer() {
            return CommentAnswer;
        }

        public void setCommentAnswer(CommentAnswerBean CommentAnswer) {
            this.CommentAnswer = CommentAnswer;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getUserFeedId() {
            return UserFeedId;
        }

        public void setUserFeedId(String userFeedId) {
            UserFeedId = userFeedId;
        }

        /**
         * Static and Serializable, so it is written along with its parent row. Its CommentId and
         * UserId are separate fields from the row's own and are not kept in step with them.
         */
        public static class CommentAnswerBean implements Serializable {
            private String AnswerName;
            private String Content;
            /**
             * AnswerCount is a String; any arithmetic has to parse it and store the result back
             * with the setter.
             */
            private String AnswerCount;
            private String CommentId;
            private String UserId;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getAnswerName() {
                return AnswerName;
            }

            public void setAnswerName(String AnswerName) {
                this.AnswerName = AnswerName;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getAnswerCount() {
                return AnswerCount;
            }

            public void setAnswerCount(String AnswerCount) {
                this.AnswerCount = AnswerCount;
            }

            public String getCommentId() {
                return CommentId;
            }

            public void setCommentId(String CommentId) {
                this.CommentId = CommentId;
            }
        }
    }
}
