/*
 * Describes one feed content item: an `int` content type, profile strings, question, vote, article
 * and column fields, an image list and an optional nested item of this same type. Because
 * `FeedContent` refers back to this class, items can chain to any depth, unlike the two-level
 * nested classes in `DynamicDetailsEntity`. Everything is read and written through plain
 * accessors, with no checks.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

/**
 * Distinct from `DynamicDetailsEntity.FeedContentBean` despite the shared simple name; code inside
 * `DynamicDetailsEntity` that writes `FeedContentBean` gets the nested class, so this one must be
 * named with its full package there.
 */
public class FeedContentBean {

    private String UserFeedId;
    /**
     * Reads 0 until set, so 0 also stands for "never assigned".
     */
    private int ContentType;
    private String UserId;
    private String PhotoMiddle;
    private String RealName;
    private String NickName;
    /**
     * Question, vote, article and column fields are independent Strings; nothing here ties which
     * of them are filled to `ContentType`.
     */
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

    /**
     * Declared apart from the other fields with its accessors right after; declaration order does
     * not affect behaviour.
     */
    private String HideName;
    private String HideNameUrl;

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

    /**
     * Self-referencing: an item can wrap another item of the same type, and that one can wrap
     * another. A loop that follows `getFeedContent()` must stop at null, and if an item is set as
     * its own `FeedContent` (`a.setFeedContent(a)`) such a loop never ends.
     */
    private FeedContentBean FeedContent;

    public String getUserFeedId() {
        return UserFeedId;
    }

    public void setUserFeedId(String userFeedId) {
        UserFeedId = userFeedId;
    }

    /**
     * Returns 0 when no type was assigned.
     */
    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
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

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
    /**
     * The getter and setter come before the field they use; Java resolves fields regardless of
     * position, so this compiles and works the same.
     */
    public String getVoteAnswerId() {
        return VoteAnswerId;
    }

    public void setVoteAnswerId(String voteAnswerId) {
        VoteAnswerId = voteAnswerId;
    }

    private String VoteAnswerId;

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

    /**
     * Null when nothing is wrapped; this is the point where a walk down the chain should end.
     */
    public FeedContentBean getFeedContent() {
        return FeedContent;
    }

    public void setFeedContent(FeedContentBean feedContent) {
        FeedContent = feedContent;
    }


    /**
     * Declared at the end of the class, which has no effect; stays null until `setFeedImgUrlList`
     * is called.
     */
    private List<String> FeedImgUrlList;

    /**
     * Returns the stored list itself; edits through it change this item.
     */
    public List<String> getFeedImgUrlList() {
        return FeedImgUrlList;
    }

    public void setFeedImgUrlList(List<String> feedImgUrlList) {
        FeedImgUrlList = feedImgUrlList;
    }
}
