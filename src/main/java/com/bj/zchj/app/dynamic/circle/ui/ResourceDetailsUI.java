/*
 * Shows the details of a downloadable resource. jumpTo starts the activity with the id, and
 * onLoadData2Remote asks the presenter for the details. getHeadLineFeedDetailsSuc then fills the
 * header views, the web view and the like state from the returned entity. That entity gates
 * onClick: until it arrives, taps on like, comment or download do nothing. Likes are toggled
 * locally through mIsSelfLike and mLikeCount and sent to the presenter with no wait for a reply,
 * since SupportSuc is empty. The download button opens a share dialog whose success callback asks
 * the presenter to raise the download count.
 */
package com.bj.zchj.app.dynamic.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.browser.ZCWebView;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.contract.ResourceDetailsContract;
import com.bj.zchj.app.dynamic.circle.presenter.ResourceDetailsPresenter;
import com.bj.zchj.app.dynamic.details.ui.CommentListUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ResourceDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/***
 * 干货详情
 */

public class ResourceDetailsUI extends BaseActivity<ResourceDetailsPresenter> implements ResourceDetailsContract.View {
    private ZCWebView mWebView;
    //头条标题
    private TextView tv_title;
    //头条描述
    private TextView tv_content_describe;
    //用户头像
    private CircleImageView civ_user_head_portrait;
    //用户名称
    private TextView tv_user_name;
    //发布时间
    private TextView tv_time;
    //下载次数
    private TextView tv_download_num;
    //点赞布局
    private LinearLayout ll_fabulous;
    //评论布局
    private LinearLayout ll_comment;
    //下载的布局
    private TextView tv_download;
    //点赞数量
    private TextView tv_fabulous_number;
    //点赞图片
    private ImageView iv_fabulous;

    /**
     * Null until getHeadLineFeedDetailsSuc runs; onClick, onShareClick and the share dialog's
     * callback all read it.
     */
    private ResourceDetailsEntity mResourceDetailsEntity;
    /**
     * Created on the first download tap and reused afterwards; each show call passes fresh share
     * text.
     */
    private ShareDialog mShareDialog;
    /**
     * This is static, so it holds the id from the latest jumpTo call. onLoadData2Remote reads the
     * id from the Intent and uses this only when the Intent carries none.
     */
    private static String mResourceId = "";
    /***
     * 点赞数量
     */
    private int mLikeCount = 0;
    /***
     * 当前用户是否点赞
     */
    private String mIsSelfLike = "";


