/*
 * Holds a page of mixed rows for a multi-type list: each RowsBean reports its ContentType as its
 * adapter item type, and the constants name the codes the Chinese comment lists (1, 2, 4, 5).
 * getItemType returns the field with no check, so a row with any other code reaches the adapter
 * unchanged. Article, question, answer and circle fields share one row class, and each row uses
 * the fields that fit its type.
 */
package com.bj.zchj.app.entities.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class IndustryHeadlinesListEntity  implements Serializable {
    /**
     * Constants for ContentType values; no constant is declared for code 3.
     */
    public static final int TYPE_HEAD=1;
    public static final int TYPE_COLUMN=2;
    public static final int TYPE_QUESTION=4;
    public static final int TYPE_ANSWER=5;

    /**
     * Null until set; the getter hands back this same list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of any type; only ContentType tells the kinds apart, since the fields are shared.
     */
    public static class RowsBean implements MultiItemEntity{

        //行业头条 1  ， 关注的专栏 2， 问答4，回答5
        private int ContentType;

        private String Title;
        private String Abstract;
        private String LikeCount;
        private String CommentCount;
        private String ContentId;
        private String PublicTime;
        private String SourceName;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String photoMiddle) {
            PhotoMiddle = photoMiddle;
        }

        private String NickName;
        private String UserId;
        private String PhotoMiddle;
        /**
         * Starts false and changes only through setClicked; unlike most fields it is a boolean,
         * not a string.
         */
        private boolean isClicked = false;
        /**
         * May be null; the getter returns the stored list itself.
         */
        private List<String> Images;
        private String IsSelfLike;
        private String ReadNum;
        private String QuesContent;
        private String AnswerId;
        private String CompanyName;
        private String JobName;
        private String CircleId;
        private String CircleName;
        private String CircleLogo;

        public String getCircleId() {
            return CircleId;
        }

        public void setCircleId(String circleId) {
            CircleId = circleId;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String circleName) {
            CircleName = circleName;
        }

        public String getCircleLogo() {
            return CircleLogo;
        }

        public void setCircleLogo(String circleLogo) {
            CircleLogo = circleLogo;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        /**
         * Initialized to an empty string, so getCreateOn returns "" rather than null until
         * something assigns another value.
         */
        private String CreateOn = "";

        public int getContentType() {
            return ContentType;
        }

        /**
         * Changing this also changes the item type the adapter sees, because getItemType reads the
         * same field.
         */
        public void setContentType(int ContentType) {
            this.ContentType = ContentType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public List<String> getImages() {
            return Images;
        }

        public void setImages(List<String> Images) {
            this.Images = Images;
        }

        public String getPublicTime() {
            return PublicTime;
        }

        public void setPublicTime(String PublicTime) {
            this.PublicTime = PublicTime;
        }

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String isSelfLike) {
            IsSelfLike = isSelfLike;
        }

        public String getReadNum() {
            return ReadNum;
        }

        public void setReadNum(String readNum) {
            ReadNum = readNum;
        }

        public String getQuesContent() {
            return QuesContent;
        }

        public void setQuesContent(String quesContent) {
            QuesContent = quesContent;
        }

        public String getAnswerId() {
            return AnswerId;
        }

        public void setAnswerId(String answerId) {
            AnswerId = answerId;
        }

        /**
         * Bean-style boolean getter named after the field; its setter is setClicked.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public String getSourceName() {
            return SourceName;
        }

        public void setSourceName(String sourceName) {
            SourceName = sourceName;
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

        @Override
        public int getItemType() {
            // Returns the code as stored, for example 4 for a question row, with no fallback for
            // unknown values.
            return ContentType;
        }
    }
}
