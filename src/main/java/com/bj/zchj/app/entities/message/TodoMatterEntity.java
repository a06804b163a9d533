/*
 * Carries the pending friend requests as flat string beans read row by row; every value is text,
 * and the two ids are to go back unchanged, so nothing here trims or converts them.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 待审核好友列表 (Connection/PendingAuditFriendList): friend requests waiting for the user's answer.
 * rows is null until it is set.
 */
public class TodoMatterEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        // Stored as given, not copied, so later changes to the passed list show here.
        this.rows = rows;
    }

    /**
     * One pending request. ToDoId names the request and UserId the user who sent it; both go back
     * in Connection/AuditFriend (TodoId, FkValue).
     */
    public static class RowsBean {
        private String ToDoId;
        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        /**
         * BigIndustryName and CareerName are display text only, unlike BigIndustryId in
         * CareerListBean, which keys a group.
         */
        private String BigIndustryName;
        private String CareerName;

        public String getToDoId() {
            return ToDoId;
        }

        public void setToDoId(String ToDoId) {
            // The this qualifier is needed because the parameter has the field's name; without it
            // the field would stay null.
            this.ToDoId = ToDoId;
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

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        public void setBigIndustryName(String BigIndustryName) {
            this.BigIndustryName = BigIndustryName;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String CareerName) {
            this.CareerName = CareerName;
        }
    }
}
