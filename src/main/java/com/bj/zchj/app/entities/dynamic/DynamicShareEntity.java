/*
 * Data holder for a page of users tied to an item, with rows carrying industry, job, company,
 * career, name and photo strings, an id, a `ForwartId` and an `IsFriend` flag. The outer class
 * owns only the `rows` list, and `RowsBean` holds one user per entry, filled and read through
 * plain accessors.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class DynamicShareEntity {

    /**
     * Same shape as the row type in `DynamicFabulousListEntity`, but it is a separate class that
     * carries `ForwartId` instead of `SupporttId`, so the two row types cannot be used in place of
     * each other.
     */
    public static class RowsBean {

        private String BigIndustryName;
        private String JobName;
        private String UserId;
        private String PhotoMiddle;
        private String NickName;
        private String RealName;
        /**
         * Spelled `ForwartId`, the same as its accessors; a rename must change all three together.
         */
        private String ForwartId;
        private String CompanyName;
        private String IsFriend;
        private String CareerName;

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        /**
         * `this.` is needed because the parameter shares the field's name; dropping it turns the
         * assignment into a no-op.
         */
        public void setBigIndustryName(String BigIndustryName) {
            this.BigIndustryName = BigIndustryName;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String PhotoMiddle) {
            this.PhotoMiddle = PhotoMiddle;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getForwartId() {
            return ForwartId;
        }

        public void setForwartId(String ForwartId) {
            this.ForwartId = ForwartId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getIsFriend() {
            return IsFriend;
        }

        /**
         * The parameter differs from the field in case, so this setter and `setCareerName` assign
         * without `this.`.
         */
        public void setIsFriend(String isFriend) {
            IsFriend = isFriend;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String careerName) {
            CareerName = careerName;
        }
    }

    /**
     * Lowercase, unlike the row fields, so any name-based binding expects the key `rows`.
     */
    private List<RowsBean> rows;

    /**
     * May be null; the returned list is the stored instance, not a copy.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
