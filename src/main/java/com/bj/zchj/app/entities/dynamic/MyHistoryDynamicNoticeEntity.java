/*
 * Wraps one page of notice rows, each a plain RowsBean whose fields, type codes included, are all
 * strings with pass-through accessors. Unlike the feed entities' int codes, ContentType,
 * NoticeType and ModuleType here are text, so callers compare strings and parse before using them
 * as numbers. RowsBean does not implement MultiItemEntity, so it carries no built-in item-type
 * mapping for an adapter.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class MyHistoryDynamicNoticeEntity {

    /**
     * Null until set; the getter returns this same list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One notice: who triggered it, the notice type and text, and the feed it points to via
     * UserFeedId.
     */
    public static class RowsBean {

        private String UserId;
        private String RealName;
        private String NickName;
        private String PhotoMiddle;
        private String IsCert;
        private String CompanyName;
        private String JobName;
        private String CareerName;
        /**
         * NoticeType and NoticeTypeCount are strings; a count must be parsed before arithmetic.
         */
        private String NoticeType;
        private String NoticeContent;
        private String CreateOn;
        /**
         * A string here, whereas the feed row elsewhere in this package types FeedContent as a
         * bean.
         */
        private String FeedContent;
        private String UserFeedId;
        private String NoticeTypeCount;
        private String ModuleType;
        /**
         * Kept as text, so a check such as equals("1") is needed instead of an int comparison.
         */
        private String ContentType;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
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

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String isCert) {
            IsCert = isCert;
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

        public String getCareerName() {
            return CareerName;
        }

        public void setCareerName(String careerName) {
            CareerName = careerName;
        }

        public String getNoticeType() {
            return NoticeType;
        }

        public void setNoticeType(String noticeType) {
            NoticeType = noticeType;
        }

        public String getNoticeContent() {
            return NoticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            NoticeContent = noticeContent;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public String getFeedContent() {
            return FeedContent;
        }

        public void setFeedContent(String feedContent) {
            FeedContent = feedContent;
        }

        public String getUserFeedId() {
            return UserFeedId;
        }

        public void setUserFeedId(String userFeedId) {
            UserFeedId = userFeedId;
        }

        public String getNoticeTypeCount() {
            return NoticeTypeCount;
        }

        public void setNoticeTypeCount(String noticeTypeCount) {
            NoticeTypeCount = noticeTypeCount;
        }

        public String getModuleType() {
            return ModuleType;
        }

        public void setModuleType(String moduleType) {
            ModuleType = moduleType;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }
    }
}
