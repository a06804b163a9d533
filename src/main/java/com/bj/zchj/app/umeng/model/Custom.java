package com.bj.zchj.app.umeng.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "custom" JSON of a push message, read with Gson when a notification is clicked.
 * noticeType 1 is a question the user asked, 2 an answer of the user, 3 a content notice whose
 * contentType says what contentId names (1 问答, 2 文章, 4 问答评论). Gson matches names exactly,
 * so both the API's capitalised keys and lower camel case keys are accepted. A missing number
 * reads as 0 and a missing id as null.
 */
public class Custom {

    @SerializedName(value = "NoticeType", alternate = {"noticeType"})
    private int noticeType;
    @SerializedName(value = "ContentType", alternate = {"contentType"})
    private int contentType;
    @SerializedName(value = "ContentId", alternate = {"contentId"})
    private String contentId;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String toString() {
        return "Custom{noticeType=" + noticeType
                + ", contentType=" + contentType
                + ", contentId='" + contentId + "'}";
    }
}
