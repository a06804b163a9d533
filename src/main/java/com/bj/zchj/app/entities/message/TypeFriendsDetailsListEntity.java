/*
 * Carries the friends of one chosen group as flat string beans read row by row; the entity holds
 * no group id, so the screen must remember which group it asked for.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 行业学校友邻列表 (Connection/GetFriendDetailList): the friends inside one group picked on the
 * 我的好友 screen (friend type, company, school, area or career). rows is null until it is set.
 */
public class TypeFriendsDetailsListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        // Stored as given; paging code that appends to this list changes this entity's rows too.
        this.rows = rows;
    }

    /**
     * One friend; UserId opens the friend's home page.
     */
    public static class RowsBean {
        /**
         * UserId is the row's key; the rest is display text and null until set.
         */
        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            // The this qualifier is needed because the parameter has the field's name.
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
    }
}
