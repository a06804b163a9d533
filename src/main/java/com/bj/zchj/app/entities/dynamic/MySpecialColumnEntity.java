/*
 * Wraps a list of column rows, each holding an author's profile fields and three counters kept as
 * strings. Accessors only store and return values; the class has no other logic.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class MySpecialColumnEntity {

    /**
     * Null until setRows runs; the getter returns the list itself.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        private String IsCert;
        /**
         * Count and SumCount are strings; callers parse them before comparing or adding.
         */
        private String Count;
        /**
         * 订阅数
         */
        private String SubscribeCount;
        private String SumCount;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            this.UserId = userId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            this.NickName = nickName;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String photoMiddle) {
            this.PhotoMiddle = photoMiddle;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            this.CompanyName = companyName;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String jobName) {
            this.JobName = jobName;
        }

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String isCert) {
            this.IsCert = isCert;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getSubscribeCount() {
            return SubscribeCount;
        }

        /**
         * The parameter name differs from the field, but the value is stored in SubscribeCount, so
         * getSubscribeCount returns it.
         */
        public void setSubscribeCount(String SubscribehCount) {
            this.SubscribeCount = SubscribehCount;
        }

        public String getSumCount() {
            return SumCount;
        }

        public void setSumCount(String SumCount) {
            this.SumCount = SumCount;
        }
    }
}
