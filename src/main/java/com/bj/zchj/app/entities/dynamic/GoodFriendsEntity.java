/*
 * Wraps one page of feed rows for a list adapter: the outer class only holds the rows, and each
 * RowsBean carries one item's author data, counters, optional question-and-answer data and an int
 * ContentType. RowsBean implements the adapter library's MultiItemEntity, so the adapter learns
 * each row's layout from getItemType. That method also writes a normalized code back into
 * ContentType, so the item type and the value getContentType returns can change after the adapter
 * first asks for the type. Every other member is a plain field with an accessor that stores or
 * returns the value unchanged.
 */
package com.bj.zchj.app.entities.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodFriendsEntity {

    /**
     * Null until setRows is called or a deserializer fills it; the getter returns this same list,
     * so callers that change it change the entity.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One feed item; fields are declared both above and below the accessors, and Java allows them
     * in any order.
     */
    public static class RowsBean implements MultiItemEntity{
        /**
         * Flags kept as strings, not booleans, so callers compare text values.
         */
        private String IsSelf;
        private String  IsFollow;
        //圈子ID
        private String CircleId;
        /**
         * Starts at 0 when the no-arg constructor is used, and getItemType later turns that 0 into
         * 1.
         */
        private int ContentType;

        /**
         * Question fields; Answer holds the nested answer rows, and AnswerCount is a string that
         * callers must parse to count.
         */
        private String UserQuesId;
        private String AnswerCount;
        private String QuesTitle;
        private List<AnswerBean> Answer;

        /**
         * Leaves every field at its Java default: null references and ContentType 0.
         */
        public RowsBean() {
        }

        public String getUserQuesId() {
            return UserQuesId;
        }

        public void setUserQuesId(String userQuesId) {
            UserQuesId = userQuesId;
        }

        public String getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(String answerCount) {
            AnswerCount = answerCount;
        }

        public String getQuesTitle() {
            return QuesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            QuesTitle = quesTitle;
        }

        public List<AnswerBean> getAnswer() {
            return Answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            Answer = answer;
        }

        /**
         * One answer under a question: its id, text, and the answering user's name, photo and id.
         */
        public static class AnswerBean {
            private String AnswerId;
            private String Content;
            private String PhotoMiddle;
            private String NickName;
            private String UserId;

            public String getAnswerId() {
                return AnswerId;
            }

            public void setAnswerId(String answerId) {
                AnswerId = answerId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getPhotoMiddle() {
                return PhotoMiddle;
            }

            public void setPhotoMiddle(String photoMiddle) {
                PhotoMiddle = photoMiddle;
            }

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
        }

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

        /**
         * Returns the raw field, which may still hold an unsupported code if getItemType has not
         * yet run on this row.
         */
        public int getContentType() {
            return ContentType;
        }

        /**
         * Stores any value without a check; an unsupported code is only replaced on the next
         * getItemType call.
         */
        public void setContentType(int contentType) {
            ContentType = contentType;
        }

        public String getRecordId() {
            return RecordId;
        }

        public void setRecordId(String recordId) {
            RecordId = recordId;
        }

        public String getUserFeedId() {
            return UserFeedId;
        }

        public void setUserFeedId(String userFeedId) {
            UserFeedId = userFeedId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String likeCount) {
            LikeCount = likeCount;
        }

        public String getIsTipOff() {
            return IsTipOff;
        }

        public void setIsTipOff(String isTipOff) {
            IsTipOff = isTipOff;
        }

        /**
         * The name is spelled ForwartCount, and that spelling is used for the getter, setter and
         * field alike.
         */
        public String getForwartCount() {
            return ForwartCount;
        }

        public void setForwartCount(String forwartCount) {
            ForwartCount = forwartCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        public String getStoreCount() {
            return StoreCount;
        }

        public void setStoreCount(String storeCount) {
            StoreCount = storeCount;
        }

        public String getIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(String isSelf) {
            IsSelf = isSelf;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public String getFkValue() {
            return FkValue;
        }

        public void setFkValue(String fkValue) {
            FkValue = fkValue;
        }

        public String getIsCert() {
            return IsCert;
        }

        public void setIsCert(String isCert) {
            IsCert = isCert;
        }

        public String getIsSelfLike() {
            return IsSelfLike;
        }

        public void setIsSelfLike(String isSelfLike) {
            IsSelfLike = isSelfLike;
        }

        public FeedContentBean getFeedContent() {
            return FeedContent;
        }

        public void setFeedContent(FeedContentBean feedContent) {
            FeedContent = feedContent;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String circleName) {
            CircleName = circleName;
        }

        public String getIsFollow() {
            return IsFollow;
        }

        public void setIsFollow(String isFollow) {
            IsFollow = isFollow;
        }

        public String getCircleId() {
            return CircleId;
        }

        public void setCircleId(String circleId) {
            CircleId = circleId;
        }

        /**
         * May be null when no image list was set; callers must check before iterating.
         */
        public List<String> getFeedImgUrlList() {
            return FeedImgUrlList;
        }

        public void setFeedImgUrlList(List<String> feedImgUrlList) {
            FeedImgUrlList = feedImgUrlList;
        }

        /**
         * Counters such as LikeCount and CommentCount below are strings, so arithmetic needs
         * parsing first.
         */
        private String UserId;

        private String RealName;
        private String NickName;
        private String PhotoMiddle;
        private String CompanyName;
        private String JobName;

        private String RecordId;
        private String UserFeedId;
        private String Content;
        private String LikeCount;
        private String IsTipOff;
        private String ForwartCount;
        private String CommentCount;
        private String StoreCount;

        private String IsCert;
        private String CreateOn;
        private String CircleName;
        private String FkValue;
        private String IsSelfLike;
        private FeedContentBean FeedContent;

        private List<String> FeedImgUrlList;

        /**
         * Stores the code as given; it is checked only later, in getItemType.
         */
        public RowsBean(int ContentType){
           this.ContentType=ContentType;

        }

        // Unsupported content types are reset to type 1
        @Override
        public int getItemType() {
            // Allowed codes are 1, 2, 3, 4, 5, 6, 7, 10 and 15; for example a row built with 8 has
            // its field overwritten to 1, so getItemType and later getContentType both return 1,
            // while 10 passes through unchanged.
            if(ContentType != 1 && ContentType != 2 && ContentType != 3 && ContentType != 4 && ContentType != 5 && ContentType != 10
                    && ContentType != 6 && ContentType != 7 && ContentType != 15){
                ContentType = 1;
            }
            // Returns the field itself, which now holds either the original allowed code or 1.
            return ContentType;
        }
    }
}
