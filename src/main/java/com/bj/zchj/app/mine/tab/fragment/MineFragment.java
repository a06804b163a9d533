/*
 * Shows the signed-in user's profile tab: blurred and round avatars, name, company, an influence
 * line and a menu of entries that each open another screen. Loading goes through
 * MinePresenter.getUserSimpleInfo. Its success callback writes company, job and influence into
 * PrefUtilsData and then fills the text views from those preferences, so the preferences are the
 * shared source that onResume and the UpdateUserCard event read again. Scrolling the zoom header
 * swaps between two title bars and fades one of them in. A ControlMessageNumEvent stores the
 * dynamic-message count, which drives a red dot and is passed on when the dynamic list opens.
 */
package com.bj.zchj.app.mine.tab.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.util.qrcode.QrCodeUtil;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.linearlayout.CustomImageTextBack;
import com.bj.zchj.app.basic.widget.scrollView.HeadZoomScrollView;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.authentication.activity.MineUserAuthenticationActivity;
import com.bj.zchj.app.mine.effect.activity.EffectRewardUI;
import com.bj.zchj.app.mine.personalhomepage.activity.PersonalHomePageUI;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListActivity;
import com.bj.zchj.app.mine.setting.ui.MineSettingActivity;
import com.bj.zchj.app.mine.tab.contract.MineContract;
import com.bj.zchj.app.mine.tab.presenter.MinePresenter;
import com.bj.zchj.app.mine.wallet.ui.MyWalletUI;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, HeadZoomScrollView.OnScrollListener {


    public static final String TAG = MineFragment.class.getSimpleName();
    /**
     * 下拉放大
     */
    private HeadZoomScrollView mHzsv_headzoomscrollview;
    /**
     * 中间的标题
     */
    private TextView mTv_middle_title;
    /**
     * 二维码按钮
     */
    private ImageView mIv_qr_code;
    /**
     * 二维码提示
     */
    private ImageView mIv_qr_code_tint;
    /**
     * 用户头像背景
     */
    private ImageView mUserportraitBackground;
    /**
     * 显示中间标题
     */
    private RelativeLayout mRl_title_show;
    /**
     * 隐藏中间标题
     */
    private RelativeLayout mRl_mine_title;
    /**
     * 用户标签
     */
    private LinearLayout ll_tag;
    /**
     * 用户头像
     */
    private CircleImageView mCiv_user_header_portrait;
    /**
     * 影响力
     */
    private TextView mTv_effect_value;
    /**
     * 用户名称
     */
    private TextView mTv_user_name;
    /**
     * 公司名称
     */
    private TextView mTv_user_company;
    /**
     * 隐私管理
     */
    private CustomImageTextBack mCitb_privacy_policy;
    /**
     * 我的访客
     */
    private CustomImageTextBack mCitb_visitor;
    /**
     * 口碑奖励
     */
    private CustomImageTextBack mCitb_reward;
    /**
     * 动态
     */
    private CustomImageTextBack mCitb_dynamic;
    /**
     * 收藏
     */
    private CustomImageTextBack mCitb_collection;
    /**
     * 设置
     */
    private CustomImageTextBack mCitb_setting;
    /**
     * 认证用户
     */
    private CustomImageTextBack mCitb_authenticated_user;
    private TextView mAuthenticatedUserText;
    /**
     * 我的钱包
     */
    private CustomImageTextBack mCitb_wallet;

    /**
     * 用户头像的地址
     */
    private String mUserImageUrl = "";
    /**
     * Set only by onControlMessageNumEvent. It is forwarded as the "isControl" extra when the
     * dynamic list is opened.
     */
    private int messageNum = 0;//动态消息数量，大于0时显示小红点

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.mine_ui_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Must be set before the scroll listener is attached in initListener, because onScroll
        // divides by it to get the title alpha.
        mHeight = getResources().getDimension(R.dimen.basic_x88);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // 显示标题
        mRl_title_show = $(R.id.rl_title_show);
        // Both title bars get the status-bar height as top padding, so whichever one is visible
        // starts below the status bar.
        mRl_title_show.setPadding(0, WindowUtils.getStatusHeight(mActivity), 0, 0);
        // 隐藏标题
        mRl_mine_title = $(R.id.rl_mine_title);
        mRl_mine_title.setPadding(0, WindowUtils.getStatusHeight(mActivity), 0, 0);
        // 中间的标题
        mTv_middle_title = $(R.id.tv_middle_title);
        // 二维码提示
        mIv_qr_code_tint = $(R.id.iv_qr_code_tint);
        // 下拉放大
        mHzsv_headzoomscrollview = $(R.id.hzsv_headzoomscrollview);
        // These values configure the header zoom: how far it scales, how it springs back, and the
        // zoom limit. Changing them alters the pull-down feel only.
        mHzsv_headzoomscrollview.setmReplyRatio(0.3f);
        mHzsv_headzoomscrollview.setmScaleRatio(0.9f);
        mHzsv_headzoomscrollview.setmScaleTimes(5);
        // 用户头像背景
        mUserportraitBackground = $(R.id.iv_background);
        mTv_effect_value = $(R.id.tv_effect_value);
        mTv_user_name = $(R.id.tv_user_name);
        mTv_user_company = $(R.id.tv_user_company);
        mIv_qr_code = $(R.id.iv_qr_code);
        // 用户标签
        ll_tag = $(R.id.ll_tag);
        // 用户头像
        mCiv_user_header_portrait = $(R.id.civ_user_header_portrait);
        // 隐私管理
        mCitb_privacy_policy = $(R.id.citb_privacy_policy);
        // 我的访客
        mCitb_visitor = $(R.id.citb_visitor);
        // 口碑奖励
        mCitb_reward = $(R.id.citb_reward);
        // 认证用户
        mCitb_authenticated_user = $(R.id.citb_authenticated_user);
        // The right-hand text of the certification row is kept separately because
        // getUserSimpleInfoSuc writes the certification name into it.
        mAuthenticatedUserText = mCitb_authenticated_user.getRithtTextView();
        // 钱包
        mCitb_wallet = $(R.id.citb_wallet);
        // 动态
        mCitb_dynamic = $(R.id.citb_dynamic);
        // 收藏
        mCitb_collection = $(R.id.citb_collection);
        // 设置
        mCitb_setting = $(R.id.citb_setting);
    }

    private void initListener() {
        mHzsv_headzoomscrollview.setOnScrollListener(this);
        mIv_qr_code.setOnClickListener(this);
        mIv_qr_code_tint.setOnClickListener(this);
        mCiv_user_header_portrait.setOnClickListener(this);
        ll_tag.setOnClickListener(this);
        mCitb_privacy_policy.setOnClickListener(this);
        mCitb_visitor.setOnClickListener(this);
        mCitb_reward.setOnClickListener(this);
        mCitb_authenticated_user.setOnClickListener(this);
        mCitb_wallet.setOnClickListener(this);
        mCitb_dynamic.setOnClickListener(this);
        mCitb_collection.setOnClickListener(this);
        mCitb_setting.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Requests the summary info and also draws both avatars straight from preferences, without
        // waiting for the server reply.
        getData();
        userHeaderPortrait();
    }

    private void getData() {
        mPresenter.getUserSimpleInfo();
    }

    @Override
    public void getUserSimpleInfoSuc(MineEntity mineEntity) {
        try {
            // Keeps the server's avatar URL so updateUserData can later tell whether the
            // preference copy has changed.
            mUserImageUrl = mineEntity.getPhotoImg();// 头像地址
            PrefUtilsData.setUserCompany(mineEntity.getCompanyName());
            PrefUtilsData.setUserJobName(mineEntity.getPositionName());
            // The nickname comes from preferences, not from the response, so both name views show
            // whatever was stored before this call.
            mTv_middle_title.setText(PrefUtilsData.getUserNickName());
            mTv_user_name.setText(PrefUtilsData.getUserNickName());

            AppUtils.showCertifiedName(mContext, mineEntity.getIsCertified(), mAuthenticatedUserText, R.color.basic_theme_text_color_6E7686);

            double peersHigherPercent = 0;
            // The influence is rounded to a whole number before storing. For example "12.6"
            // becomes Math.round(12.6f)=13 and is saved as "13". A non-numeric value throws, and
            // the catch below skips every remaining step.
            if (!StringUtils.isEmpty(mineEntity.getEffect())) {// 影响力
                String round = String.valueOf(Math.round(Float.parseFloat(mineEntity.getEffect())));
                PrefUtilsData.setUserEffect(round + "");
            }
            if (!StringUtils.isEmpty(mineEntity.getPeersHigherPercent())) {// 同行信息
                // Later cast with (int), which truncates. For example "85.7" is shown as "85%".
                peersHigherPercent = Double.parseDouble(mineEntity.getPeersHigherPercent());
            }
            // An empty percentage leaves it at 0. An empty influence shows whatever value was
            // stored earlier in preferences.
            mTv_effect_value.setText("影响力" + PrefUtilsData.getUserEffect() + "，高于同行" + (int) peersHigherPercent + "%");

            mTv_user_company.setText(PrefUtilsData.getUserCompany());

            // 我的访客
            String newVisitorCount = mineEntity.getNewVisitorCount();
            // Stored even when empty or "0", so preferences always hold the latest count from the
            // server.
            PrefUtilsData.setUserNewVisitorCount(newVisitorCount);// 设置今天访客
            // With a count of "3" and a parsed daily gain the row reads "3位新访客，影响力+" followed by
            // the gain. When no gain is supplied, newAddEffect stays 0.
            if (!StringUtils.isEmpty(newVisitorCount) && !newVisitorCount.equals("0")) {
                mCitb_visitor.setShowRedDot(false);
                float newAddEffect = 0;
                if (!StringUtils.isEmpty(mineEntity.getNewAddEffect())) {// 今日新增影响力
                    newAddEffect = StringUtils.decimalFormatTwo(mineEntity.getNewAddEffect());
                    PrefUtilsData.setNewAddEffect(newAddEffect + "");// 设置今日新增影响力
                }
                mCitb_visitor.setRightText(newVisitorCount + "位新访客，影响力+" + newAddEffect,
                        getResources().getColor(R.color.basic_theme_text_color_439AFF));// 我的访客
            } else {
                // No new visitors clears the right text. The red dot is turned off in both
                // branches.
                mCitb_visitor.setShowRedDot(false);
                mCitb_visitor.setRightText("");
            }
        } catch (Exception e) {
            // Any parse failure above ends the update part-way. Fields written before the failure
            // keep their new values and the rest keep their old ones.
            e.printStackTrace();
            MLog.e(TAG, e.toString());
        }
    }

    @Override
    public void getUserSimpleInfoErr(int code, String msg) {

    }

    /**
     * 更新用户数据
     */
    private void updateUserData() {
        // Reloads the avatars only when both URLs are non-empty and differ. While mUserImageUrl is
        // still "" (before the first successful load) this path never reloads them, and
        // onLoadData2Remote draws them instead.
        if (!StringUtils.isEmpty(mUserImageUrl) && !StringUtils.isEmpty(PrefUtilsData.getUserPhotoBig())) {
            if (!mUserImageUrl.equals(PrefUtilsData.getUserPhotoBig())) {// 更换了头像
                mUserImageUrl = PrefUtilsData.getUserPhotoBig();
                userHeaderPortrait();
            }
        }
        // Text fields are always refreshed from preferences, so edits saved elsewhere show up on
        // resume or on an UpdateUserCard event.
        mTv_user_company.setText(PrefUtilsData.getUserCompany());
        mTv_middle_title.setText(PrefUtilsData.getUserNickName());
        mTv_user_name.setText(PrefUtilsData.getUserNickName());
    }

    /**
     * 用户头像
     */
    private void userHeaderPortrait() {
        // The large photo is blurred with radius 24 and cropped to screen width by the basic_x320
        // height as the header background. The background colour shows while loading or on error.
        ImageLoader.getInstance().load(PrefUtilsData.getUserPhotoBig()).transform(new BlurTransformation(mContext, 24))
                .placeholder(R.color.basic_5A6787).
                        error(R.color.basic_5A6787).
                        resize(WindowUtils.getScreenWidth(mContext), (int) getResources().getDimension(R.dimen.basic_x320)).
                        centerCrop().into(mUserportraitBackground);

        // The round avatar uses the medium-size photo, with a default portrait drawable as
        // placeholder and error image.
        ImageLoader.getInstance().load(PrefUtilsData.getUserPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(mCiv_user_header_portrait);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Both the QR icon and its hint open the same dialog, built from the stored big photo,
        // nickname, and company plus job text.
        if (id == R.id.iv_qr_code || id == R.id.iv_qr_code_tint) {
            DialogUtils.showQrCodeDialog(mActivity, PrefUtilsData.getUserPhotoBig(), PrefUtilsData.getUserNickName(), AppUtils.showCompanyAndPostionName(PrefUtilsData.getUserCompany(), PrefUtilsData.getUserJobName(), null), true);
        } else if (id == R.id.ll_tag || id == R.id.civ_user_header_portrait) {
            PersonalHomePageUI.jumpTo(mActivity);
        } else if (id == R.id.citb_privacy_policy) {
            // 隐私管理
            MinePrivacyPolicyListActivity.jumpTo(mActivity);
        } else if (id == R.id.citb_visitor) {
            // 我的访客
            ARouter.getInstance().build("/mine/activity/MyAccessList")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        } else if (id == R.id.citb_reward) {
            // 口碑奖励
            EffectRewardUI.jumpTo(mActivity);
        } else if (id == R.id.citb_authenticated_user) {
            // 认证
            MineUserAuthenticationActivity.jumpTo(mActivity);
        } else if (id == R.id.citb_wallet) {
            // 钱包
            MyWalletUI.jumpTo(mActivity);
        } else if (id == R.id.citb_dynamic) {
            // 动态
            ARouter.getInstance().build("/dynamic/fragment/DynamicListUI")
                    .withInt("isControl", messageNum)
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        } else if (id == R.id.citb_collection) {
            // 收藏：暂无操作
        } else if (id == R.id.citb_setting) {
            // 设置
            MineSettingActivity.jumpTo(mActivity);
        }
    }

    /**
     * 下拉放大的高度
     */
    private float mHeight;

    private void initData() {
        QrCodeUtil.getBitmap(PrefUtilsData.getUserId(), WindowUtils.dp2px(mActivity, 200), WindowUtils.dp2px(mActivity, 200), BitmapFactory.decodeResource(getResources(), R.mipmap.basic_ic_launcher));
    }

    /**
     * 监听滚动
     */
    @Override
    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Overscroll at the top (0 or negative) shows the first bar and hides the fading one.
        if (scrollY <= 0) {
            mRl_title_show.setVisibility(View.VISIBLE);// 显示标题
            mRl_mine_title.setVisibility(View.GONE);//隐藏全部
        } else if (scrollY > 0 && scrollY <= mHeight) {
            // Alpha grows linearly across the first mHeight pixels. For example, if mHeight were
            // 88 px, scrollY 44 gives alpha 0.5 and scrollY 88 gives 1.
            float scale = (float) scrollY / mHeight;
            mRl_mine_title.setAlpha(scale);
            mRl_mine_title.setVisibility(View.VISIBLE);
            mRl_title_show.setVisibility(View.GONE);
        } else {
            // Beyond mHeight the bar stays fully opaque.
            mRl_mine_title.setAlpha(1f);
            mRl_mine_title.setVisibility(View.VISIBLE);//显示标题栏部分透明度
            mRl_title_show.setVisibility(View.GONE);
        }
    }

    /**
     * 用户信息发生更改赢置换头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserCard(Event.UpdateUserCard userCard) {
        // Runs on the main thread because it touches views.
        updateUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up profile changes made on other screens each time the tab returns to the
        // foreground.
        updateUserData();// 更新用户数据
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlMessageNumEvent(Event.ControlMessageNumEvent event) {
        messageNum = event.messageNum;
        // A count of 0 hides the dot and any positive count shows it. A negative count matches
        // neither branch and leaves the dot as it was, although messageNum is still stored.
        if (messageNum == 0) {
            mCitb_dynamic.setShowRedDot(false);
        } else if (messageNum > 0) {
            mCitb_dynamic.setShowRedDot(true);
        }
    }

}
