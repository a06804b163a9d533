/*
 * Holds a list of user rows under the key rows, with one RowsBean per listed person carrying
 * profile text, a certification flag, a friend count and a HateId. Every field is a String,
 * including the numeric ones, and the list is stored by reference without copying. The getters and
 * setters do no validation, so empty strings like those in the sample pass through unchanged.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class GetHateDateListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Field names match the capitalised keys in the sample letter for letter; the blank sample
     * values show that empty strings, not only nulls, can arrive.
     */
    public static class RowsBean {
        /**
         * UserId :
         * NickName :
         * PhotoMiddle :
         * CompanyName :
         * JobName :
         * BigIndustryName :
         * CareerName : 在校学生
         * IsCert : 0
         * ConFriendNum : 1
         * HateId : 1019964929
         */

        private String UserId;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;
        private String BigIndustryName;
        private String CareerName;
        /**
         * The sample value is "0"; compare it as text, or parse it before branching.
         */
        private String IsCert;
        /**
         * A count held as text, "1" in the sample; parse it with Integer.parseInt before adding,
         * and guard against empty strings, which would throw NumberFormatException.
         */
        private String ConFriendNum;
        /**
         * HateId is a separate id from UserId and is a long digit string in the sample.
         */
        private String HateId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String photoMiddle) {
            PhotoMiddle = photoMiddle;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String jobName) {
            JobName = jobName;
        }

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        public void setBigIndustryName(String bigIndustryName) {
            BigIndustryName = bigIndustryName;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String careerName) {
            CareerName = careerName;
        }

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String isCert) {
            IsCert = isCert;
        }

        public String getConFriendNum() {
            return ConFriendNum;
        }

        public void setConFriendNum(String conFriendNum) {
            ConFriendNum = conFriendNum;
        }

        public String getHateId() {
            return HateId;
        }

        public void setHateId(String hateId) {
            HateId = hateId;
        }
    }
}
