/*
 * Shows a headline article in a web view, with a bottom bar to like, comment on and share it. One
 * jumpTo passes the content id, list position, author id and category id, and the other passes an
 * ArticleInfo and its content id. onLoadData2Remote shows the loading view, then either asks the
 * presenter for details or, when an ArticleInfo is present, loads the built article URL directly.
 * getHeadLineFeedDetailsSuc keeps the returned entity, sets the title and loads either the source
 * URL or the built URL. The like, comment and share handlers act only once that entity is set, and
 * a like also posts a FabulousEvent so the headlines list can show the new count. Each web-chrome
 * client switches to the normal view the first time progress reaches 100.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.browser.ZCWebView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.contract.IndustryStroriesDetailsContract;
import com.bj.zchj.app.dynamic.details.data.ArticleInfo;
import com.bj.zchj.app.dynamic.details.presenter.IndustryStroriesDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名：IndustryStroriesDetailsUI
 * @描述：头条资讯详情界面
 */
public class IndustryStroriesDetailsUI extends BaseActivity<IndustryStroriesDetailsPresenter> implements IndustryStroriesDetailsContract.View, CommentListener {
    /**
     * Launch data is read from the Intent extras in onInitView, so each instance keeps its own.
     */
    private String mContentId;
    private int mPostion;
    /**
     * Only the ArticleInfo overload puts this in the Intent; the other one leaves it null.
     */
    private ArticleInfo mArticleInfo;
    private ZCWebView mZCWebView;
    private ZCWebView mWebView;
    private String mAuthorUserId;
    private String mNavId;
    private IndustryStroriesDetailsEntity mIndustryStroriesDetailsEntity;
    private ShareDialog mShareDialog;
    private TextView mTvTitle;

    private TextView tv_comment;
    private LinearLayout ll_fabulous;
    private ImageView iv_fabulous;
    private TextView tv_fabulous;
    private TextView tv_share;
    private FrameLayout fl;

