/*
 * Data holders for one feed entry shown in detail: an outer record with the poster's profile
 * strings, counters, flags, image list, liker thumbnails and comments, plus an optional
 * `FeedContent` describing an embedded item. The embedded item is the nested `FeedContentBean`,
 * which can itself hold one `FeedContentChildBean`, so nesting stops at two levels below the
 * entry. No method computes or checks anything. Each getter returns its field and each setter
 * stores its argument as given, so a caller fills an instance field by field and reads it back the
 * same way.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

/**
 * Instances start with every reference field null and `ContentType` at 0; nothing here fills
 * defaults. Field names start with a capital letter, so any binding that matches keys to field
 * names expects that exact spelling, and renaming a field changes which key it binds.
 */
public class DynamicDetailsEntity {

    /**
     * Profile strings are stored unparsed; null and empty both pass through unchanged, so display
     * code has to handle both.
     */
    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String UserFeedId;
    private String Content;
    /**
     * The counters are Strings, not numbers, so arithmetic needs parsing first:
     * `Integer.parseInt("12")` gives 12, while null, "" or "1.2k" throw `NumberFormatException`.
     */
    private String LikeCount;
    /**
     * Spelled `ForwartCount`, matching its accessors `getForwartCount`/`setForwartCount`; the name
     * must stay as written for callers and for any name-based binding.
     */
    private String ForwartCount;
    private String CommentCount;
    private String StoreCount;
    /**
     * Kept as raw text; no date parsing or time-zone handling happens in this class.
     */
    private String CreateOn;
    private String FkValue;
    /**
     * The only scalar that is not a String; an entity whose type was never set reads 0, so 0
     * cannot be told apart from "not set".
     */
    private int ContentType;
    /**
     * Flags such as `IsCert`, `IsSelfLike` and `IsFollow` are Strings, so compare them with
     * `equals`, not `==`, and allow for null.
     */
    private String IsCert;
    private String IsSelfLike;
    private String CircleName;
    private String IsFollow;
    private String CircleId;
    /**
     * The name `FeedContentBean` here resolves to the nested
     * `DynamicDetailsEntity.FeedContentBean`, not the top-level class of the same name in this
     * package, because a member class shadows it; the two are unrelated types and one cannot be
     * assigned to the other.
     */
    private FeedContentBean FeedContent;
    /**
     * Stays null until a setter runs; check for null before iterating.
     */
    private List<String> FeedImgUrlList;
    private List<LikeHeaderImgsBean> LikeHeaderImgs;
    /**
     * With the wildcard element type, elements can only be read as `Object`, and the only value
     * `add` accepts is null.
     */
    private List<?> Comments;

