/*
 * Holds a single unread count as text; nothing here converts it, so a null or non-numeric value
 * reaches the caller as is.
 */
package com.bj.zchj.app.entities.message;

/**
 * 小秘书未读消息 (UserQuestion/GetUnreadCount): how many question invitations the user has not read
 * yet. The count is text like the other counts of the API, so parse it before numeric use; it is
 * null when the response leaves it out.
 */
public class UnreadMessage {

    private String UnreadCount;

    public String getUnreadCount() {
        return UnreadCount;
    }

    public void setUnreadCount(String UnreadCount) {
        this.UnreadCount = UnreadCount;
    }
}
