/*
 * Shows a bottom dialog of share targets and carries out the chosen one, for a web page or a plain
 * text. show stores what to share and calls showDialog, which inflates the view once, resets which
 * entries are visible and shows the dialog. A click closes the dialog and goes to WeChat, Weibo,
 * the in-app repost hook or the clipboard. WeChat and Weibo answer later through WXEntryActivity
 * and WBShareActivity, which call onShareSuccess, onShareFail or onShareCancel on this object.
 * mType is fixed at construction and decides both the entries shown and the kind of WeChat
 * message.
 */
package com.bj.zchj.app.third.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.zchj.app.R;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.third.interfaces.OnShareListener;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.app.wbapi.WBShareActivity;
import com.bj.zchj.app.wxapi.WXEntryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享弹框：微信好友、微信朋友圈、微博、分享到智财动态、复制链接。
 * Callers subclass it and override onShareSuccess (the other app reported a finished share) and
 * onShareDynamic (the user chose to repost inside the app).
 * Type 0 shares a web page (show(url, image, title, content)); type 1 shares plain text (show(text)).
 */
public class ShareDialog implements View.OnClickListener, OnShareListener {

    /** The WeChat app id, the same one WXEntryActivity registers with. */
    private static final String WX_APP_ID = "";

    private final Activity mActivity;
    private final int mType;
    /**
     * Handed back to DialogUtils on each show, together with the dialog made last time.
     */
    private Dialog mDialog;
    /**
     * Null until the first show, then inflated once and reused.
     */
    private View mRootView;

    private String mUrl;
    private String mImageUrl;
    private String mTitle;
    private String mContent;

    public ShareDialog(Activity activity) {
        this(activity, 0);
    }

    /**
     * @param type 0 web page share, 1 plain text share
     */
    public ShareDialog(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    /** Shows the dialog for a web page. */
    public void show(String url, String imageUrl, String title, String content) {
        mUrl = url;
        mImageUrl = imageUrl;
        mTitle = title;
        mContent = content;
        showDialog();
    }

    /** Shows the dialog for a plain text. */
    public void show(String text) {
        // The page fields are cleared, so nothing from an earlier page share on the same dialog is
        // sent or copied.
        mUrl = "";
        mImageUrl = "";
        mTitle = "";
        mContent = text;
        showDialog();
    }

    /** Leaves only the WeChat entries. */
    public void showWXShare() {
        // Before the first show there is no view, so the call does nothing.
        if (mRootView != null) {
            mRootView.findViewById(R.id.tv_weibo).setVisibility(View.GONE);
            mRootView.findViewById(R.id.tv_share_dynamic).setVisibility(View.GONE);
            mRootView.findViewById(R.id.tv_copy_link).setVisibility(View.GONE);
        }
    }

    /** Hides "分享到智财动态". */
    public void setGoneLaunchDynamic() {
        if (mRootView != null) {
            mRootView.findViewById(R.id.tv_share_dynamic).setVisibility(View.GONE);
        }
    }

    private void showDialog() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mActivity).inflate(R.layout.third_dialog_share, null);
            // Listeners are set only once, at inflation, and later shows reuse them.
            mRootView.findViewById(R.id.tv_wechat).setOnClickListener(this);
            mRootView.findViewById(R.id.tv_wechat_moments).setOnClickListener(this);
            mRootView.findViewById(R.id.tv_weibo).setOnClickListener(this);
            mRootView.findViewById(R.id.tv_share_dynamic).setOnClickListener(this);
            mRootView.findViewById(R.id.tv_copy_link).setOnClickListener(this);
            mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        }
        // Every show starts with all entries; showWXShare/setGoneLaunchDynamic hide some after it.
        mRootView.findViewById(R.id.tv_share_dynamic).setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.tv_copy_link).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_weibo).setVisibility(View.VISIBLE);
        mDialog = DialogUtils.showBottomWindowDialog(mActivity, mDialog, mRootView);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog closes on every click, which is all tv_cancel needs, since it has no branch
        // of its own.
        dismiss();
        if (id == R.id.tv_wechat) {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.tv_wechat_moments) {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.tv_weibo) {
            // WBShareActivity posts through the Weibo client and reports back to this dialog
            WBShareActivity.share(mActivity, mUrl, mImageUrl, mContent == null ? "" : mContent, mTitle, this);
        } else if (id == R.id.tv_share_dynamic) {
            onShareDynamic();
        } else if (id == R.id.tv_copy_link) {
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The url is copied when there is one, otherwise the text: show("hello") leaves mUrl
            // empty, so "hello" is copied.
            String text = StringUtils.isEmpty(mUrl) ? mContent : mUrl;
            // A null content becomes an empty clip rather than a null one.
            cm.setPrimaryClip(ClipData.newPlainText("share", text == null ? "" : text));
            ToastUtils.popUpToast("已复制到剪贴板");
        }
    }

    /**
     * Sends to WeChat; its answer arrives through WXEntryActivity and ends in onShareSuccess,
     * onShareFail or onShareCancel.
     */
    private void shareToWeChat(int scene) {
        // The api object is made for each share, with signature checking turned on by the third
        // argument.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WX_APP_ID, true);
        // Without WeChat installed the share stops at a toast, and none of the callbacks run.
        if (!api.isWXAppInstalled()) {
            ToastUtils.popUpToast("您还未安装微信客户端");
            return;
        }
        api.registerApp(WX_APP_ID);
        // Registered on each share before the request goes out, so the handler is in place when
        // WeChat answers; any error code other than OK or user cancel counts as a failure.
        WXEntryActivity.registerWXHandler(new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    onShareSuccess();
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    onShareCancel();
                } else {
                    onShareFail();
                }
            }
        });
        WXMediaMessage message;
        // Type 1 sends the text alone, with the same text as its description and no thumbnail.
        if (mType == 1) {
            WXTextObject text = new WXTextObject();
            text.text = mContent;
            message = new WXMediaMessage(text);
            message.description = mContent;
            send(api, message, scene);
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = mUrl;
        message = new WXMediaMessage(page);
        message.title = mTitle;
        message.description = mContent;
        // Without an image url the page goes out at once, with no thumbnail.
        if (StringUtils.isEmpty(mImageUrl)) {
            send(api, message, scene);
            return;
        }
        // The thumbnail is kept small (WeChat refuses thumbs over 32 KB); without it the page is sent bare.
        final WXMediaMessage pageMessage = message;
        // The 100 by 100 target sets the size of the bitmap Glide delivers; the send happens from
        // the ready or failed callback, so the request waits for the image load.
        Glide.with(mActivity).asBitmap().load(mImageUrl).into(new CustomTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                pageMessage.setThumbImage(resource);
                send(api, pageMessage, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send(api, pageMessage, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void send(IWXAPI api, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds gives each request its own transaction string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /** The other app reported a finished share. */
    @Override
    public void onShareSuccess() {
        // The default is a toast; a subclass that overrides this replaces the toast unless it
        // calls super.
        ToastUtils.popUpToast("分享成功");
    }

    @Override
    public void onShareFail() {
        ToastUtils.popUpToast("分享失败");
    }

    @Override
    public void onShareCancel() {
        ToastUtils.popUpToast("取消分享");
    }

    /** The user chose "分享到智财动态"; the caller opens its repost screen. */
    public void onShareDynamic() {
    }
}
