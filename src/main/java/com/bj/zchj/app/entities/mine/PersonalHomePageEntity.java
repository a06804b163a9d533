/*
 * Holds the data for one person's profile page as a tree of plain objects. The tree has one user
 * record and one set of activity counters, plus lists of work history, education, certificates and
 * flags. Certificates nest a list of link holders, and flags nest a list of supporting users.
 * Nothing is computed apart from ordering flags by their accept count; every other member only
 * stores and returns a value. Each type in the tree implements Serializable, so the whole graph
 * can go through Java serialization only while every nested value added later is serializable too.
 */
package com.bj.zchj.app.entities.mine;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming any field changes that id, and bytes written before the change then
 * fail to read back. The capitalised field names are also the names written into that serialized
 * form.
 */
public class PersonalHomePageEntity implements Serializable {

    /**
     * Stays null until a setter is called, so code that reaches into the user's fields must check
     * for null first; the same holds for Dynamic.
     */
    private UserBean User;
    private DynamicBean Dynamic;
    /**
     * Each list setter stores the given list reference itself and each getter returns that same
     * reference, so adding to or removing from a returned list changes this object's contents
     * directly.
     */
    private List<WorkExperiencesBean> WorkExperiences;
    private List<SchoolExperiencesBean> SchoolExperiences;
    private List<CertListBean> CertList;
    /**
     * The element type is Comparable, so sorting this list with its natural order arranges flags
     * by AcceptTimes from lowest to highest, as traced in FlagListBean.compareTo.
     */
    private List<FlagListBean> FlagList;

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    public DynamicBean getDynamic() {
        return Dynamic;
    }

    public void setDynamic(DynamicBean Dynamic) {
        this.Dynamic = Dynamic;
    }

    public List<WorkExperiencesBean> getWorkExperiences() {
        return WorkExperiences;
    }

    public void setWorkExperiences(List<WorkExperiencesBean> WorkExperiences) {
        this.WorkExperiences = WorkExperiences;
    }

    public List<SchoolExperiencesBean> getSchoolExperiences() {
        return SchoolExperiences;
    }

    public void setSchoolExperiences(List<SchoolExperiencesBean> SchoolExperiences) {
        this.SchoolExperiences = SchoolExperiences;
    }

    public List<CertListBean> getCertList() {
        return CertList;
    }

    public void setCertList(List<CertListBean> CertList) {
        this.CertList = CertList;
    }

    public List<FlagListBean> getFlagList() {
        return FlagList;
    }

    public void setFlagList(List<FlagListBean> FlagList) {
        this.FlagList = FlagList;
    }

    /**
     * Every field is a String, including ids, the birthday and the yes/no style markers, so
     * callers parse or compare the text themselves. Any field never set is null rather than empty.
     */
    public static class UserBean implements Serializable {

        private String NickName;
        private String RealName;
        private String Sex;
        private String Email;
        private String Mobile;
        private String PhotoBig;
        private String PhotoMiddle;
        private String QRCode;
        private String Birthday;
        /**
         * The home-town fields are id and name pairs at three levels (province, city, area), kept
         * apart from the current-location group below. Setting an id never updates its name, so a
         * change to one should be matched by a change to the other.
         */
        private String HomeTownProvinceId;
        private String HomeTownProvinceName;
        private String HomeTownCityId;
        private String HomeTownCityName;
        private String HomeTownAreaId;
        private String HomeTownAreaName;
        /**
         * Current-location id and name pairs, stored independently of the HomeTown group; neither
         * group is copied from or checked against the other.
         */
        private String ProvinceId;
        private String ProvinceName;
        private String CityId;
        private String CityName;
        private String AreaId;
        private String AreaName;
        private String Introduce;
        /**
         * Industry is held at two levels, Big and Small, each as an independent id and name pair;
         * nothing here checks that the Small value belongs to the Big one.
         */
        private String BigIndustryId;
        private String BigIndustryName;
        private String SmallIndustryId;
        private String SmallIndustryName;
        private String CareerId;
        private String CareerName;
        /**
         * Company and position details are plain text copies held on the user. They are not linked
         * to the WorkExperiences list, so editing one leaves the other unchanged.
         */
        private String CompanyId;
        private String CompanyName;
        private String CompanyLogo;
        private String PositionName;
        private String PositionId;
        private String Address;
        /**
         * Relation and certification markers are kept as text, not booleans, so tests must compare
         * strings. A missing value arrives as null, and calling equals on it throws
         * NullPointerException.
         */
        private String IsFriend;
        private String IsAttention;
        private String IsCertified;

