/*
 * Shows one column article and its author in a native header above a web page, with tabs for
 * comments, likes and shares. The column id comes from the launching Intent and is used to load
 * the article page. When the page first reaches full progress, the presenter is asked for the
 * column details. Its success callback stores the entity and fills the header, subscribe label,
 * like icon and the three list fragments. Clicks on subscribe, like, comment and share then call
 * the presenter. Its success callbacks update the label or push a row into the matching fragment,
 * while mCommentCount and mLikeCount track totals locally.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.contract.SpecialColumnDetailsContract;
import com.bj.zchj.app.dynamic.details.fragment.FabulousListUI;
import com.bj.zchj.app.dynamic.details.fragment.ShareListUI;
import com.bj.zchj.app.dynamic.details.presenter.SpecialColumnDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.entities.dynamic.SpecialColumnDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情
 */
public class SpecialColumnDetailsUI extends BaseActivity<SpecialColumnDetailsPresenter> implements SpecialColumnDetailsContract.View, CommentListener {

    // 弹窗分享操作
    private ShareDialog mShareDialog;

    // 专栏实体类
    private SpecialColumnDetailsEntity mSpecialColumnDetailsEntity;


    // 关联动态的用户的头像
    private CircleImageView civ_user_head_portrait;
    // 关联动态的用户的昵称、公司和职位
    private TextView tv_user_company_name_and_position;
    /**
     * Shows the article page. Its settings are applied by AppUtils.webViewSettings in onInitView
     * before onLoadData2Remote loads a URL into it.
     */
    private WebView wv_webview;

    private TextView tv_title;

    private TextView tv_content_describe;// 内容

    // 图片数量的类
    private NinePictureGridView ninePicGridView;

    /**
     * These three fragments are built in setViewPagerData and stay null until the column details
     * arrive, which is why the success callbacks check them for null.
     */
    private FabulousListUI mDynamicFabulousListUI;// 点赞列表
    private ShareListUI mDynamicShareListUI;//分享列表
    private com.bj.zchj.app.dynamic.details.fragment.CommentListUI mDynamicCommentListUI;//评论列表

    private TextView tv_add_follow;// 订阅

    /**
     * Created on the first call to showCommentDialog and then reused, so its send listener is
     * attached only once.
     */
    private InputCommentDialog mInputCommentDialog;

    // 默认-为未订阅
    private String mIsSubscribe = "0";
    // 用户专栏ID
    private String mUserColumnId;

    /**
     * The "userColumnId" extra key must match the key that onInitView reads back.
     */
    public static void jumpTo(Context mContext, String userColumnId) {
        Intent intent = new Intent(mContext, SpecialColumnDetailsUI.class);
        intent.putExtra("userColumnId", userColumnId);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_special_column_details;
    }

    @Override
    protected void onInitView() {
        // getStringExtra returns null when the activity was started without this extra, and that
        // null then flows into the page URL and the detail request.
        mUserColumnId = getIntent().getStringExtra("userColumnId");
        setShowView();

        setDefaultTitle("专栏");

        // 用户头像
        civ_user_head_portrait = (CircleImageView) $(R.id.civ_user_head_portrait);
        // 用户的昵称、公司和职位
        tv_user_company_name_and_position = (TextView) $(R.id.tv_user_company_name_and_position);

        wv_webview = (WebView) $(R.id.wv_webview);
        AppUtils.webViewSettings(wv_webview);

        // 标题
        tv_title = (TextView) $(R.id.tv_title);

        // 描述内容
        tv_content_describe = (TextView) $(R.id.tv_content_describe);

        // 图片列表类
        ninePicGridView = (NinePictureGridView) $(R.id.nine_grid);

        // 订阅
        tv_add_follow = (TextView) $(R.id.tv_add_follow);

        rb_fabulous = (RadioButton) $(R.id.rb_fabulous);
        rb_no_like = (RadioButton) $(R.id.rb_no_like);

        ll_input_content = $(R.id.ll_input_content);

        // onInitListener calls setOnClickListener on these views, so they must already be bound
        // here.
        iv_share = (ImageView) $(R.id.iv_share);
        iv_fabulous = (ImageView) $(R.id.iv_fabulous);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();

        // 订阅
        tv_add_follow.setOnClickListener(this);

        // Taps on the bottom input bar reach onClick, which opens the comment dialog.
        ll_input_content.setOnClickListener(this);

        iv_share.setOnClickListener(this);
        iv_fabulous.setOnClickListener(this);
    }


