/*
 * Data holder for a page of users tied to an item, each row carrying display strings, an id, a
 * `SupporttId` and an `IsFriend` flag. The outer class only owns the `rows` list, and `RowsBean`
 * holds the per-user fields; callers fill and read both through plain getters and setters.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

/**
 * Has no fields other than `rows`, so paging counts or totals, if any, are not kept here.
 */
public class DynamicFabulousListEntity {

    /**
     * `static`, so rows can be created on their own, without an enclosing list object.
     */
    public static class RowsBean {

        private String JobName;
        private String BigIndustryName;
        private String CareerName;
        private String CompanyName;
        private String PhotoMiddle;
        private String NickName;
        private String RealName;
        private String UserId;
        /**
         * Spelled `SupporttId`, and its accessors use the same spelling; keep all three in step
         * when renaming.
         */
        private String SupporttId;
        /**
         * A String flag, not a boolean; compare with `equals` and allow for null.
         */
        private String IsFriend;

        public String getJobName() {
            return JobName;
        }

        /**
         * The parameter has the same name as the field, so `this.` is required; without it the
         * parameter would be assigned to itself and the field would stay null.
         */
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

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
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

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getSupporttId() {
            return SupporttId;
        }

        public void setSupporttId(String SupporttId) {
            this.SupporttId = SupporttId;
        }

        public String getIsFriend() {
            return IsFriend;
        }

        /**
         * Unlike the setters above, the parameter `isFriend` differs from the field in case, so no
         * `this.` is needed.
         */
        public void setIsFriend(String isFriend) {
            IsFriend = isFriend;
        }
    }

    /**
     * The only lowercase field name in this file, so any binding that goes by field names looks
     * for the key `rows`, not `Rows`.
     */
    private List<RowsBean> rows;

    /**
     * Null until set, and the same list instance is returned, so callers must null-check and their
     * edits change this object's list.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
