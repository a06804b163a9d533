/*
 * Holds a list of work experience rows that each carry a selection flag. The row fields copy those
 * of PersonalHomePageEntity.WorkExperiencesBean and add a checked state. The wrapper only stores
 * the list reference as given.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class ReplaceWorkExperienceEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A separate class, not a subclass of PersonalHomePageEntity.WorkExperiencesBean, so a list of
     * one cannot be assigned to the other; converting means copying field by field. Unlike that
     * class, it is also not Serializable.
     */
    public static class RowsBean {

        private String ExperienceId;
        private String UserId;
        private String IsNow;
        private String BeginTime;
        private String EndTime;
        private String CompanyName;
        private String LogoUrl;
        private String JobName;
        private String CheckState;
        private String ExperienceConten;
        private String CompanyId;
        private String JobId;
        /**
         * The checked state exists only on this row type and starts false. Each row holds its own
         * flag, and nothing here limits how many rows are checked at once.
         */
        private boolean isChecked;

        public String getExperienceId() {
            return ExperienceId;
        }

        public void setExperienceId(String ExperienceId) {
            this.ExperienceId = ExperienceId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getIsNow() {
            return IsNow;
        }

        public void setIsNow(String IsNow) {
            this.IsNow = IsNow;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getCheckState() {
            return CheckState;
        }

        public void setCheckState(String CheckState) {
            this.CheckState = CheckState;
        }

        public String getExperienceConten() {
            return ExperienceConten;
        }

        public void setExperienceConten(String ExperienceConten) {
            this.ExperienceConten = ExperienceConten;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getJobId() {
            return JobId;
        }

        public void setJobId(String JobId) {
            this.JobId = JobId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The accessor pair isChecked/setChecked makes the bean property name "checked", not
         * "isChecked".
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
