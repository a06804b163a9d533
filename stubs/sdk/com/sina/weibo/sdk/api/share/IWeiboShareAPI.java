/*
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboShareAPI of the old Weibo share SDK (3.x),
 * which no registry here serves.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/** The app's handle on the Weibo client (see WeiboShareSDK). */
public interface IWeiboShareAPI {

    /** Registers the app key with the Weibo client; false when there is no client. */
    boolean registerApp();

    /**
     * Hands the request to the Weibo client, which answers by starting the calling activity again
     * with the response (see handleWeiboResponse); false when the request could not be sent.
     */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads a response out of the intent the activity got; false when the intent holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
