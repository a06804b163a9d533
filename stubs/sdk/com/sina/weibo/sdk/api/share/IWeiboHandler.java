/*
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboHandler of the old Weibo share SDK (3.x), which
 * no registry here serves.
 */
package com.sina.weibo.sdk.api.share;

/** Receivers of what the Weibo client sends back. */
public interface IWeiboHandler {

    /** Told the answer to a request this app sent. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
