/*
 * Holds a list of flag rows. Each row has its own accept state and a nested list of supporting
 * users, who each carry one more accept state. Both the rows and the users implement Serializable,
 * but the wrapper does not, so rows can go through Java serialization individually while the
 * wrapper cannot.
 */
package com.bj.zchj.app.entities.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Passing this wrapper to ObjectOutputStream.writeObject throws NotSerializableException;
 * serialize the list of rows or the individual rows instead.
 */
public class UserFlagDataEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * This row mirrors PersonalHomePageEntity.FlagListBean, but it is not Comparable and it adds
     * an accept flag at the flag level. Sorting these rows needs an explicit Comparator.
     */
    public static class RowsBean implements Serializable {

        private String FlagId;
        private String OtherFlagId;
        private String FlagName;
        private String AcceptTimes;
        /**
         * The explicit false matches Java's default. This flag is independent of the isAccept on
         * each nested supporting user, so changing one never changes the other.
         */
        private boolean isAccept=false;
        private List<SupperUserListBean> SupperUserList;

        public String getOtherFlagId() {
            return OtherFlagId;
        }

        public void setOtherFlagId(String otherFlagId) {
            OtherFlagId = otherFlagId;
        }

        public String getFlagId() {
            return FlagId;
        }

        public void setFlagId(String FlagId) {
            this.FlagId = FlagId;
        }

        public String getAcceptTimes() {
            return AcceptTimes;
        }

        public void setAcceptTimes(String AcceptTimes) {
            this.AcceptTimes = AcceptTimes;
        }


        public String getFlagName() {
            return FlagName;
        }

        public void setFlagName(String FlagName) {
            this.FlagName = FlagName;
        }

        public List<SupperUserListBean> getSupperUserList() {
            return SupperUserList;
        }

        public void setSupperUserList(List<SupperUserListBean> SupperUserList) {
            this.SupperUserList = SupperUserList;
        }

        public boolean isAccept() {
            return isAccept;
        }

        public void setAccept(boolean accept) {
            isAccept = accept;
        }

        /**
         * Has the same fields as PersonalHomePageEntity.FlagListBean.SupperUserListBean but is a
         * distinct type, so lists of the two cannot be assigned to each other.
         */
        public static class SupperUserListBean implements Serializable{

            private String AcceptId;
            private String AcceptUserId;
            private String NickName;
            private String PhotoMiddle;
            private String CompanyName;
            private String JobName;
            private String IsCert;
            /**
             * There is no initializer, so the Java default false applies, the same starting value
             * as the row-level flag.
             */
            private boolean isAccept;



            public String getAcceptId() {
                return AcceptId;
            }

            public void setAcceptId(String AcceptId) {
                this.AcceptId = AcceptId;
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

            public String getAcceptUserId() {
                return AcceptUserId;
            }

            public void setAcceptUserId(String AcceptUserId) {
                this.AcceptUserId = AcceptUserId;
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

            public String getIsCert() {
                return IsCert;
            }

            public void setIsCert(String IsCert) {
                this.IsCert = IsCert;
            }

            public boolean isAccept() {
                return isAccept;
            }

            public void setAccept(boolean accept) {
                isAccept = accept;
            }
        }
    }


}
