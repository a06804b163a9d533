/*
 * Holds the friend overview as five independent lists of count beans, one per grouping; a screen
 * reads whichever it needs, and one list may hold rows while another is null or empty. The
 * company, school, area and career beans are reused as the rows of the single-group pages, so any
 * field change here also changes how those pages are read. Every id, name and count is text.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 我的好友 overview (Connection/GetFriendList with DataType "0"): the friend counts grouped by
 * friend type, company, school, area and career. Each list is null when the response leaves it
 * out. The row beans are also the rows of the single-group lists (CompanyListEntity,
 * SchoolListEntity, AreaListEntity, CareerListEntity).
 */
public class MyFriendsListEntity {

    /**
     * Rows keep the order of the list that was set; nothing here sorts or totals them.
     */
    private List<FriendTypeListBean> FriendTypeList;
    private List<CompanyListBean> CompanyList;
    private List<SchoolListBean> SchoolList;
    private List<AreaListBean> AreaList;
    /**
     * CareerList groups by industry, so its rows carry BigIndustryId rather than a career id.
     */
    private List<CareerListBean> CareerList;

    public List<FriendTypeListBean> getFriendTypeList() {
        return FriendTypeList;
    }

    public void setFriendTypeList(List<FriendTypeListBean> FriendTypeList) {
        this.FriendTypeList = FriendTypeList;
    }

    public List<CompanyListBean> getCompanyList() {
        return CompanyList;
    }

    public void setCompanyList(List<CompanyListBean> CompanyList) {
        this.CompanyList = CompanyList;
    }

    public List<SchoolListBean> getSchoolList() {
        return SchoolList;
    }

    public void setSchoolList(List<SchoolListBean> SchoolList) {
        this.SchoolList = SchoolList;
    }

    public List<AreaListBean> getAreaList() {
        return AreaList;
    }

    public void setAreaList(List<AreaListBean> AreaList) {
        this.AreaList = AreaList;
    }

    public List<CareerListBean> getCareerList() {
        return CareerList;
    }

    public void setCareerList(List<CareerListBean> CareerList) {
        this.CareerList = CareerList;
    }

    /**
     * One friend type with its friend count.
     */
    public static class FriendTypeListBean {
        /**
         * FriendType : 1 (1 智财好友, 2 初识好友, 3 相识好友, 4 熟识好友)
         * FriendTypeName : 智财好友
         * Count : 12
         */
        private String FriendType;
        /**
         * FriendTypeName is the ready display text for FriendType, so the number need not be
         * mapped to a name for showing.
         */
        private String FriendTypeName;
        /**
         * Count is text, e.g. "12"; parse it before adding or sorting, since as text "9" sorts
         * after "12".
         */
        private String Count;

        public String getFriendType() {
            return FriendType;
        }

        public void setFriendType(String FriendType) {
            this.FriendType = FriendType;
        }

        public String getFriendTypeName() {
            return FriendTypeName;
        }

        public void setFriendTypeName(String FriendTypeName) {
            this.FriendTypeName = FriendTypeName;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    /**
     * One company with the number of friends working there.
     */
    public static class CompanyListBean {
        /**
         * CompanyId names the group; the same bean fills CompanyListEntity's rows, so removing or
         * renaming a field here breaks that page too.
         */
        private String CompanyId;
        private String CompanyName;
        /**
         * LogoUrl stays null when not set; the bean supplies no fallback image.
         */
        private String LogoUrl;
        /**
         * Count follows the same text rule as in FriendTypeListBean.
         */
        private String Count;

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String CompanyId) {
            this.CompanyId = CompanyId;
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

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    /**
     * One school with the number of friends who studied there. The name key is spelled
     * SchooleName, as the list screens read it.
     */
    public static class SchoolListBean {
        /**
         * SchoolId names the group; this bean is also the row of SchoolListEntity.
         */
        private String SchoolId;
        private String SchooleName;
        private String LogoUrl;
        private String Count;

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String SchoolId) {
            this.SchoolId = SchoolId;
        }

        /**
         * Renaming this pair to the correct spelling changes the bean property name, so every
         * caller of getSchooleName or setSchooleName must change with it.
         */
        public String getSchooleName() {
            return SchooleName;
        }

        public void setSchooleName(String SchooleName) {
            this.SchooleName = SchooleName;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    /**
     * One province with the number of friends living there.
     */
    public static class AreaListBean {
        /**
         * ProvinceId names the group and AreaName is what is shown; the bean is also
         * AreaListEntity's row.
         */
        private String ProvinceId;
        private String AreaName;
        private String Count;

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    /**
     * One career (keyed by its big industry id) with the number of friends in it.
     */
    public static class CareerListBean {
        /**
         * BigIndustryId is the group's key, while the shown name is CareerName; this bean is also
         * CareerListEntity's row.
         */
        private String BigIndustryId;
        private String CareerName;
        private String Count;

        public String getBigIndustryId() {
            return BigIndustryId;
        }

        public void setBigIndustryId(String BigIndustryId) {
            this.BigIndustryId = BigIndustryId;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String CareerName) {
            this.CareerName = CareerName;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }
}