    /**
     * The id is stored before the activity starts and is also put into the Intent extras, so each
     * instance keeps its own id.
     */
    public static void jumpTo(Context context, String resourceId) {
        Intent intent = new Intent(context, ResourceDetailsUI.class);
        mResourceId = resourceId;
        intent.putExtra("resourceId", resourceId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_resource_details;
    }

    @Override
    protected void onInitView() {
        setShowView();
        setDefaultTitle("下载详情");
        // Binds the views that onInitListener and getHeadLineFeedDetailsSuc dereference, so it has
        // to run before either of them.
        initHeadView();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // These fields are assigned in initHeadView, so they are null if this runs before it.
        ll_fabulous.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        tv_download.setOnClickListener(this);
    }

    private void initHeadView() {
        tv_title = $(R.id.tv_title);
        tv_content_describe = $(R.id.tv_content_describe);
        civ_user_head_portrait = $(R.id.civ_user_head_portrait);
        tv_user_name = $(R.id.tv_user_name);
        tv_time = $(R.id.tv_time);
        tv_download_num = $(R.id.tv_download_num);
        ll_fabulous = $(R.id.ll_fabulous);
        tv_fabulous_number = $(R.id.tv_fabulous_number);
        iv_fabulous = $(R.id.iv_fabulous);
        ll_comment = $(R.id.ll_comment);
        tv_download = $(R.id.tv_download);
        //干货详情内容
        mWebView = $(R.id.webview);
        // Applies the shared web settings before any HTML is loaded into the view in
        // getHeadLineFeedDetailsSuc.
        AppUtils.webViewSettings(mWebView);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        // Until details load there is no resource id or user id to act on, so every tap handled
        // below is ignored.
        if (mResourceDetailsEntity == null) {
            return;
        }
        if (id == R.id.ll_fabulous) {
            //点赞
            if ("0".equals(mIsSelfLike)) {
                //当没有点赞的时候
                mLikeCount++;
                // "0" means not yet liked, so the count goes up by one, for example 5 becomes 6,
                // and the presenter is sent "1".
                mIsSelfLike = "1";
                mPresenter.Support(mResourceDetailsEntity.getResourceId() + "", "1", mResourceDetailsEntity.getUserId());
            } else if ("1".equals(mIsSelfLike)) {
                //当别点赞了取消点赞
                if (mLikeCount != 0) {
                    // The count never goes below zero: with a count of 0 and a flag of "1" it
                    // stays 0, yet "-1" is still sent.
                    mLikeCount--;
                }
                mIsSelfLike = "0";
                mPresenter.Support(mResourceDetailsEntity.getResourceId() + "", "-1", mResourceDetailsEntity.getUserId());
            }
            // If mIsSelfLike is anything other than "0" or "1", such as null or empty from the
            // server, neither branch runs and no request is sent; only the icon is redrawn.
            isFabulous();
        } else if (id == R.id.ll_comment) {
            //评论
            CommentListUI.jumpTo(this, mResourceDetailsEntity.getResourceId() + "", mResourceDetailsEntity.getUserId(), mResourceDetailsEntity.getCircleId(), 22);
        } else if (id == R.id.tv_download) {
            //下载
            onShareClick();
        }
    }

    /**
     * Builds the share text by string concatenation, so a null title, abstract, link, password or
     * app URL appears as the text "null".
     */
    private void onShareClick() {
        //分享的文本
        String content = "财务干货:" + mResourceDetailsEntity.getTitle() + "\n" + "摘要:" + mResourceDetailsEntity.getAbstract() + "\n" +
                "下载链接:" + mResourceDetailsEntity.getLinkUrl() + "\n" + "提取码:" + mResourceDetailsEntity.getPassword() + "\n \n" +
                "更多财税干货，请下载智财APP\n" + mResourceDetailsEntity.getAppUrl();
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this, 1) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // Each successful share reports one download to the server; tv_download_num on
                    // screen is not updated here.
                    mPresenter.updateDownloadCount(mResourceDetailsEntity.getResourceId());
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                }
            };
        }
        mShareDialog.show(content);
        mShareDialog.showWXShare();
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        // The Intent extra wins; the static mResourceId is used only when the extra is absent.
        String resourceId = getIntent().getStringExtra("resourceId");
        // The current user's id goes along so the server can return whether this user already
        // liked the resource.
        mPresenter.getResourceDetail(resourceId != null ? resourceId : mResourceId, PrefUtilsData.getUserId());
    }

    @Override
    public void getHeadLineFeedDetailsSuc(ResourceDetailsEntity mResourceDetailsEntity) {
        // Stored first, because onClick and onShareClick rely on it from now on.
        this.mResourceDetailsEntity = mResourceDetailsEntity;
        tv_title.setText(mResourceDetailsEntity.getTitle());
        tv_content_describe.setText(mResourceDetailsEntity.getAbstract());
        // The body is first wrapped and rewritten by getNewContent so that images fit the view
        // width; the base URL is null.
        mWebView.loadDataWithBaseURL(null, getNewContent(mResourceDetailsEntity.getContent()), "text/html", "UTF-8", null);
        ImageLoader.getInstance().load(mResourceDetailsEntity.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        tv_user_name.setText(mResourceDetailsEntity.getUserName());
        tv_time.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd, mResourceDetailsEntity.getCreateOn(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));
        // A null or empty download count is shown as "0".
        tv_download_num.setText(!TextUtils.isEmpty(mResourceDetailsEntity.getDownloadCount()) ? mResourceDetailsEntity.getDownloadCount() : "0");
        // TextUtils.isEmpty covers both null and empty, which become 0; any other non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        mLikeCount = !TextUtils.isEmpty(mResourceDetailsEntity.getLikeCount()) ? Integer.parseInt(mResourceDetailsEntity.getLikeCount()) : 0;
        // Copied exactly as the server sends it; onClick only acts when the value is "0" or "1".
        mIsSelfLike = mResourceDetailsEntity.getIsSelfLike();
        isFabulous();
        // Replaces the loading view shown by onLoadData2Remote.
        showNormalView();
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData mBaseResponseNoData) {
    }

    @Override
    public void SupportSuc(BaseResponseNoData mBaseResponseNoData) {

    }

    /***
     * 对网页的内容调整
     * @param content
     * @return
     */
    private String getNewContent(String content) {
        // Wraps the fragment in html and body tags and parses it with Jsoup. Every img gets
        // width="100%" and height="auto", so "<img src=a.png>" becomes "<img src=a.png width=100%
        // height=auto>". On any exception the wrapped but unmodified text is returned; a null
        // fragment becomes the text "null".
        String htmltext = "";
        try {
            htmltext = "<html><body>" + content + "</body></html>";
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    /***
     * 判断是否点赞
     */
    private void isFabulous() {
        // Only "1" shows the liked icon; null, empty, "0" or any other value shows the unliked
        // one.
        if (!StringUtils.isEmpty(mIsSelfLike) && mIsSelfLike.equals("1")) {
            iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
        } else {
            iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
        }
    }

    @Override
    public void onDestroy() {
        // WebView解决WebView占用的内存无法释放导致的内存泄露
        if (mWebView != null) {
            // The view is detached from its parent and its history is cleared before destroy. It
            // is then set to null so that this block is skipped if onDestroy runs again.
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            //清除历史记录
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        // super.onDestroy runs only after the web view is torn down.
        super.onDestroy();
    }

}
