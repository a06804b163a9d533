/*
 * Holds a list of resources shared in a circle, each with an id, title, summary, like, comment and
 * download counts, creation time, circle id and uploader details. Unlike the other entities in
 * this package, its counters are ints, so a count that was never set reads as 0 rather than null.
 * Accessors only store and return fields.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class ResourceDataByCircleEntity {
    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String ResourceId;
        private String Title;
        private String Abstract;
        /**
         * A primitive int cannot represent a missing count, so 0 means both "none" and "not
         * provided", and a value beyond int range cannot be stored here.
         */
        private int LikeCount;
        private int CommentCount;
        private int DownloadCount;
        private String CreateOn;
        private String CircleId;
        private String UserId;
        /**
         * The uploader's name is a single UserName field, not the RealName and NickName pair used
         * by other entities in this package.
         */
        private String UserName;
        private String PhotoMiddle;

        public String getResourceId() {
            return ResourceId;
        }

        public void setResourceId(String ResourceId) {
            this.ResourceId = ResourceId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getDownloadCount() {
            return DownloadCount;
        }

        public void setDownloadCount(int DownloadCount) {
            this.DownloadCount = DownloadCount;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public String getCircleId() {
            return CircleId;
        }

        public void setCircleId(String CircleId) {
            this.CircleId = CircleId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String PhotoMiddle) {
            this.PhotoMiddle = PhotoMiddle;
        }
    }
}
