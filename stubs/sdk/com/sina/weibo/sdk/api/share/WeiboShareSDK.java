/*
 * Stand-in for com.sina.weibo.sdk.api.share.WeiboShareSDK of the old Weibo share SDK (3.x), which
 * no registry here serves. Plain: it talks no Weibo protocol. With the Weibo app installed the
 * message's text and link go to it through the system's share intent; without it (as here) the
 * request is answered as failed, the way the client answers: the calling activity is started
 * again with the response, which handleWeiboResponse reads.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public final class WeiboShareSDK {

    /** The Weibo client's package. */
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String EXTRA_CODE = "_weibo_resp_errcode";
    static final String EXTRA_MESSAGE = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";
    static final int ERR_FAIL = 2;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(context.getApplicationContext(), appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final Context mContext;
        private final String mAppKey;

        ShareApi(Context context, String appKey) {
            mContext = context;
            mAppKey = appKey;
        }

        private boolean installed() {
            try {
                mContext.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp() {
            return installed() && mAppKey != null && !mAppKey.isEmpty();
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            if (installed() && request instanceof SendMultiMessageToWeiboRequest) {
                // Unlike the real SDK, which hands the whole message to the Weibo client, this
                // sends only the text and the card's link through a plain share intent. The
                // picture and the thumbnail are dropped, and no response ever comes back, so
                // handleWeiboResponse is never reached after a send that worked.
                Intent send = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text(((SendMultiMessageToWeiboRequest) request).multiMessage));
                activity.startActivity(send);
                return true;
            }
            Intent answer = new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_CODE, ERR_FAIL)
                    .putExtra(EXTRA_MESSAGE, "未安装微博客户端")
                    .putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(answer);
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_CODE, ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_MESSAGE);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }

        /** The post's words and link as one text. */
        private static String text(WeiboMultiMessage message) {
            StringBuilder text = new StringBuilder();
            if (message != null && message.textObject != null && message.textObject.text != null) {
                text.append(message.textObject.text);
            }
            if (message != null && message.mediaObject != null && message.mediaObject.actionUrl != null) {
                text.append(text.length() == 0 ? "" : " ").append(message.mediaObject.actionUrl);
            }
            return text.toString();
        }
    }
}
