/*
 * Holds a list of access records under rows, with one RowsBean per record carrying photo, names,
 * the AccessUserId, job, career, industry, company, a CreateOn text and an IsFriend flag. The list
 * and every field are stored as given, as Strings with no parsing or checks, and each getter
 * returns null until its setter runs.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class MyAccessEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * The sample lists only five of the ten fields; the others, such as AccessUserId and
     * PhotoMiddle, have no example values.
     */
    public static class RowsBean {
        /**
         * JobName : 已婚
         * CareerName : 国企
         * IndustryName : IT/互联网
         * CreateOn : 1月前
         * IsFriend : 1
         */

        private String PhotoMiddle;
        private String RealName;
        private String NickName;
        private String AccessUserId;
        private String JobName;
        private String CareerName;
        private String IndustryName;
        private String CompanyName;
        /**
         * CreateOn is display text in the sample (1月前), not a timestamp, so it cannot be parsed
         * with a date pattern.
         */
        private String CreateOn;
        /**
         * IsFriend is "1" in the sample; compare it as text rather than treating it as a boolean.
         */
        private String IsFriend;

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String PhotoMiddle) {
            this.PhotoMiddle = PhotoMiddle;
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

        public String getAccessUserId() {
            return AccessUserId;
        }

        public void setAccessUserId(String AccessUserId) {
            this.AccessUserId = AccessUserId;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String CareerName) {
            this.CareerName = CareerName;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryName(String IndustryName) {
            this.IndustryName = IndustryName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public String getIsFriend() {
            return IsFriend;
        }

        public void setIsFriend(String IsFriend) {
            this.IsFriend = IsFriend;
        }
    }
}