    /**
     * A position of -1 stops a like from posting the list update event.
     */
    public static void jumpTo(Context context, String contentId, int position, String authorUserId, String navId) {
        Intent intent = new Intent(context, IndustryStroriesDetailsUI.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", position);
        intent.putExtra("authorUserId", authorUserId);
        intent.putExtra("navId", navId);
        context.startActivity(intent);
    }

    /**
     * @param articleInfo 文章对象
     */
    public static void jumpTo(Context context, ArticleInfo articleInfo) {
        Intent intent = new Intent(context, IndustryStroriesDetailsUI.class);
        intent.putExtra("articleInfo", articleInfo);
        // The content id is put in the Intent too, so mContentId is set in both routes and used
        // when building URLs.
        intent.putExtra("contentId", articleInfo.getContentId());
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_industry_strories_details;
    }

    @Override
    protected void onInitView() {
        mContentId = getIntent().getStringExtra("contentId");
        // Defaults to -1 when missing, as in the ArticleInfo route, which then sends no list
        // update.
        mPostion = getIntent().getIntExtra("position", -1);
        mAuthorUserId = getIntent().getStringExtra("authorUserId");
        mNavId = getIntent().getStringExtra("navId");
        // This is null in the first route; the ArticleInfo must be Serializable to travel this
        // way.
        mArticleInfo = (ArticleInfo) getIntent().getSerializableExtra("articleInfo");
        setShowView();

        mTvTitle = setDefaultTitle().setMiddleTitle("");
        // initHeadView binds mWebView here, before onLoadData2Remote uses it.
        initHeadView();
        tv_comment = $(R.id.tv_comment);
        ll_fabulous = $(R.id.ll_fabulous);
        iv_fabulous = $(R.id.iv_fabulous);
        tv_fabulous = $(R.id.tv_fabulous);
        tv_share = $(R.id.tv_share);
    }

    private void initHeadView() {
        mWebView = $(R.id.webview);
    }


    @Override
    protected void onInitListener() {
        super.onInitListener();
        tv_comment.setOnClickListener(this);
        ll_fabulous.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int viewId) {
        super.onClick(v, viewId);
        //点赞
        if (viewId == R.id.ll_fabulous) {
            // The entity is set only in getHeadLineFeedDetailsSuc, so taps before the details
            // arrive do nothing.
            if (mIndustryStroriesDetailsEntity != null) {
                String mIsSelfLike = mIndustryStroriesDetailsEntity.getIsSelfLike();
                int mLikeCount;
                // An empty like count counts as 0; any other value is parsed as an int.
                if (StringUtils.isEmpty(mIndustryStroriesDetailsEntity.getLikeCount())) {
                    mLikeCount = 0;
                } else {
                    mLikeCount = Integer.parseInt(mIndustryStroriesDetailsEntity.getLikeCount());
                }
                // "0" likes and "1" unlikes; for example, a count of "5" with "0" becomes 6 with
                // "1", and Support is sent with "1". Any other state leaves the count unchanged
                // but still runs the steps below.
                if (mIsSelfLike.equals("0")) {
                    mLikeCount = mLikeCount + 1;
                    mPresenter.Support(mIndustryStroriesDetailsEntity.getArticleId(), "2", "1", "");
                    mIsSelfLike = "1";
                } else if (mIsSelfLike.equals("1")) {
                    mLikeCount = mLikeCount - 1;
                    mPresenter.Support(mIndustryStroriesDetailsEntity.getArticleId(), "2", "-1", "");
                    mIsSelfLike = "0";
                }
                if (mPostion != -1) {
                    // Tells the headlines list of mNavId, the one this was opened from, to show
                    // the new count at mPostion, for example 5 likes becoming "6".
                    EventBus.getDefault().post(new Event.FabulousEvent(mPostion, "", mLikeCount + "", "industryHeadingsList" + mNavId));
                }

                // The new count and state are written back to the entity, so the next tap toggles
                // from them without a reload.
                mIndustryStroriesDetailsEntity.setLikeCount(mLikeCount + "");
                mIndustryStroriesDetailsEntity.setIsSelfLike(mIsSelfLike);
                // Only the like icon is changed here.
                isFabulous(mLikeCount + "", mIsSelfLike);
            }

        }
        // 评论
        else if (viewId == R.id.tv_comment) {
            if (mIndustryStroriesDetailsEntity != null) {
                // Opens the comment screen with module type 2, the article's circle id and the
                // author id from the launch extras.
                CommentListUI.jumpTo(this, mIndustryStroriesDetailsEntity.getArticleId(), mAuthorUserId, mIndustryStroriesDetailsEntity.getCircleId(), 2);
            }

        }
        // 分享
        else if (viewId == R.id.tv_share) {
            if (mIndustryStroriesDetailsEntity != null) {
                // The dialog is built once; its overrides read the entity field each time they
                // run.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this) {
                        @Override
                        public void onShareSuccess() {
                            super.onShareSuccess();
                            // After a successful share, a forward is recorded for the article
                            // through the presenter.
                            mPresenter.getAddForwart(mIndustryStroriesDetailsEntity.getArticleId(), "");
                        }

                        @Override
                        public void onShareDynamic() {
                            super.onShareDynamic();
                            LaunchShareDynamicUI.jumpTo(IndustryStroriesDetailsUI.this, 2, mIndustryStroriesDetailsEntity.getArticleId(), 2, "", "", mIndustryStroriesDetailsEntity.getAuthor(), mIndustryStroriesDetailsEntity.getTitle(), "");
                        }
                    };
                }

                // Same pattern as the page URL, but with "share" as the third argument instead of
                // "detail".
                String shareUrl = MessageFormat.format(HttpUtils.BASE_ARTICLE_URL, PrefUtilsData.getUserId(), mContentId, "share");
                // Uses the first article image, or Host.BASE_LOGO_URL when the list is null or
                // empty.
                String shareImageUrl = (mIndustryStroriesDetailsEntity.getImageList() == null || mIndustryStroriesDetailsEntity.getImageList().size() == 0) ? Host.BASE_LOGO_URL :
                        mIndustryStroriesDetailsEntity.getImageList().get(0);
                String shareContent = mIndustryStroriesDetailsEntity.getTitle();
                mShareDialog.show(shareUrl, shareImageUrl, "分享一条行业头条", shareContent);

                MLog.w("分享的头条页面：", shareUrl);
            }
        }
    }

    private void initTabViewPager() {
    }

    @Override
    protected void onLoadData2Remote() {
        // The loading view stays up until a chrome client below sees progress reach 100.
        showLoadingView();
        if (mArticleInfo == null) {
            mPresenter.getHeadLineFeedDetails(mContentId, "", PrefUtilsData.getUserId());
        } else {
            mTvTitle.setText(mArticleInfo.getTitle());
            AppUtils.webViewSettings(mWebView);
            // The "wisdomWill" bridge exposes JavaScriptImgbig to scripts on the built article
            // page.
            mWebView.addJavascriptInterface(new JavaScriptImgbig(this), "wisdomWill");
            String url = MessageFormat.format(HttpUtils.BASE_ARTICLE_URL, PrefUtilsData.getUserId(), mContentId, "detail");
            mWebView.loadUrl(url);
        }
        // In the details route, getHeadLineFeedDetailsSuc later replaces this client with its own.
        mWebView.setWebChromeClient(new WebChromeClient() {
            // is100 makes showNormalView run once per client, even if progress reports 100 again.
            boolean is100 = false;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && !is100) {
                    is100 = true;
                    showNormalView();
                }
            }
        });
    }


    @Override
    public void AddCommentSuc(CommentListEntity.RowsBean rowsBean) {
    }

    private void refreshCommentListData(CommentListEntity.RowsBean rowsBean) {
    }

    private void updateCommentCount() {
    }

    @Override
    public void SupportSuc(BaseResponseNoData baseResponseNoData, String mSupportState) {


    }

    @Override
    public void getHeadLineFeedDetailsSuc(IndustryStroriesDetailsEntity industryStroriesDetailsEntity) {
        // A null reply leaves the loading view showing.
        if (industryStroriesDetailsEntity != null) {
            // Any exception while loading is only printed, so the loading view can stay up.
            try {
                mIndustryStroriesDetailsEntity = industryStroriesDetailsEntity;
                mTvTitle.setText(mIndustryStroriesDetailsEntity.getTitle());
                AppUtils.webViewSettings(mWebView);
                String loadUrl;
                // As in the other routes, only an isSystem of "0" loads the source URL. The bridge
                // is removed for that page and added back for the built article URL.
                if (!StringUtils.isEmpty(industryStroriesDetailsEntity.getIsSystem()) && industryStroriesDetailsEntity.getIsSystem().equals("0")) {
                    loadUrl = industryStroriesDetailsEntity.getSourceUrl();
                    mWebView.removeJavascriptInterface("wisdomWill");
                    mWebView.loadUrl(industryStroriesDetailsEntity.getSourceUrl());
                } else {
                    mWebView.addJavascriptInterface(new JavaScriptImgbig(this), "wisdomWill");
                    loadUrl = MessageFormat.format(HttpUtils.BASE_ARTICLE_URL, PrefUtilsData.getUserId(), mContentId, "detail");
                    mWebView.loadUrl(loadUrl);
                }
                // This replaces the client set in onLoadData2Remote and starts with its own is100
                // flag set to false.
                mWebView.setWebChromeClient(new WebChromeClient() {
                    boolean is100 = false;

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (newProgress == 100 && !is100) {
                            is100 = true;
                            showNormalView();
                        }
                    }
                });
                MLog.w("加载的头条页面：", loadUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryHeadlinesListEntity) {

    }

    @Override
    public void getHeadLineFeedListErr(int errCode) {

    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData baseResponseNoData) {

    }

    /**
     * An empty count changes nothing; otherwise "1" shows the liked icon and any other value shows
     * the unliked one.
     */
    private void isFabulous(String count, String isOrNot) {
        if (!StringUtils.isEmpty(count)) {
            //是不是已经点赞了  1是
            if (!StringUtils.isEmpty(isOrNot) && isOrNot.equals("1")) {
                iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
            } else {
                iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The view is removed from its parent, which is cast to ViewGroup, before its history
            // is cleared and it is destroyed; super.onDestroy runs last.
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDeleteCommentList(int position) {

    }

    @Override
    public void onUpdateCommentValue(int position, CommentListEntity.RowsBean rowsBean) {

    }

    @Override
    public void onShowCommentDialog() {

    }
}
