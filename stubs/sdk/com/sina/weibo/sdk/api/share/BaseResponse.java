/*
 * Stand-in for com.sina.weibo.sdk.api.share.BaseResponse of the old Weibo share SDK (3.x), which
 * no registry here serves.
 */
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo client's answer to a request. errCode takes the SDK's values (WBConstants.ErrorCode):
 * 0 posted, 1 cancelled by the user, 2 failed (errMsg says why).
 */
public class BaseResponse {

    public int errCode;
    public String errMsg;
    public String transaction;
}