    // 专栏详情加载URL
    @Override
    protected void onLoadData2Remote() {
        // The loading view stays until getColumnDetailSuc switches to showNormalView.
        showLoadingView();
        // MessageFormat puts the signed-in user id, the column id and "detail" into argument
        // indexes 0, 1 and 2 of the URL pattern. The share link in onClick uses the same pattern
        // with "share".
        String url = MessageFormat.format(HttpUtils.BASE_SPECIAL_COLUMN_URL, PrefUtilsData.getUserId(), mUserColumnId, "detail");
        wv_webview.loadUrl(url);
        wv_webview.setWebChromeClient(new WebChromeClient() {
            // Latch for this client. onProgressChanged can report 100 more than once, and this
            // keeps the detail request, and so the tab setup, to a single run.
            boolean is100 = false;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 页面首次加载到100时获取专栏详情
                if (newProgress == 100 && !is100) {
                    is100 = true;
                    // Details are requested only after the page has loaded. If the page never
                    // reaches 100, the entity stays null and onClick ignores the handled buttons.
                    mPresenter.getColumnDetail(mUserColumnId);
                }
            }
        });
        MLog.w("加载的专栏页面：",url);
    }


    /**
     * 显示用户的信息
     */
    private void showUserInfo(SpecialColumnDetailsEntity nineDynamicEntity) {

        // 加载发布用户的头像
        ImageLoader.getInstance().load(nineDynamicEntity.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        // 用户的昵称、公司和职位
        String user_name_company_position = nineDynamicEntity.getNickName() + " "
                + nineDynamicEntity.getCompanyName() + " " + nineDynamicEntity.getJobName();
        // The string is joined with single spaces, for example "Lee Acme Engineer"; a null part is
        // written as "null" by string concatenation.
        tv_user_company_name_and_position.setText(user_name_company_position);

        // The subscribe button is made visible only when the column has an author id that differs
        // from the signed-in user. Otherwise it keeps its layout visibility.
        if (nineDynamicEntity.getUserId() != null && !PrefUtilsData.getUserId().equals(nineDynamicEntity.getUserId())) {
            tv_add_follow.setVisibility(View.VISIBLE);
        }

        // Html.fromHtml turns markup and entities into plain text. For example, "A&amp;B" is shown
        // as "A&B".
        String html_title = Html.fromHtml(nineDynamicEntity.getColumnTitle()).toString();

        // 标题
        tv_title.setText(html_title);
        // 描述内容
        tv_content_describe.setText(nineDynamicEntity.getContent());

        // The server value drives the label. A null here would make showIsSubscribe throw, and
        // getColumnDetailSuc would catch it and skip the remaining steps.
        mIsSubscribe = nineDynamicEntity.getIsSubscribe();

        showIsSubscribe();
    }

    /**
     * 显示订阅状态
     */
    public void showIsSubscribe() {

        // "0" shows the blue subscribe prompt. Every other value, not only "1", shows the grey
        // subscribed label.
        if (mIsSubscribe.equals("0")) {
            tv_add_follow.setText("+订阅TA的专栏");
            tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
        } else {
            tv_add_follow.setText("已订阅");
            tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_6E7686));
        }
    }


    /*****
     * 图片列表
     ****/
    private void showImageList(SpecialColumnDetailsEntity nineDynamicEntity) {
        // The images are copied into a final list so the click lambda can capture it. A null or
        // empty image list hides the grid.
        final ArrayList<String> list = new ArrayList<>();
        List<String> imageList = nineDynamicEntity.getImageList();

        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                list.add(imageList.get(i));
            }
        }

        if (list.size() == 0) {
            ninePicGridView.setVisibility(View.GONE);
        } else {
            ninePicGridView.setVisibility(View.VISIBLE);

            ninePicGridView.setUrls(list);

            // 点击查看大图
            ninePicGridView.setOnItemClickListener((position, v) -> {
                // Passes the full list and the tapped index so the preview opens on the image that
                // was tapped.
                PreviewImageUI.JumpTo(SpecialColumnDetailsUI.this, list, position, v);
            });
        }
    }

    /**
     * Set from the server in setViewPagerData, then changed by onUpdateCommentValue (+count) and
     * onDeleteCommentList (-count). mLikeCount is also set there and moves by one on each like
     * tap.
     */
    private int mCommentCount = 0;// 评论数量
    private int mLikeCount = 0;// 点赞

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The entity is null until details load, so these buttons do nothing before that.
        // super.onClick has already run, so base handling is unaffected.
        if (mSpecialColumnDetailsEntity == null) return;

        int id = view.getId();
        if (id == R.id.tv_add_follow) {// 添加订阅

            // The field flips before the request: "0" becomes "1" and "1" becomes "0", and any
            // other value is sent unchanged. The label follows only when getAddSubscribeSuc calls
            // showIsSubscribe.
            if (mIsSubscribe.equals("0")) {
                mIsSubscribe = "1";
            } else if (mIsSubscribe.equals("1")) {
                mIsSubscribe = "0";
            }

            // Uses the same "10" type code that the comment, like and list calls in this class
            // pass.
            mPresenter.getAddSubscribe("10", mSpecialColumnDetailsEntity.getUserColumnId(), mIsSubscribe);

        } else if (id == R.id.ll_input_content) {//底部进行评论
            showCommentDialog();

        } else if (id == R.id.iv_fabulous) {//是否点赞
            // A flag of "0" adds a like (count +1, sends "1"), and "1" removes it (count -1, sends
            // "-1"). Any other value sends nothing and keeps the flag.
            String selfLike = mSpecialColumnDetailsEntity.getIsSelfLike();
            String mIsSelfLike = selfLike;

            if ("0".equals(selfLike)) {
                mLikeCount++;
                mIsSelfLike = "1";
                mPresenter.Support(mSpecialColumnDetailsEntity.getUserColumnId(), "10", "1", mSpecialColumnDetailsEntity.getUserId());
            } else if ("1".equals(selfLike)) {
                mLikeCount--;
                mIsSelfLike = "0";
                mPresenter.Support(mSpecialColumnDetailsEntity.getUserColumnId(), "10", "-1", mSpecialColumnDetailsEntity.getUserId());
            }

            mSpecialColumnDetailsEntity.setLikeCount("0");
            // The new flag is stored in the entity right away, so the next tap toggles back
            // without waiting for SupportSuc.
            mSpecialColumnDetailsEntity.setIsSelfLike(mIsSelfLike);
            // isFabulous only checks that its first argument is non-empty, so the icon follows the
            // new flag alone.
            isFabulous("0", mIsSelfLike);

        } else if (id == R.id.iv_share) {//分享
            if (mSpecialColumnDetailsEntity != null) {
                // The dialog is built once, and its callbacks read mSpecialColumnDetailsEntity
                // when they fire rather than when it is created.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(SpecialColumnDetailsUI.this) {
                        @Override
                        public void onShareSuccess() {
                            super.onShareSuccess();
                            // Records the forward with the presenter; getAddForwartSuc then adds
                            // the signed-in user's row to the share tab.
                            mPresenter.getAddForwart(mSpecialColumnDetailsEntity.getUserColumnId(), mSpecialColumnDetailsEntity.getUserId());
                        }

                        @Override
                        public void onShareDynamic() {
                            super.onShareDynamic();
                            LaunchShareDynamicUI.jumpTo(SpecialColumnDetailsUI.this, 2,
                                    mSpecialColumnDetailsEntity.getUserColumnId(), 2, mSpecialColumnDetailsEntity.getUserId(), "",
                                    mSpecialColumnDetailsEntity.getNickName(), mSpecialColumnDetailsEntity.getColumnTitle(), mSpecialColumnDetailsEntity.getColumnType());
                        }
                    };
                }

                String shareUrl = MessageFormat.format(HttpUtils.BASE_SPECIAL_COLUMN_URL, PrefUtilsData.getUserId(), mUserColumnId, "share");
                String mCover;// 封面

                // The cover is the first column image. If there are no images, the author's
                // middle-size photo is used instead.
                if (mSpecialColumnDetailsEntity.getImageList() != null && mSpecialColumnDetailsEntity.getImageList().size() != 0) {
                    mCover = mSpecialColumnDetailsEntity.getImageList().get(0);
                } else {
                    mCover = mSpecialColumnDetailsEntity.getPhotoMiddle();// 封面
                }

                String columnTitle = mSpecialColumnDetailsEntity.getColumnTitle();// 标题
                mShareDialog.show(shareUrl, mCover, "分享一条专栏文章", columnTitle);
                MLog.w("分享专栏的地址：",shareUrl);
            }
        }
    }


    // 获取专栏详情
    @Override
    public void getColumnDetailSuc(SpecialColumnDetailsEntity specialColumnDetailsEntity) {
        // Any exception is printed and the remaining steps are skipped, leaving the screen partly
        // filled. For example, a non-numeric count makes Integer.parseInt throw in
        // setViewPagerData.
        try {
            showNormalView();// 切换到正常显示模式

            mSpecialColumnDetailsEntity = specialColumnDetailsEntity;

            showUserInfo(specialColumnDetailsEntity);// 用户信息

            // Must run after the entity is stored, because setViewPagerData reads it through the
            // field.
            setViewPagerData();// 显示内容

            // mLikeCount now holds the parsed server count, so for 12 likes it passes "12", and
            // the icon follows the server's own-like flag.
            isFabulous(mLikeCount + "", specialColumnDetailsEntity.getIsSelfLike());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View ll_input_content;
    private TabLayout tl_tab_layout;
    private ViewPager viewpager;
    /**
     * setViewPagerData appends to these lists, and the is100 latch keeps that to one details load
     * for each page client.
     */
    private ArrayList<String> mTabTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mPagerAdapter;

    private RadioButton rb_fabulous;
    private RadioButton rb_no_like;

    private ImageView iv_share;
    private ImageView iv_fabulous;

    private void setViewPagerData() {
        tl_tab_layout = (TabLayout) $(R.id.tl_tab_layout);
        viewpager = (ViewPager) $(R.id.viewpager);

        String mCircleId = mSpecialColumnDetailsEntity.getUserColumnId();// 专栏id
        String mCircleUserId = mSpecialColumnDetailsEntity.getUserId();// 专栏发布用户id

        // The comment fragment reports back through this activity as its CommentListener: dialog
        // requests, added counts and deleted counts.
        mDynamicCommentListUI = com.bj.zchj.app.dynamic.details.fragment.CommentListUI.getInstance(mCircleId, "10");
        mDynamicCommentListUI.setDynamicDetailsListener(SpecialColumnDetailsUI.this);
        mDynamicFabulousListUI = FabulousListUI.getInstance(mCircleId, "10", mCircleUserId);
        mDynamicShareListUI = ShareListUI.getInstance(mCircleId, "10", mCircleUserId);

        // The fragment order must match the title indexes below: 0 comments, 1 likes, 2 shares.
        mFragmentList.add(mDynamicCommentListUI);
        mFragmentList.add(mDynamicFabulousListUI);
        mFragmentList.add(mDynamicShareListUI);// 分享

        mTabTitleList.add(0, "评论");
        mTabTitleList.add(1, "点赞");
        mTabTitleList.add(2, "分享");
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), 1, mFragmentList, mTabTitleList);
        // A limit of 3 keeps every fragment alive on either side of the current tab, so each list
        // keeps its rows when tabs switch.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        viewpager.setAdapter(mPagerAdapter);
        tl_tab_layout.setupWithViewPager(viewpager);


        // An empty count becomes 0, and "7" becomes 7. Text that is not a number throws
        // NumberFormatException, which getColumnDetailSuc catches.
        mCommentCount = StringUtils.isEmpty(mSpecialColumnDetailsEntity.getCommentCount()) ? 0 : Integer.parseInt(mSpecialColumnDetailsEntity.getCommentCount());
        mLikeCount = StringUtils.isEmpty(mSpecialColumnDetailsEntity.getLikeCount()) ? 0 : Integer.parseInt(mSpecialColumnDetailsEntity.getLikeCount());
        refreshCommentTabCount();
    }


    // 判断点赞
    private void isFabulous(String mLikeCount, String mIsSelfLike) {

        // The icon is left unchanged when the count string is empty. Only a flag of exactly "1"
        // shows the filled icon; null, empty and other values show the outline icon.
        if (!StringUtils.isEmpty(mLikeCount)) {
            if (StringUtils.isEmpty(mIsSelfLike)) {
                iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
            } else {
                if (mIsSelfLike.equals("1")) {
                    iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
                } else {
                    iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
                }
            }
        }
    }

    // 添加订阅成功
    @Override
    public void getAddSubscribeSuc(BaseResponseNoData baseResponseNoData) {
        // Shows the value that onClick already set before it sent the request.
        showIsSubscribe();
    }


    @Override
    public void onShowCommentDialog() {
        // Called by the comment fragment through CommentListener.
        showCommentDialog();
    }


    /**
     * Does nothing before details arrive, because the send listener needs the author and column
     * ids.
     */
    public void showCommentDialog() {
        if (mSpecialColumnDetailsEntity != null) {

            if (mInputCommentDialog == null) {
                mInputCommentDialog = new InputCommentDialog(getContext());

                mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                    @Override
                    public void onSendMessage(String content) {
                        // 评论：被评论人用户Id、用户Id、评论内容、类型、专栏Id
                        mPresenter.AddComment(mSpecialColumnDetailsEntity.getUserId(), PrefUtilsData.getUserId(),
                                content, "10", mSpecialColumnDetailsEntity.getUserColumnId());
                    }

                    @Override
                    public void onChangeText(String content) {

                    }
                });
            }
            // Reuses the same dialog instance on every call after the first.
            mInputCommentDialog.show();
        }
    }

    @Override
    public void onUpdateCommentValue(int count, CommentListEntity.RowsBean commentEntity) {
        // count is positive for additions, so 5 comments plus 1 gives 6.
        mCommentCount += count;

        // With a null entity only the total changes and no row is inserted.
        if (commentEntity != null) {
            refreshCommentListData(commentEntity);
        }
        refreshCommentTabCount();

        updateCommentCount();
    }

    /**
     * 刷新评论列表数据
     */
    private void refreshCommentListData(CommentListEntity.RowsBean mRowsBean) {
        // 添加评论
        mDynamicCommentListUI.addCommentListData(mRowsBean);
    }

    // 添加评论回调
    @Override
    public void AddCommentSuc(CommentListEntity.RowsBean mRowsBean) {
        // A successful add counts one comment and inserts the returned row into the comment tab.
        onUpdateCommentValue(1, mRowsBean);
    }

    // 刷新点赞列表数据
    @Override
    public void SupportSuc(BaseResponseNoData baseResponseNoData, String type) {
        // Before details load the fragment is null and the result is ignored.
        if (mDynamicFabulousListUI != null) {
            DynamicFabulousListEntity.RowsBean mRowsBean = null;

            // Type "1" builds a row from the stored profile. Any other type, such as "-1" from an
            // unlike, passes null to refreshFabulousListData.
            if (type.equals("1")) {
                mRowsBean = new DynamicFabulousListEntity.RowsBean();
                mRowsBean.setUserId(PrefUtilsData.getUserId());
                mRowsBean.setRealName(PrefUtilsData.getUserRealName());
                mRowsBean.setNickName(PrefUtilsData.getUserHideName());
                mRowsBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
                mRowsBean.setCompanyName(PrefUtilsData.getUserCompany());
                mRowsBean.setJobName(PrefUtilsData.getUserJobName());
                mRowsBean.setIsFriend("0");
            }

            mDynamicFabulousListUI.refreshFabulousListData(mRowsBean);
        }
    }

    // 刷新分享列表数据
    @Override
    public void getAddForwartSuc(BaseResponseNoData baseResponseNoData) {
        // The shared-by row is built from the signed-in user's stored profile.
        if (mDynamicShareListUI != null) {
            DynamicShareEntity.RowsBean mRowsBean = new DynamicShareEntity.RowsBean();
            mRowsBean.setUserId(PrefUtilsData.getUserId());
            mRowsBean.setRealName(PrefUtilsData.getUserRealName());
            mRowsBean.setNickName(PrefUtilsData.getUserHideName());
            mRowsBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            mRowsBean.setCompanyName(PrefUtilsData.getUserCompany());
            mRowsBean.setJobName(PrefUtilsData.getUserJobName());
            mRowsBean.setIsFriend("0");

            mDynamicShareListUI.refreshShareListData(mRowsBean);
        }
    }


    @Override
    public void onDeleteCommentList(int count) {
        // For example, 6 comments minus 2 deleted leaves 4.
        mCommentCount -= count;
        updateCommentCount();
    }

    /**
     * 更新评论数量
     */
    private void updateCommentCount() {
        refreshCommentTabCount();
    }

    private void refreshCommentTabCount() {

    }
}
