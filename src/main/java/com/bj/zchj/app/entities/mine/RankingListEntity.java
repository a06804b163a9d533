/*
 * Holds one list of ranking rows. Each row carries a user's display details and a StatisticsValue
 * text, and the wrapper only stores the list as given, without sorting or filtering.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class RankingListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Not Serializable, unlike the profile types. Rows stay in the order they were stored.
     */
    public static class RowsBean {

        private String PhotoMiddle;
        private String CompanyName;
        private String RealName;
        private String NickName;
        private String JobName;
        /**
         * Kept as text, so a numeric ordering needs parsing first. As strings, "10" comes before
         * "9" because '1' is lower than '9'.
         */
        private String StatisticsValue;
        private String UserId;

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

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getStatisticsValue() {
            return StatisticsValue;
        }

        public void setStatisticsValue(String StatisticsValue) {
            this.StatisticsValue = StatisticsValue;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
    }
}