    /**
     * Getters return the stored field with no copy or null check; the same pattern holds for each
     * accessor below.
     */
    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter `userId` differs from the field `UserId` only in case, which Java treats as a
     * different name, so the assignment needs no `this.` qualifier.
     */
    public void setUserId(String userId) {
        UserId = userId;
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

    /**
     * Returns 0 for an entity whose content type was never assigned.
     */
    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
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
     * Null when the entry embeds nothing; callers must test before reading the nested item.
     */
    public FeedContentBean getFeedContent() {
        return FeedContent;
    }

    public void setFeedContent(FeedContentBean feedContent) {
        FeedContent = feedContent;
    }

    /**
     * Returns the very list that was set, so adding or removing through it changes this entity's
     * list too.
     */
    public List<String> getFeedImgUrlList() {
        return FeedImgUrlList;
    }

    public void setFeedImgUrlList(List<String> feedImgUrlList) {
        FeedImgUrlList = feedImgUrlList;
    }

    public List<LikeHeaderImgsBean> getLikeHeaderImgs() {
        return LikeHeaderImgs;
    }

    public void setLikeHeaderImgs(List<LikeHeaderImgsBean> likeHeaderImgs) {
        LikeHeaderImgs = likeHeaderImgs;
    }

    /**
     * Elements come back typed as `Object`; callers must cast to whatever type they stored.
     */
    public List<?> getComments() {
        return Comments;
    }

    /**
     * Accepts any list type, for example `List<String>` or `List<Integer>`, because the parameter
     * is `List<?>`.
     */
    public void setComments(List<?> comments) {
        Comments = comments;
    }

    /**
     * Small record of one liker thumbnail: an id and a photo string. It is `static`, so it can be
     * created without an outer `DynamicDetailsEntity` instance.
     */
    public static class LikeHeaderImgsBean {
        /**
         * Does the same as the implicit no-argument constructor would; instantiating by reflection
         * relies on a no-argument constructor like this one.
         */
        public LikeHeaderImgsBean() {
        }

        private String UserId;
        private String PhotoMiddle;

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
    }

    /**
     * Embedded item of an entry: the same String fields as the top-level `FeedContentBean`, plus
     * an image list. Its own `FeedContent` is typed as `FeedContentChildBean`, which has no
     * further `FeedContent`, so the chain ends there.
     */
    public static class FeedContentBean {

        private String UserId;
        private String PhotoMiddle;
        private String RealName;
        private String NickName;
        private String QuesTitle;
        private String UserQuesId;
        private String AnswerId;
        private String VoteId;
        private String VoteTitle;
        private String ArticleId;
        private String Title;
        private String FirstImg;
        private String ColumnType;
        private String UserColumnId;
        private String ColumnTitle;
        private String Content;
        private String UserCareerQId;
        private String HideName;
        private String HideNameUrl;
        /**
         * An `int`, so it reads 0 until set; `FeedContentChildBean` has no counterpart field, so a
         * content type exists only at this level and on the outer entry.
         */
        private int ContentType;
        private String UserFeedId;
        /**
         * Second and last level of nesting; null when the embedded item wraps nothing further.
         */
        private FeedContentChildBean FeedContent;
        /**
         * Null until set; the getter hands back the same list instance without copying.
         */
        private List<String> FeedImgUrlList;
        private String VoteAnswerId;

        /**
         * These accessors sit above the others, but member order has no effect in Java, so they
         * can be moved freely.
         */
        public String getHideName() {
            return HideName;
        }

        public void setHideName(String hideName) {
            HideName = hideName;
        }

        public String getHideNameUrl() {
            return HideNameUrl;
        }

        public void setHideNameUrl(String hideNameUrl) {
            HideNameUrl = hideNameUrl;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public List<String> getFeedImgUrlList() {
            return FeedImgUrlList;
        }

        public void setFeedImgUrlList(List<String> feedImgUrlList) {
            FeedImgUrlList = feedImgUrlList;
        }

        public String getPhotoMiddle() {
            return PhotoMiddle;
        }

        public void setPhotoMiddle(String photoMiddle) {
            PhotoMiddle = photoMiddle;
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

        public String getQuesTitle() {
            return QuesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            QuesTitle = quesTitle;
        }

        public String getUserQuesId() {
            return UserQuesId;
        }

        public void setUserQuesId(String userQuesId) {
            UserQuesId = userQuesId;
        }

        public String getAnswerId() {
            return AnswerId;
        }

        public void setAnswerId(String answerId) {
            AnswerId = answerId;
        }

        public String getVoteId() {
            return VoteId;
        }

        public void setVoteId(String voteId) {
            VoteId = voteId;
        }

        public String getVoteTitle() {
            return VoteTitle;
        }

        public void setVoteTitle(String voteTitle) {
            VoteTitle = voteTitle;
        }

        public String getArticleId() {
            return ArticleId;
        }

        public void setArticleId(String articleId) {
            ArticleId = articleId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getFirstImg() {
            return FirstImg;
        }

        public void setFirstImg(String firstImg) {
            FirstImg = firstImg;
        }

        public String getColumnType() {
            return ColumnType;
        }

        public void setColumnType(String columnType) {
            ColumnType = columnType;
        }

        public String getUserColumnId() {
            return UserColumnId;
        }

        public void setUserColumnId(String userColumnId) {
            UserColumnId = userColumnId;
        }

        public String getColumnTitle() {
            return ColumnTitle;
        }

        public void setColumnTitle(String columnTitle) {
            ColumnTitle = columnTitle;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getUserCareerQId() {
            return UserCareerQId;
        }

        public void setUserCareerQId(String userCareerQId) {
            UserCareerQId = userCareerQId;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int contentType) {
            ContentType = contentType;
        }

        public String getUserFeedId() {
            return UserFeedId;
        }

        public void setUserFeedId(String userFeedId) {
            UserFeedId = userFeedId;
        }

        /**
         * Can be null; callers reading the child's fields must check first.
         */
        public FeedContentChildBean getFeedContent() {
            return FeedContent;
        }

        public void setFeedContent(FeedContentChildBean feedContent) {
            FeedContent = feedContent;
        }

        public String getVoteAnswerId() {
            return VoteAnswerId;
        }

        public void setVoteAnswerId(String voteAnswerId) {
            VoteAnswerId = voteAnswerId;
        }

        /**
         * Innermost level of an entry: mostly String fields, one image list, no `ContentType` and
         * no `FeedContent`, so any walk down the nesting ends here.
         */
        public static class FeedContentChildBean {
            /**
             * Same as the implicit no-argument constructor; being a `static` nested class, it can
             * be created without an enclosing instance.
             */
            public FeedContentChildBean() {
            }

            private String UserId;
            private String PhotoMiddle;
            private String RealName;
            private String QuesTitle;
            private String UserQuesId;
            private String AnswerId;
            private String VoteId;
            private String VoteTitle;
            private String ArticleId;
            private String Title;
            private String FirstImg;
            private String ColumnType;
            private String NickName;
            private String UserColumnId;
            private String ColumnTitle;
            private String Content;
            private String UserCareerQId;
            private String UserFeedId;
            private String VoteAnswerId;
            private String HideName;
            private String HideNameUrl;
            /**
             * Null until `setFeedImgUrlList` runs; no empty list is supplied by default.
             */
            private List<String> FeedImgUrlList;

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

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String realName) {
                RealName = realName;
            }

            public String getQuesTitle() {
                return QuesTitle;
            }

            public void setQuesTitle(String quesTitle) {
                QuesTitle = quesTitle;
            }

            public String getUserQuesId() {
                return UserQuesId;
            }

            public void setUserQuesId(String userQuesId) {
                UserQuesId = userQuesId;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this object.
             */
            public List<String> getFeedImgUrlList() {
                return FeedImgUrlList;
            }

            public void setFeedImgUrlList(List<String> feedImgUrlList) {
                FeedImgUrlList = feedImgUrlList;
            }

            public String getArticleId() {
                return ArticleId;
            }

            public void setArticleId(String articleId) {
                ArticleId = articleId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getFirstImg() {
                return FirstImg;
            }

            public void setFirstImg(String firstImg) {
                FirstImg = firstImg;
            }

            public String getColumnType() {
                return ColumnType;
            }

            public void setColumnType(String columnType) {
                ColumnType = columnType;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getVoteId() {
                return VoteId;
            }

            public void setVoteId(String voteId) {
                VoteId = voteId;
            }

            public String getVoteTitle() {
                return VoteTitle;
            }

            public void setVoteTitle(String voteTitle) {
                VoteTitle = voteTitle;
            }

            public String getUserColumnId() {
                return UserColumnId;
            }

            public void setUserColumnId(String userColumnId) {
                UserColumnId = userColumnId;
            }

            public String getColumnTitle() {
                return ColumnTitle;
            }

            public void setColumnTitle(String columnTitle) {
                ColumnTitle = columnTitle;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getAnswerId() {
                return AnswerId;
            }

            public void setAnswerId(String answerId) {
                AnswerId = answerId;
            }

            public String getUserCareerQId() {
                return UserCareerQId;
            }

            public void setUserCareerQId(String userCareerQId) {
                UserCareerQId = userCareerQId;
            }

            public String getUserFeedId() {
                return UserFeedId;
            }

            public void setUserFeedId(String userFeedId) {
                UserFeedId = userFeedId;
            }

            public String getVoteAnswerId() {
                return VoteAnswerId;
            }

            public void setVoteAnswerId(String voteAnswerId) {
                VoteAnswerId = voteAnswerId;
            }
            /**
             * These accessors follow the others without a blank line; spacing has no effect.
             */
            public String getHideName() {
                return HideName;
            }

            public void setHideName(String hideName) {
                HideName = hideName;
            }

            public String getHideNameUrl() {
                return HideNameUrl;
            }

            public void setHideNameUrl(String hideNameUrl) {
                HideNameUrl = hideNameUrl;
            }
        }
    }
}
