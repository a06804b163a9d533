/*
 * Stand-in for com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest of the old Weibo share
 * SDK (3.x), which no registry here serves.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Asks the Weibo client to post a message. */
public class SendMultiMessageToWeiboRequest extends BaseRequest {

    public WeiboMultiMessage multiMessage;
}
