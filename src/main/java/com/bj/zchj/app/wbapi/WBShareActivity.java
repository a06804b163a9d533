/*
 * Shares a link, text and image to Weibo and reports the outcome. The static share call stores the
 * content and listener in static fields, then starts this activity. onCreate registers with the
 * Weibo SDK, loads the image through Glide, and then builds and sends a multi-part message.
 * Weibo's reply comes back through onNewIntent, where the SDK calls onResponse. onResponse maps
 * the error code to a listener callback and closes the page. Because the state is static, only one
 * share can be in flight; a later call overwrites the earlier values.
 */
package com.bj.zchj.app.wbapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bj.zchj.app.basic.base.BaseApplication;
import com.bj.zchj.app.third.interfaces.OnShareListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 微博分享页，用于接收微博的回调
 *
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI mWeiBoAPI;
    /**
     * Static so the values reach the new activity without intent extras; they stay set after the
     * share ends.
     */
    private static OnShareListener sOnShareListener;
    private static String sShareContent;
    private static String sShareUrl;
    private static String sFileUrl;
    private static String sShareTitle;

    /**
     * Store everything first, because onCreate of the started activity reads these fields.
     */
    public static void share(Context context, String url, String fileUrl, String content, String title, OnShareListener onShareListener) {
        sShareUrl = url;
        sFileUrl = fileUrl;
        sShareContent = content;
        sShareTitle = title;
        sOnShareListener = onShareListener;
        Intent intent = new Intent(context, WBShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeiBoAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiBoAPI.registerApp();  // 将应用注册到微博客户端
        // The image is loaded at 100x100 before sharing, which keeps the bitmap used as thumbnail
        // small; the share starts once loading finishes, without a picture when it fails.
        Glide.with(BaseApplication.getBaseApplication()).asBitmap().load(sFileUrl).into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                share(sShareUrl, resource, sShareContent, sShareTitle);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                share(sShareUrl, null, sShareContent, sShareTitle);
            }
        });
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void share(String url, Bitmap bitmap, String shareContent, String title) {
        // Sends one message holding text, image and a web page card, all built from the same
        // truncated text and bitmap.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        //分享文本内容
        TextObject textObject = new TextObject();
        // Caps the text at 100 characters; a 150-character text keeps only its first 100, and that
        // shortened text is also used for the card description and default text.
        if (shareContent.length() > 100) {
            shareContent = shareContent.substring(0, 100);
        }
        textObject.text = shareContent;
        weiboMessage.textObject = textObject;

        //分享图片内容
        ImageObject imageObject = new ImageObject();
        // The bitmap is null when the Glide load failed, so the image part is then empty.
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        //分享页面跳转
        WebpageObject webpageObject = new WebpageObject();
        // A new GUID per share gives each web page object its own identity.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = title;
        webpageObject.description = shareContent;
        webpageObject.setThumbImage(bitmap);
        webpageObject.actionUrl = url;
        webpageObject.defaultText = shareContent;
        weiboMessage.mediaObject = webpageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id of the request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        mWeiBoAPI.sendRequest(this, request);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 map to success, fail and cancel; any other code gives no callback but
        // still closes the page.
        if (baseResp.errCode == 0) {
            if (sOnShareListener != null)
                sOnShareListener.onShareSuccess();
        } else if (baseResp.errCode == 1) {
            if (sOnShareListener != null)
                sOnShareListener.onShareFail();
        } else if (baseResp.errCode == 2) {
            if (sOnShareListener != null)
                sOnShareListener.onShareCancel();
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The returned intent goes to the SDK with this activity as handler, which leads into
        // onResponse.
        mWeiBoAPI.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result closes the page without calling the listener.
        finish();
    }
}
