/*
 * Carries the suggested users as a list of flat string beans read row by row; every value is text,
 * and IsFriend is the one field that changes after loading, when a request is sent.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 友邻探索列表 (Connection/GetConnectionExploreList): users suggested to the current user, with their
 * friend state. rows is null until it is set.
 */
public class ConnectionsExploreListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One suggested user. IsFriend is set to "3" locally once a request is sent.
     */
    public static class RowsBean {
        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        /**
         * Friend state as text: "-1" or "0" 可加好友, "1" 待同意, "2" already a friend,
         * "3" 已申请 (request sent). Compare as text.
         */
        private String IsFriend;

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

        public String getIsFriend() {
            // Returns the raw text, so compare with string equals; a null or unknown value matches
            // none of the states, and "0" and "-1" must be treated alike.
            return IsFriend;
        }

        public void setIsFriend(String IsFriend) {
            // Setting "3" changes only this in-memory row; a list holding this bean sees the new
            // state at once, since it holds this same object.
            this.IsFriend = IsFriend;
        }
    }
}
