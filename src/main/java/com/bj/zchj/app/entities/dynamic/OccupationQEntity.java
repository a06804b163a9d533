/*
 * Holds one page of feed posts as a list of rows, each row carrying the author's identity, the
 * post text, counters, image URLs and a type code. Callers read the list through getRows and pass
 * each RowsBean to code that uses the MultiItemEntity interface of the imported adapter library,
 * which asks getItemType for a view type. getItemType is the only method with logic: it forces
 * CareerQType to 1 before returning it, so a later getCareerQType sees the changed value. Every
 * other accessor stores or returns a field with no checks.
 */
package com.bj.zchj.app.entities.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OccupationQEntity {
    /**
     * Null until setRows is called; getRows returns this same reference, so a caller that edits
     * the list changes this object's contents.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Implements MultiItemEntity so a multi-type list adapter can ask each row which view type to
     * use; see getItemType for the value it actually reports.
     */
    public static class RowsBean implements MultiItemEntity {

        private String UserId;
        private String UserCareerQId;
        /**
         * The only numeric field in the row. It is set by setCareerQType or the one-argument
         * constructor, and getItemType rewrites it to 1.
         */
        private int CareerQType;
        private String Content;
        /**
         * Counters like this one are stored as strings, so any arithmetic or comparison needs
         * parsing first, and a null or non-numeric value comes back exactly as it was stored.
         */
        private String ForwartCount;
        private String CommentCount;
        private String LikeCount;
        private String StoreCount;
        private String CreateOn;
        private String IsCert;
        private String IsSelfLike;
        private String HideName;
        private String HideNameUrl;
        private String CompanyName;
        private String JobName;

        private String Code;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getHideName() {
            return HideName;
        }

        public void setHideName(String HideName) {
            this.HideName = HideName;
        }

        public String getHideNameUrl() {
            return HideNameUrl;
        }

        public void setHideNameUrl(String HideNameUrl) {
            this.HideNameUrl = HideNameUrl;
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

        public String getUserCareerQId() {
            return UserCareerQId;
        }

        public void setUserCareerQId(String UserCareerQId) {
            this.UserCareerQId = UserCareerQId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getCareerQType() {
            return CareerQType;
        }

        public void setCareerQType(int CareerQType) {
            this.CareerQType = CareerQType;
        }

        public String getForwartCount() {
            return ForwartCount;
        }

        public void setForwartCount(String ForwartCount) {
            this.ForwartCount = ForwartCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getStoreCount() {
            return StoreCount;
        }

        public void setStoreCount(String StoreCount) {
            this.StoreCount = StoreCount;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String IsCert) {
            this.IsCert = IsCert;
        }

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String IsSelfLike) {
            this.IsSelfLike = IsSelfLike;
        }

        /**
         * Declared after the accessors but works like the other fields: it holds the post's image
         * URLs, stays null if never set, and the setter keeps the caller's list itself.
         */
        private List<String> FeedImgUrlList;

        public List<String> getFeedImgUrlList() {
            return FeedImgUrlList;
        }

        public void setFeedImgUrlList(List<String> FeedImgUrlList) {
            this.FeedImgUrlList = FeedImgUrlList;
        }

        /**
         * Lets a caller choose the type code at creation. For example, new RowsBean(2) stores 2,
         * and getItemType later replaces it with 1.
         */
        public RowsBean(int itemType) {
            this.CareerQType = itemType;
        }

        /**
         * Declaring the int constructor removes Java's implicit no-argument one, so this explicit
         * constructor keeps no-argument creation possible. References start null and CareerQType
         * starts at 0.
         */
        public RowsBean() {

        }

        /**
         * Any stored value other than 1 is overwritten before returning. With CareerQType 0 (the
         * no-arg default) or 3, the field becomes 1 and 1 is returned; with 1 it returns 1
         * untouched. Every path yields 1, and the call can change the row's state.
         */
        @Override
        public int getItemType() {
            if (CareerQType != 1) {
                this.CareerQType = 1;
                return 1;
            }
            return CareerQType;
        }
    }
}
