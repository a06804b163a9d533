/*
 * Stand-in for com.sina.weibo.sdk.api.share.BaseRequest of the old Weibo share SDK (3.x), which
 * no registry here serves.
 */
package com.sina.weibo.sdk.api.share;

/** A request to the Weibo client; the transaction comes back in its response. */
public abstract class BaseRequest {

    public String transaction;
}
