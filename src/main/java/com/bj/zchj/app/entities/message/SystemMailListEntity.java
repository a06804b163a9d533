/*
 * Carries the address-book matches as flat string beans read row by row; every value is text and
 * nothing here parses or checks it.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 我的通讯录列表 (Contact/GetContactDataList): the registered users found in the uploaded phone
 * contacts. rows is null until it is set.
 */
public class SystemMailListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        // The list is stored as given, not copied, so a caller that adds to it later changes this
        // entity's rows.
        this.rows = rows;
    }

    /**
     * One registered user from the address book.
     */
    public static class RowsBean {
        /**
         * UserId is the row's key; the other four fields are display text only and stay null until
         * set.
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
