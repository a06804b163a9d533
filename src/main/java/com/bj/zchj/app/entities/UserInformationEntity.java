/*
 * Holds one user's profile and that user's flags as plain mutable beans: the outer class pairs a
 * UserBean with a list of FlagListBean items. Each bean only stores and returns what its setters
 * were given. Every profile value, ids and counts included, is a String, so nothing here parses,
 * validates or defaults anything, and every field is null until set.
 */
package com.bj.zchj.app.entities;

import java.util.List;

public class UserInformationEntity {


    /**
     * Null until setUser is called. getUser hands back this same object, so edits made through it
     * change this entity.
     */
    private UserBean User;
    /**
     * Kept and returned as the same list reference, so adding to or removing from the result of
     * getFlagList changes this entity's flags; a null list stays null.
     */
    private List<FlagListBean> FlagList;

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        // The parameter has the field's name, so this. is what makes the assignment reach the
        // field; without it the line would only reassign the parameter.
        this.User = User;
    }

    public List<FlagListBean> getFlagList() {
        return FlagList;
    }

    public void setFlagList(List<FlagListBean> FlagList) {
        this.FlagList = FlagList;
    }
    

    /**
     * One flag entry: two identifiers, an AcceptTimes value and a display name, all Strings with
     * no check that they belong together.
     */
    public static class FlagListBean {
        private String OtherFlagId;

        public String getOtherFlagId() {
            return OtherFlagId;
        }

        public void setOtherFlagId(String otherFlagId) {
            // Here the parameter name starts lower-case, so the field is reached without this.;
            // the Address, HideName and HideNameUrl setters work the same way.
            OtherFlagId = otherFlagId;
        }

        private String FlagId;
        /**
         * Stored as text; code that needs it as a number must parse it and handle null or
         * non-numeric values itself.
         */
        private String AcceptTimes;
        private String FlagName;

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
    }

    /**
     * Most ids come with a matching name field, and the two are set separately. Nothing here keeps
     * an id and its name consistent, so code changing one should change the other.
     */
    public static class UserBean {
        private String NickName;
        private String Sex;
        private String RealName;
        private String Email;
        private String Mobile;
        /**
         * PhotoBig and PhotoMiddle are independent; setting one leaves the other as it was, so a
         * reader wanting a fallback must check both.
         */
        private String PhotoBig;
        private String PhotoMiddle;
        private String QRCode;
        /**
         * Raw text with no format enforced here.
         */
        private String Birthday;
        /**
         * Hometown is given at three levels, province, city and area, each as an id plus a name.
         * These are separate from the current location fields below.
         */
        private String HomeTownProvinceId;
        private String HomeTownProvinceName;
        private String HomeTownCityId;
        private String HomeTownCityName;
        private String HomeTownAreaId;
        private String HomeTownAreaName;
        /**
         * Current location, mirroring the hometown fields level by level; neither set is copied
         * into the other.
         */
        private String ProvinceId;
        private String ProvinceName;
        private String CityId;
        private String CityName;
        private String AreaId;
        private String AreaName;
        private String Introduce;
        /**
         * Industry has two levels, big and small, each with an id and a name. Nothing here ties a
         * small industry to the big one it sits under.
         */
        private String BigIndustryId;
        private String BigIndustryName;
        private String SmallIndustryId;
        private String SmallIndustryName;
        private String CareerId;
        private String CareerName;
        /**
         * CompanyLogo sits next to the company id and name but is stored and returned on its own.
         */
        private String CompanyId;
        private String CompanyName;
        private String CompanyLogo;
        private String PositionName;
        private String PositionId;

        /**
         * These three fields are the ones whose setters take lower-case parameter names, unlike
         * the rest of this class.
         */
        private String Address;
        private String HideName;
        private String HideNameUrl;

        /**
         * Returns whatever was last set, or null; there is no trimming and no fallback to
         * RealName.
         */
        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPhotoBig() {
            return PhotoBig;
        }

        public void setPhotoBig(String PhotoBig) {
            this.PhotoBig = PhotoBig;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String PhotoMiddle) {
            this.PhotoMiddle = PhotoMiddle;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getHomeTownProvinceId() {
            return HomeTownProvinceId;
        }

        public void setHomeTownProvinceId(String HomeTownProvinceId) {
            this.HomeTownProvinceId = HomeTownProvinceId;
        }

        public String getHomeTownProvinceName() {
            return HomeTownProvinceName;
        }

        public void setHomeTownProvinceName(String HomeTownProvinceName) {
            this.HomeTownProvinceName = HomeTownProvinceName;
        }

        public String getHomeTownCityId() {
            return HomeTownCityId;
        }

        public void setHomeTownCityId(String HomeTownCityId) {
            this.HomeTownCityId = HomeTownCityId;
        }

        public String getHomeTownCityName() {
            return HomeTownCityName;
        }

        public void setHomeTownCityName(String HomeTownCityName) {
            this.HomeTownCityName = HomeTownCityName;
        }

        public String getHomeTownAreaId() {
            return HomeTownAreaId;
        }

        public void setHomeTownAreaId(String HomeTownAreaId) {
            this.HomeTownAreaId = HomeTownAreaId;
        }

        public String getHomeTownAreaName() {
            return HomeTownAreaName;
        }

        public void setHomeTownAreaName(String HomeTownAreaName) {
            this.HomeTownAreaName = HomeTownAreaName;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        /**
         * Changing ProvinceId leaves ProvinceName and the city and area fields untouched. If the
         * province changes, those still hold the old values until set too.
         */
        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String AreaId) {
            this.AreaId = AreaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public String getBigIndustryId() {
            return BigIndustryId;
        }

        public void setBigIndustryId(String BigIndustryId) {
            this.BigIndustryId = BigIndustryId;
        }

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        public void setBigIndustryName(String BigIndustryName) {
            this.BigIndustryName = BigIndustryName;
        }

        public String getSmallIndustryId() {
            return SmallIndustryId;
        }

        /**
         * As with the other pairs, setting SmallIndustryId does not update SmallIndustryName, and
         * neither is checked against BigIndustryId.
         */
        public void setSmallIndustryId(String SmallIndustryId) {
            this.SmallIndustryId = SmallIndustryId;
        }

        public String getSmallIndustryName() {
            return SmallIndustryName;
        }

        public void setSmallIndustryName(String SmallIndustryName) {
            this.SmallIndustryName = SmallIndustryName;
        }

        public String getCareerId() {
            return CareerId;
        }

        public void setCareerId(String CareerId) {
            this.CareerId = CareerId;
        }

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String CareerName) {
            this.CareerName = CareerName;
        }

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

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public void setCompanyLogo(String CompanyLogo) {
            this.CompanyLogo = CompanyLogo;
        }

        public String getPositionName() {
            return PositionName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public String getPositionId() {
            return PositionId;
        }

        /**
         * Stores the value as given, null included, with no link checked to PositionName.
         */
        public void setPositionId(String PositionId) {
            this.PositionId = PositionId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getHideName() {
            return HideName;
        }

        public void setHideName(String hideName) {
            HideName = hideName;
        }

        public String getHideNameUrl() {
            return HideNameUrl;
        }

        /**
         * Stores the value as given, null included; nothing checks it against HideName.
         */
        public void setHideNameUrl(String hideNameUrl) {
            HideNameUrl = hideNameUrl;
        }
    }
}
