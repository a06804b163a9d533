/*
 * Holds a feed of content rows for an adapter from the BaseRecyclerViewAdapterHelper library. Each
 * RowsBean implements MultiItemEntity and reports its ContentType as its item type, and the
 * adapter uses that type to choose a layout for the row. The TYPE_ constants give names to the
 * values 1, 2, 4 and 5. Rows carry article, circle and author fields and String counters, plus a
 * local isClicked flag that is never part of the content values.
 */
package com.bj.zchj.app.entities.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CircleContentEntity {
    /**
     * A row's ContentType is compared against these values elsewhere; nothing in this class checks
     * that a row holds one of them.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_QUESTION = 4;
    public static final int TYPE_ANSWER = 5;

    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements MultiItemEntity {

        //自定义项
        private boolean isClicked=false;

        /**
         * Returns ContentType unchanged. For example, a row with ContentType 4 is treated as
         * TYPE_QUESTION, while a row whose type was never set reports the int default 0, which
         * matches none of the constants.
         */
        @Override
        public int getItemType() {
            return ContentType;
        }


        private String ContentId;
        private String Title;
        private String Abstract;
        private String SourceName;
        private String CircleId;
        private String CircleName;
        private String CircleLogo;
        private String NickName;
        private String PhotoMiddle;
        private String UserId;
        private String JobName;
        private String CompanyName;
        private String LikeCount;
        private String CommentCount;
        private String IsSelfLike;
        private String QuesContent;
        /**
         * The only int field in the row. Its value is the item type that getItemType hands to the
         * adapter.
         */
        private int ContentType;

        /**
         * Null until set; getImages returns the stored list itself, not a copy.
         */
        private List<String> Images;
        private String PublicTime;
        private String AnswerId;
        /**
         * Starts as "", so getCreateOn returns an empty string rather than null unless setCreateOn
         * stores something else, null included.
         */
        private String CreateOn="";
        private String ReadNum;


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

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String anAbstract) {
            Abstract = anAbstract;
        }

        /**
         * Returns the same value as getItemType; changing it with setContentType changes the row's
         * layout type as well.
         */
        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int contentType) {
            ContentType = contentType;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String likeCount) {
            LikeCount = likeCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String contentId) {
            ContentId = contentId;
        }

        public List<String> getImages() {
            return Images;
        }

        public void setImages(List<String> images) {
            Images = images;
        }

        public String getPublicTime() {
            return PublicTime;
        }

        public void setPublicTime(String publicTime) {
            PublicTime = publicTime;
        }

        public String getAnswerId() {
            return AnswerId;
        }

        public void setAnswerId(String answerId) {
            AnswerId = answerId;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String isSelfLike) {
            IsSelfLike = isSelfLike;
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
    }
}