        public String getIsCertified() {
            return IsCertified;
        }

        /**
         * The parameter differs from the field only in its first letter's case, which is why the
         * assignment works without "this.". The same pattern appears in FlagListBean's setters.
         */
        public void setIsCertified(String isCertified) {
            IsCertified = isCertified;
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

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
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

        public void setPositionId(String PositionId) {
            this.PositionId = PositionId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getIsFriend() {
            return IsFriend;
        }

        public void setIsFriend(String IsFriend) {
            this.IsFriend = IsFriend;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }
    }

    /**
     * Every counter is a String, so arithmetic or numeric comparison needs Integer.parseInt, which
     * throws NumberFormatException on null or non-numeric text. Compared as text, "10" sorts
     * before "9" because '1' is lower than '9'.
     */
    public static class DynamicBean implements Serializable {

        private String EffectCount;
        private String DynamicCount;
        private String QuestionCount;
        private String ColumnCount;
        private String RecruitCount;
        private String InteractionCount;
        private String GroupCount;
        private String CommentCount;
        private String CourseCount;

        public String getEffectCount() {
            return EffectCount;
        }

        public void setEffectCount(String EffectCount) {
            this.EffectCount = EffectCount;
        }

        public String getDynamicCount() {
            return DynamicCount;
        }

        public void setDynamicCount(String DynamicCount) {
            this.DynamicCount = DynamicCount;
        }

        public String getQuestionCount() {
            return QuestionCount;
        }

        public void setQuestionCount(String QuestionCount) {
            this.QuestionCount = QuestionCount;
        }

        public String getColumnCount() {
            return ColumnCount;
        }

        public void setColumnCount(String ColumnCount) {
            this.ColumnCount = ColumnCount;
        }

        public String getRecruitCount() {
            return RecruitCount;
        }

        public void setRecruitCount(String RecruitCount) {
            this.RecruitCount = RecruitCount;
        }

        public String getInteractionCount() {
            return InteractionCount;
        }

        public void setInteractionCount(String InteractionCount) {
            this.InteractionCount = InteractionCount;
        }

        public String getGroupCount() {
            return GroupCount;
        }

        public void setGroupCount(String GroupCount) {
            this.GroupCount = GroupCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getCourseCount() {
            return CourseCount;
        }

        public void setCourseCount(String CourseCount) {
            this.CourseCount = CourseCount;
        }
    }

    /**
     * The same class is the row type of WorkExperienceEntity, so adding or renaming a field here
     * changes both that list's rows and this profile's work history.
     */
    public static class WorkExperiencesBean implements Serializable {

        private String ExperienceId;
        private String UserId;
        /**
         * IsNow is text and is stored independently of EndTime; nothing here clears or checks
         * EndTime based on IsNow.
         */
        private String IsNow;
        private String BeginTime;
        private String EndTime;
        private String CompanyName;
        private String LogoUrl;
        private String JobName;
        private String CheckState;
        /**
         * The accessor pair follows this exact spelling. Renaming the field therefore renames the
         * bean property and its serialized name as well.
         */
        private String ExperienceConten;
        private String CompanyId;
        private String JobId;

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
    }

    /**
     * Each entry holds id and name pairs for degree, school and specialty, plus free-text content
     * fields and a CheckState marker. The accessors are declared in a different order from the
     * fields; the order has no effect on behaviour.
     */
    public static class SchoolExperiencesBean implements Serializable {

        private String UserEduId;
        private String DegreeId;
        private String DegreeName;
        private String SchoolId;
        private String SchooleName;
        private String LogoUrl;
        /**
         * IsHighest is text on each entry. Nothing here keeps it set on only one entry in the
         * list, so several entries or none may carry it.
         */
        private String IsHighest;
        private String BeginTime;
        private String EndTime;
        private String IntrestContent;
        private String RaceContent;
        private String SpecialtyId;
        private String SpecialtyName;
        private String CheckState;
        private String EduContent;
        private String UserId;

        public String getUserEduId() {
            return UserEduId;
        }

        public void setUserEduId(String UserEduId) {
            this.UserEduId = UserEduId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getIsHighest() {
            return IsHighest;
        }

        public void setIsHighest(String IsHighest) {
            this.IsHighest = IsHighest;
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

        public String getSpecialtyId() {
            return SpecialtyId;
        }

        public void setSpecialtyId(String SpecialtyId) {
            this.SpecialtyId = SpecialtyId;
        }

        public String getEduContent() {
            return EduContent;
        }

        public void setEduContent(String EduContent) {
            this.EduContent = EduContent;
        }

        public String getRaceContent() {
            return RaceContent;
        }

        public void setRaceContent(String RaceContent) {
            this.RaceContent = RaceContent;
        }

        public String getIntrestContent() {
            return IntrestContent;
        }

        public void setIntrestContent(String IntrestContent) {
            this.IntrestContent = IntrestContent;
        }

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

        public String getCheckState() {
            return CheckState;
        }

        public void setCheckState(String CheckState) {
            this.CheckState = CheckState;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String SchoolId) {
            this.SchoolId = SchoolId;
        }

        public String getDegreeId() {
            return DegreeId;
        }

        public void setDegreeId(String DegreeId) {
            this.DegreeId = DegreeId;
        }

        public String getDegreeName() {
            return DegreeName;
        }

        public void setDegreeName(String DegreeName) {
            this.DegreeName = DegreeName;
        }

        public String getSpecialtyName() {
            return SpecialtyName;
        }

        public void setSpecialtyName(String SpecialtyName) {
            this.SpecialtyName = SpecialtyName;
        }
    }

    /**
     * One certificate holds its name, date, check fields and a nested list of link holders. Every
     * value is stored as given.
     */
    public static class CertListBean implements Serializable {

        private String GetDate;
        private String CertificateName;
        private String CheckState;
        private String UserId;
        private String LogoUrl;
        private String CheckId;
        /**
         * Null until set, and null differs from an empty list, so code iterating it must handle
         * both.
         */
        private List<UrlListBean> UrlList;

        public String getCheckId() {
            return CheckId;
        }

        public void setCheckId(String CheckId) {
            this.CheckId = CheckId;
        }

        public String getGetDate() {
            return GetDate;
        }

        public void setGetDate(String GetDate) {
            this.GetDate = GetDate;
        }

        public String getCertificateName() {
            return CertificateName;
        }

        public void setCertificateName(String CertificateName) {
            this.CertificateName = CertificateName;
        }

        public String getCheckState() {
            return CheckState;
        }

        public void setCheckState(String CheckState) {
            this.CheckState = CheckState;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        public List<UrlListBean> getUrlList() {
            return UrlList;
        }

        public void setUrlList(List<UrlListBean> UrlList) {
            this.UrlList = UrlList;
        }

        /**
         * A single-field holder for one link string. It implements Serializable so a certificate,
         * and with it the whole profile, can still be serialized.
         */
        public static class UrlListBean implements Serializable{

            private String Url;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }

    /**
     * A flag with its accept count and the users listed under it. Its natural order comes from
     * compareTo below.
     */
    public static class FlagListBean implements Serializable ,Comparable<FlagListBean>{

        private String OtherFlagId;
        private String FlagId;
        private String FlagName;
        private String AcceptTimes;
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

        public void setFlagId(String flagId) {
            FlagId = flagId;
        }

        public String getAcceptTimes() {
            return AcceptTimes;
        }

        public void setAcceptTimes(String acceptTimes) {
            AcceptTimes = acceptTimes;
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

        /**
         * The method parses both AcceptTimes strings on every call and returns their difference.
         * For example, "5" against "12" gives 5 - 12 = -7, so this flag sorts first. Equal counts
         * give 0, and a stable sort such as Collections.sort then keeps the two in their existing
         * order. A null or non-numeric count on either side throws NumberFormatException out of
         * the comparison, which ends the sort.
         */
        @Override
        public int compareTo(FlagListBean o) {
            int i=  Integer.parseInt(getAcceptTimes()) - Integer.parseInt(o.getAcceptTimes());
            return i;
        }

        /**
         * One user listed under a flag. Apart from isAccept, every value is text stored as given.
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
             * The boolean starts false, the same value Java would give it anyway. The accessor
             * pair isAccept/setAccept makes the bean property name "accept".
             */
            private boolean isAccept = false;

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
