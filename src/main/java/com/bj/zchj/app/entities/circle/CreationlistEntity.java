/*
 * Holds a list of user rows, each with profile fields, counters and a friend flag, all kept as
 * Strings. Unlike the circle entities, neither the outer class nor RowsBean implements Parcelable
 * or Serializable. There is no logic beyond getters and setters, so every value is exactly what
 * was last set.
 */
package com.bj.zchj.app.entities.circle;

import java.util.List;

public class CreationlistEntity {

    /**
     * No initializer, so rows stays null until setRows is called; code that loops over getRows()
     * needs a null check.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declared static, so a RowsBean can be created without an outer CreationlistEntity instance.
     */
    public static class RowsBean {
        /**
         * FeedCount and LikeCount are Strings, so any arithmetic on them needs a parse and a
         * setter call to store the result.
         */
        private String FeedCount;
        private String UserId;
        private String LikeCount;
        private String CompanyName;
        private String JobName;
        private String NickName;
        private String PhotoMiddle;
        /**
         * IsFriend is a String rather than a boolean, so its meaning depends on the exact text
         * that was set.
         */
        private String IsFriend;

        public String getFeedCount() {
            return FeedCount;
        }

        public void setFeedCount(String FeedCount) {
            this.FeedCount = FeedCount;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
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

        public String getIsFriend() {
            return IsFriend;
        }

        public void setIsFriend(String IsFriend) {
            this.IsFriend = IsFriend;
        }
    }
}
