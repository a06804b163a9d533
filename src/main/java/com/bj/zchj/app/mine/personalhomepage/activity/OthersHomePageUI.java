/*
 * Shows another user's profile page. onInitView binds the views and sets up adapters over empty
 * lists. onLoadData2Remote asks the presenter for details by UserId, ModuleType and FkValue, and
 * getUserDetailInfoSuc fills the header, experience, certificate, label and extra sections before
 * swapping the loading view for content. The friend state string mIsFriend and the three-slot
 * mMenu list are shared by the bottom button, the popup menu and the presenter success callbacks,
 * which rewrite both and refresh the button through showFriendBtn. Scroll callbacks fade the title
 * bar in over mHeight pixels, and a two-page pager holds the extra function buttons.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.listview.CustomNestingListView;
import com.bj.zchj.app.basic.widget.popupwindow.ShowAtLocationPopupWindow;
import com.bj.zchj.app.basic.widget.scrollView.HeadZoomScrollView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewpager.NoScrollViewPager;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.ControlButtonAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.EducationExperienceAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.OccupationLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.ProfessionalCertificateAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.WorkExperienceAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.OthersHomePageContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.OthersHomePagePresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 个人主页
 */
@Route(path = "/mine/activity/OthersHomePageUI")
public class OthersHomePageUI extends BaseActivity<OthersHomePagePresenter> implements OthersHomePageContract.View, ViewPager.OnPageChangeListener, HeadZoomScrollView.OnScrollListener {

    /**
     * The injector assigns getStringExtra results unconditionally, so an extra missing from the
     * Intent leaves null here rather than the empty default.
     */
    public String UserId = "";// 个人名片用户id
    public String ModuleType = "";
    public String FkValue = "";

    private RelativeLayout mRl_mine_title;
    private RelativeLayout mRl_title_show;
    private TextView tv_middle_title;

    private ImageView iv_user_header_portrait_background;//头像背景
    private CircleImageView civ_user_header_portrait;//头像
    private TextView tv_yellow_dot;//小黄点
    private TextView tv_user_name;//用户姓名
    private TextView tv_user_company_name_and_position;//公司职位
    private TextView tv_industry_positions;//所属行业及职位

    private TextView tv_user_phone_number;//拨打电话
    private TextView tv_user_mailbox;//邮箱
    private TextView tv_user_location;//所属地区

    private ImageView iv_certificate_logo;//认证logo
    private TextView tv_user_ident_state;//用户认证状态

    private NoScrollViewPager vp_viewpager;//更多功能分页
    private ImageView iv_more_arrow;//展开收起按钮
    private LinearLayout ll_more_expanded;//更多功能
    private HeadZoomScrollView mHzsv_headzoomscrollview;//拉伸ScrollView view

    private ImageView iv_more_function_hint;//更多功能button_title
    private ImageView iv_more_function;//更多功能
    private ShowAtLocationPopupWindow mShowAtLocationPopupWindow;//更多功能弹窗

    private CustomNestingListView mCnlvWorkExperienceListView;//工作经历
    private TextView mTvMoreWork;//工作经历更多
    private WorkExperienceAdapter mWorkExperienceAdapter;//工作经历adapter

    private CustomNestingListView mCnlvEducationExperienceListView;//教育经历
    private TextView mTvMoreEduExp;//教育经历更多
    private EducationExperienceAdapter mEducationExperienceAdapter;//教育经历adapter

    private CustomNestingListView mCnlvProfessionalCertificateListView;//职业证书
    private ProfessionalCertificateAdapter mProfessionalCertificateAdapter;//职业证书adapter

    private CustomNestingListView mCnlvOccupationLabelListView;//职业标签
    private OccupationLabelAdapter mOccupationLabelAdapter;//职业标签adapter

    private TextView mAddMyselfIntroduceText;//自我介绍

    private RelativeLayout mRl_hometown;//家乡
    private TextView mTv_hometown_content;//家乡内容
    private RelativeLayout mRl_birthday;//生日
    private TextView mTv_birthday_content;//生日内容

    /**
     * Fade distance in pixels, read from the basic_x88 dimension in onInitView; onScroll maps y in
     * (0, mHeight] to title alpha y/mHeight.
     */
    private float mHeight;//标题渐变高度
    /**
     * Last page selected in the two-page pager, 0 or 1; it drives the arrow rotation and which
     * page the expand toggle switches to.
     */
    private int vPPosition;
    private List<View> mViewList = new ArrayList<>();
    /**
     * The work, school and certificate lists are replaced by the entity's lists on load, while the
     * flag list below stays the same object and is cleared and refilled.
     */
    private List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList = new ArrayList<>();
    private List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList = new ArrayList<>();
    private List<PersonalHomePageEntity.CertListBean> mCertListBeansList = new ArrayList<>();
    private List<PersonalHomePageEntity.FlagListBean> mFlagListBeansList = new ArrayList<>();

    /**
     * Null until the first details response arrives; the avatar, content-page and share handlers
     * read user fields from it.
     */
    private PersonalHomePageEntity mPersonalHomePageEntity;
    /**
     * Popup entries by index: 0 is the follow toggle, 1 shares the card, 2 is the friend action.
     * Slots 0 and 2 are rewritten by callbacks, and onItemClick identifies a tap by comparing its
     * text with these slots, so the three labels must stay distinct.
     */
    private List<String> mMenu = new ArrayList<String>();

    private ShareDialog mShareDialog;
    /**
     * Friend state from the user details. In showFriendBtn, "0" or "-1" offers adding, "1" shows
     * 待同意 disabled, "2" hides the button and offers unfriending in the menu, and "3" shows 已申请
     * disabled.
     */
    private String mIsFriend;

    private TextView tv_add_friends;
    private LinearLayout ll_control_bottom;

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_others_home_page;
    }

    @Override
    protected void onInitView() {
        // The loading view stays up until getUserDetailInfoSuc calls showNormalView.
        this.setShowView();
        this.showLoadingView();
        mHeight = getResources().getDimension(R.dimen.basic_x88);
        mRl_mine_title = $(R.id.rl_mine_title);
        // Both title bars get top padding equal to the status bar height, so their content sits
        // below the status bar, which getFitsSystemWindows leaves to the layout.
        mRl_mine_title.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        tv_middle_title = $(R.id.tv_middle_title);
        iv_more_function_hint = $(R.id.iv_more_function_hint);
        iv_more_function = $(R.id.iv_more_function);
        // Slot order matters because later code rewrites entries with set(0, …) and set(2, …); the
        // initial labels are overwritten once data arrives.
        mMenu.add("加入关注");
        mMenu.add("分享智财名片");
        mMenu.add("解除好友关系");

        mRl_title_show = $(R.id.rl_title_show);
        mRl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        iv_user_header_portrait_background = $(R.id.iv_user_header_portrait_background);
        civ_user_header_portrait = $(R.id.civ_user_header_portrait);
        tv_yellow_dot = $(R.id.tv_yellow_dot);
        tv_user_name = $(R.id.tv_user_name);
        tv_user_company_name_and_position = $(R.id.tv_user_company_name_and_position);
        tv_industry_positions = $(R.id.tv_industry_positions);
        tv_user_phone_number = $(R.id.tv_user_phone_number);
        tv_user_mailbox = $(R.id.tv_user_mailbox);
        tv_user_location = $(R.id.tv_user_location);
        iv_certificate_logo = $(R.id.iv_certificate_logo);
        tv_user_ident_state = $(R.id.tv_user_ident_state);
        // These helpers look up views that onInitListener later dereferences, such as
        // ll_more_expanded and the zoom scroll view.
        initViewPager();
        initWorkExperience();
        initEducationPerience();
        initProfessionalCertificate();
        initOccupationLabel();
        initMyselfIntroduce();
        initMoreData();
        // showFriendBtn and onInitListener use these two views.
        ll_control_bottom = $(R.id.ll_control_bottom);
        tv_add_friends = $(R.id.tv_add_friends);
    }

    private void initViewPager() {
        vp_viewpager = $(R.id.vp_viewpager);
        ll_more_expanded = $(R.id.ll_more_expanded);
        iv_more_arrow = $(R.id.iv_more_arrow);
        mHzsv_headzoomscrollview = $(R.id.hzsv_headzoomscrollview);
        // The reply ratio 0.3, scale ratio 0.9 and scale times 5 are passed straight to the header
        // zoom view.
        mHzsv_headzoomscrollview.setmReplyRatio(0.3f);//设置回弹比
        mHzsv_headzoomscrollview.setmScaleRatio(0.9f);
        mHzsv_headzoomscrollview.setmScaleTimes(5);

        LayoutInflater mInflater = getLayoutInflater();
        // Each button page is inflated without a parent, and every button in it routes clicks to
        // this activity's onClick.
        View view = mInflater.inflate(R.layout.mine_include_personal_more, null);
        View viewTwo = mInflater.inflate(R.layout.mine_include_personal_more_two, null);
        view.findViewById(R.id.ll_dynamic).setOnClickListener(this);
        view.findViewById(R.id.ll_question).setOnClickListener(this);
        view.findViewById(R.id.ll_special_column).setOnClickListener(this);
        view.findViewById(R.id.ll_recruit).setOnClickListener(this);
        viewTwo.findViewById(R.id.ll_interaction).setOnClickListener(this);
        viewTwo.findViewById(R.id.ll_group).setOnClickListener(this);
        viewTwo.findViewById(R.id.ll_comment).setOnClickListener(this);
        viewTwo.findViewById(R.id.ll_small_talk).setOnClickListener(this);
        mViewList.add(view);
        mViewList.add(viewTwo);
        // The adapter shows mViewList in order, so page 0 holds dynamic, question, column and
        // recruit, and page 1 holds the other four.
        ControlButtonAdapter controlButtonAdapter = new ControlButtonAdapter(this, mViewList);
        vp_viewpager.setAdapter(controlButtonAdapter);
        // Page changes update vPPosition and the arrow rotation through the callbacks at the end
        // of the class.
        vp_viewpager.addOnPageChangeListener(this);
        vp_viewpager.setScanScroll(true);
    }

    private void initWorkExperience() {
        mTvMoreWork = $(R.id.tv_more_work);
        // Opens the full list from the loaded entity, so this only works after data has arrived;
        // getUserWorkExperiences makes the link visible when there are more than three entries.
        mTvMoreWork.setOnClickListener(v -> WorkExperienceListUI.jumpTo(OthersHomePageUI.this, mPersonalHomePageEntity.getWorkExperiences(), false));
        mCnlvWorkExperienceListView = $(R.id.cnlv_work_experience);
        mWorkExperienceAdapter = new WorkExperienceAdapter(this, mWorkExperiencesBeanList, false);
        mCnlvWorkExperienceListView.setAdapter(mWorkExperienceAdapter);
        mCnlvWorkExperienceListView.setOnItemClickListener((parent, view, position, id) -> {

        });
    }

    private void initEducationPerience() {
        mTvMoreEduExp = $(R.id.tv_more_edu_exp);
        // Unlike the work link, this one is throttled by ClickUtils.isClick and passes the field
        // list, which the lambda reads at tap time after getUserEducationExperience has replaced
        // it.
        mTvMoreEduExp.setOnClickListener(v -> {
            if (!ClickUtils.isClick()) return;
            EducationExperienceListUI.jumpTo(OthersHomePageUI.this, mSchoolExperiencesBeanList, false);
        });
        mCnlvEducationExperienceListView = $(R.id.cnlv_education_experience);
        mEducationExperienceAdapter = new EducationExperienceAdapter(this, mSchoolExperiencesBeanList, false);
        mCnlvEducationExperienceListView.setAdapter(mEducationExperienceAdapter);
        mCnlvEducationExperienceListView.setOnItemClickListener((parent, view, position, id) -> {

        });
    }

    private void initProfessionalCertificate() {
        mCnlvProfessionalCertificateListView = $(R.id.cnlv_professional_certificate);
        // Starts over an empty list; getProfessionalCertificate later hands the adapter the
        // entity's list.
        mProfessionalCertificateAdapter = new ProfessionalCertificateAdapter(this, mCertListBeansList);
        mCnlvProfessionalCertificateListView.setAdapter(mProfessionalCertificateAdapter);
        mCnlvProfessionalCertificateListView.setOnItemClickListener((parent, view, position, id) -> {

        });
    }

    private void initOccupationLabel() {
        LinearLayout ll_babel_more = $(R.id.ll_babel_more);
        // Passes the viewed user's id and the name currently shown in tv_user_name, which holds
        // the nickname only after data has loaded.
        ll_babel_more.setOnClickListener(v -> SeeAllLabelListUI.jumpTo(OthersHomePageUI.this, UserId, tv_user_name.getText().toString().trim()));
        mCnlvOccupationLabelListView = $(R.id.cnlv_occupation_label);
        mOccupationLabelAdapter = new OccupationLabelAdapter(this, mFlagListBeansList);
        // The callback gives a supporter index within a label and the label index. Indexes 1 and 2
        // open that supporter's home page, and index 2 also opens the label editor. For example,
        // (2, 0) opens the home page of the third supporter of the first label and then calls
        // jumpEditLabel(0); index 0 does nothing.
        mOccupationLabelAdapter.setOccupationListener((supperUserIndex, flagIndex) -> {
            if (supperUserIndex == 1 || supperUserIndex == 2) {
                AppUtils.jumpToHmoePage(mFlagListBeansList.get(flagIndex).getSupperUserList().get(supperUserIndex).getAcceptUserId(), "", mFlagListBeansList.get(flagIndex).getSupperUserList().get(supperUserIndex).getAcceptId());
            }
            if (supperUserIndex == 2) {
                jumpEditLabel(flagIndex);
            }
        });
        // Row taps are throttled and open the editor for the tapped label.
        mCnlvOccupationLabelListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!ClickUtils.isClick()) return;
            jumpEditLabel(position);
        });
        mCnlvOccupationLabelListView.setAdapter(mOccupationLabelAdapter);
    }

    /**
     * Opens the label editor, passing whether the logged-in user already supports this label.
     */
    private void jumpEditLabel(int position) {
        // This empty guard stops get(position) from throwing when no labels have loaded.
        if (mFlagListBeansList.size() == 0) {
            return;
        }
        PersonalHomePageEntity.FlagListBean flagListBean = mFlagListBeansList.get(position);
        List<PersonalHomePageEntity.FlagListBean.SupperUserListBean> supperUserListBeans = flagListBean.getSupperUserList();
        // With no supporters, hasLabel is false. Otherwise it becomes true if any supporter's
        // accept user id equals the logged-in id; for example, supporters [A, self] give true.
        if (supperUserListBeans == null || supperUserListBeans.size() == 0) {
            EditLabelUI.jumpTo(OthersHomePageUI.this, false, flagListBean, flagListBean.getOtherFlagId(),flagListBean.getFlagId(), UserId, tv_user_name.getText().toString().trim(), flagListBean.getFlagName());
        } else {
            boolean hasLabel = false;
            for (int i = 0; i < supperUserListBeans.size(); i++) {
                if (supperUserListBeans.get(i).getAcceptUserId().equals(PrefUtilsData.getUserId())) {
                    hasLabel = true;
                }
            }
            boolean finalHasLabel = hasLabel;
            EditLabelUI.jumpTo(OthersHomePageUI.this, finalHasLabel, flagListBean, flagListBean.getOtherFlagId(),flagListBean.getFlagId(), UserId, tv_user_name.getText().toString().trim(), flagListBean.getFlagName());
        }
    }

    private void initMyselfIntroduce() {
        mAddMyselfIntroduceText = $(R.id.tv_myself_introduce_content);
    }

    private void initMoreData() {
        mRl_hometown = $(R.id.rl_hometown);
        mTv_hometown_content = $(R.id.tv_hometown_content);
        mRl_birthday = $(R.id.rl_birthday);
        mTv_birthday_content = $(R.id.tv_birthday_content);
    }

    @Override
    protected void onInitListener() {
        // Registers this activity for clicks on both close icons, the avatar, the expand toggle,
        // both more icons and the friend button, and for scroll events that drive the title fade.
        super.onInitListener();
        $(R.id.iv_close_page_hint).setOnClickListener(this);
        $(R.id.iv_close_page).setOnClickListener(this);
        civ_user_header_portrait.setOnClickListener(this);
        ll_more_expanded.setOnClickListener(this);
        mHzsv_headzoomscrollview.setOnScrollListener(this);
        iv_more_function_hint.setOnClickListener(this);
        iv_more_function.setOnClickListener(this);
        tv_add_friends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();
        // Close and avatar are checked in one chain and the remaining ids in a second, separate
        // chain; each id matches only one branch across the two.
        if (i == R.id.iv_close_page || i == R.id.iv_close_page_hint) {
            finish();

        } else if (i == R.id.civ_user_header_portrait) {
            // The preview opens only when a large photo URL exists, showing that single image at
            // index 0 with the avatar view passed along.
            if (StringUtils.isEmpty(mPersonalHomePageEntity.getUser().getPhotoBig())) return;
            ArrayList<String> mUrls = new ArrayList<String>();
            mUrls.add(mPersonalHomePageEntity.getUser().getPhotoBig());
            PreviewImageUI.JumpTo(this, mUrls, 0, civ_user_header_portrait);

        }
        if (i == R.id.ll_dynamic) {
            // Content pages are opened by ARouter path with the viewed user's id and nickname and
            // a slide-down transition. The special column route uses the keys "targetId" and
            // "nickName" instead.
            ARouter.getInstance().build("/dynamic/fragment/MyReleaseDynamicListUI")
                    .withString("UserId", UserId)
                    .withString("NickName", mPersonalHomePageEntity.getUser().getNickName())
                    .withTransition(com.bj.zchj.app.mine.R.anim.basic_activity_down_in, com.bj.zchj.app.mine.R.anim.basic_activity_down_out)
                    .navigation();

        } else if (i == R.id.ll_question) {
            ARouter.getInstance().build("/dynamic/fragment/MyAnswerListUI")
                    .withString("UserId", UserId)
                    .withString("NickName", mPersonalHomePageEntity.getUser().getNickName())
                    .withTransition(com.bj.zchj.app.mine.R.anim.basic_activity_down_in, com.bj.zchj.app.mine.R.anim.basic_activity_down_out)
                    .navigation();

        } else if (i == R.id.ll_special_column) {
            ARouter.getInstance().build("/dynamic/fragment/MySpecialColumnUI")
                    .withTransition(com.bj.zchj.app.mine.R.anim.basic_activity_down_in, com.bj.zchj.app.mine.R.anim.basic_activity_down_out)
                    .withString("targetId", UserId)
                    .withString("nickName", mPersonalHomePageEntity.getUser().getNickName())
                    .navigation();

        } else if (i == R.id.ll_recruit) {

        } else if (i == R.id.ll_more_expanded) {
            // The expand row flips the pager to the other page.
            setViewPageState();

        } else if (i == R.id.ll_interaction) {

        } else if (i == R.id.ll_group) {

        } else if (i == R.id.ll_comment) {

        } else if (i == R.id.ll_small_talk) {

        } else if (i == R.id.iv_more_function || i == R.id.iv_more_function_hint) {
            // Both more icons build a new popup on each tap.
            initPopupWindow();

        } else if (i == R.id.tv_add_friends) {
            // Nothing happens on one's own page. For another user, "0" or "-1" sends a friend
            // request whose success lands in getAddFriendSuc; "2" only shows a toast, and only
            // when the stored Rong token equals the literal "31004".
            if (UserId.equals(PrefUtilsData.getUserId())) {

            } else {
                if (mIsFriend.equals("0") || mIsFriend.equals("-1")) {
                    mPresenter.getAddFriend(UserId);
                } else if (mIsFriend.equals("2")) {
                    if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")) {
                        ToastUtils.popUpToast("消息维护中，请体谅！");
                    }
                } else if (mIsFriend.equals("1")) {

                } else if (mIsFriend.equals("3")) {

                }
            }
        }
    }

    // region 数据请求
    private void getData() {
        // All three Intent values are forwarded; this runs on first load and again after a
        // successful result for request 55555.
        mPresenter.getUserDetailInfo(UserId, ModuleType, FkValue);
    }

    @Override
    protected void onLoadData2Remote() {
        this.getData();
    }
    // endregion

    // region 用户详情信息接口
    @Override
    public void getUserDetailInfoSuc(PersonalHomePageEntity mPersonalHomePageEntity) {
        // Stored first because the fill helpers and later click handlers read it.
        this.mPersonalHomePageEntity = mPersonalHomePageEntity;
        //小黄点不显示
        tv_yellow_dot.setVisibility(View.GONE);
        // An isAttention of "0" restores the follow label to slot 0; any other value puts the
        // unfollow label there.
        if (mPersonalHomePageEntity.getUser().getIsAttention().equals("0")) {
            mMenu.set(0, "加入关注");
        } else {
            mMenu.set(0, "取消关注");
        }
        //用户信息
        getUserInformation(this.mPersonalHomePageEntity.getUser());
        //工作经历
        getUserWorkExperiences(this.mPersonalHomePageEntity.getWorkExperiences());
        //用户教育经历
        getUserEducationExperience(this.mPersonalHomePageEntity.getSchoolExperiences());
        //职业证书
        getProfessionalCertificate(this.mPersonalHomePageEntity.getCertList());
        //职业标签
        getOccupationLabel(this.mPersonalHomePageEntity.getFlagList());
        //更多
        getMoreData(this.mPersonalHomePageEntity.getUser());

        // Set after the sections are filled and before showFriendBtn, which reads it.
        mIsFriend = mPersonalHomePageEntity.getUser().getIsFriend();

        showFriendBtn();

        showNormalView();
    }

    private void showFriendBtn() {
        // On one's own page the whole bottom bar is hidden. Otherwise the button text and slot 2
        // are set together, so the popup offers the same action as the button. States "1" and "3"
        // disable the button and grey its background, and no branch enables it again.
        if (!UserId.equals(PrefUtilsData.getUserId())) {
            if (mIsFriend.equals("0") || mIsFriend.equals("-1")) {
                tv_add_friends.setVisibility(View.VISIBLE);
                tv_add_friends.setText("加好友");
                mMenu.set(2, "加好友");
            } else {
                if (mIsFriend.equals("1")) {
                    tv_add_friends.setVisibility(View.VISIBLE);
                    tv_add_friends.setText("待同意");
                    tv_add_friends.setBackground(ResUtils.getDrawable(R.drawable.basic_ripple_a5abb7_click_btn_radius_0));
                    tv_add_friends.setEnabled(false);
                    mMenu.set(2, "待同意");
                } else if (mIsFriend.equals("2")) {
                    tv_add_friends.setVisibility(View.GONE);
                    tv_add_friends.setText("发消息");
                    mMenu.set(2, "解除好友关系");
                } else if (mIsFriend.equals("3")) {
                    tv_add_friends.setEnabled(false);
                    tv_add_friends.setVisibility(View.VISIBLE);
                    tv_add_friends.setText("已申请");
                    tv_add_friends.setBackground(ResUtils.getDrawable(R.drawable.basic_ripple_a5abb7_click_btn_radius_0));
                    mMenu.set(2, "已申请");
                }
            }
        } else {
            ll_control_bottom.setVisibility(View.GONE);
        }
    }

    //加好友成功
    @Override
    public void getAddFriendSuc(BaseResponseNoData baseResponseNoData) {
        // Marks the request as pending locally without reloading, so the button turns to the
        // disabled 待同意 state.
        mIsFriend = "1";
        showFriendBtn();
    }

    //解除好友成功
    @Override
    public void getDeleteFriendSuc(BaseResponseNoData baseResponseNoData) {
        // Resets to "0" locally, so the button offers adding again and slot 2 reads 加好友.
        mIsFriend = "0";
        showFriendBtn();
    }

    @Override
    public void getAddAttentionSuc(BaseResponseNoData baseResponseNoData) {
        // The toast uses the label that was tapped, and then slot 0 flips. For example, "加入关注"
        // shows "您已成功加入关注" and slot 0 becomes "取消关注".
        String meassage = mMenu.get(0);
        ToastUtils.popUpToast("您已成功" + meassage);
        if (meassage.equals("加入关注")) {
            mMenu.set(0, "取消关注");
        } else {
            mMenu.set(0, "加入关注");
        }
    }

    // endregion

    // region 数据填充——用户信息
    private void getUserInformation(PersonalHomePageEntity.UserBean mUserBean) {

        // The whole fill sits in one try block, so an exception partway through leaves the later
        // fields unset and only prints the stack trace.
        try {
            // The background is the same large photo, passed through BlurTransformation with 24,
            // resized to the screen width by the basic_x800 height and center-cropped, with a
            // solid color while it loads or if it fails.
            ImageLoader.getInstance().load(mUserBean.getPhotoBig())
                    .transform(new BlurTransformation(OthersHomePageUI.this, 24))
                    .placeholder(R.color.basic_5A6787)
                    .error(R.color.basic_5A6787)
                    .resize(WindowUtils.getScreenWidth(this), (int) (getResources().getDimension(R.dimen.basic_x800)))
                    .centerCrop()
                    .into(iv_user_header_portrait_background);
            ImageLoader.getInstance().load(mUserBean.getPhotoBig())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(civ_user_header_portrait);

            tv_user_name.setText(mUserBean.getNickName());
            tv_middle_title.setText(mUserBean.getNickName());
            AppUtils.showCompanyAndPostionName(mUserBean.getCompanyName(), mUserBean.getPositionName(), tv_user_company_name_and_position);
            AppUtils.showCertifiedName(this, mUserBean.getIsCertified(), iv_certificate_logo, tv_user_ident_state, R.color.basic_80FFFFFF);
            AppUtils.showIndustryPositionsName(mUserBean.getBigIndustryName(), mUserBean.getSmallIndustryName(), tv_industry_positions);
            // Phone and email are shown masked. An empty email shows 未填写 and an empty province
            // shows 未知.
            tv_user_phone_number.setText(PhoneFormatUtils.hideMobile(mUserBean.getMobile()));
            tv_user_mailbox.setText(StringUtils.isEmpty(mUserBean.getEmail()) ? "未填写" : AppUtils.hideEmail(mUserBean.getEmail()));
            tv_user_location.setText(StringUtils.isEmpty(mUserBean.getProvinceName()) ? "未知" : mUserBean.getProvinceName());
            // The introduction view is hidden when the text is empty and shown otherwise.
            if (StringUtils.isEmpty(mUserBean.getIntroduce())) {
                mAddMyselfIntroduceText.setVisibility(View.GONE);
            } else {
                mAddMyselfIntroduceText.setVisibility(View.VISIBLE);
                mAddMyselfIntroduceText.setText(mUserBean.getIntroduce());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region 数据填充——工作经历
    private void getUserWorkExperiences(List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList) {
        // The field becomes the entity's list, which may be null. The link only turns visible, for
        // example with four entries; a later reload with three or fewer leaves it visible.
        this.mWorkExperiencesBeanList = mWorkExperiencesBeanList;
        if (mWorkExperiencesBeanList != null && mWorkExperiencesBeanList.size() > 3) {
            mTvMoreWork.setVisibility(View.VISIBLE);
        }
        mWorkExperienceAdapter.setData(this.mWorkExperiencesBeanList);
    }
    // endregion

    // region 数据填充——教育经历
    private void getUserEducationExperience(List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList) {
        // Follows the same rule as work experience: the field is replaced and the link is shown
        // above three entries.
        this.mSchoolExperiencesBeanList = mSchoolExperiencesBeanList;
        if (mSchoolExperiencesBeanList != null && mSchoolExperiencesBeanList.size() > 3) {
            mTvMoreEduExp.setVisibility(View.VISIBLE);
        }
        mEducationExperienceAdapter.setData(this.mSchoolExperiencesBeanList);
    }
    // endregion

    // region 数据填充——职业证书
    private void getProfessionalCertificate(List<PersonalHomePageEntity.CertListBean> mCertListBeansList) {
        this.mCertListBeansList = mCertListBeansList;
        mProfessionalCertificateAdapter.setData(this.mCertListBeansList);
    }
    // endregion

    // region 数据填充——职业标签
    private void getOccupationLabel(List<PersonalHomePageEntity.FlagListBean> mFlagListBeansList) {
        // The adapter's existing list is cleared and refilled with at most the first five labels,
        // so with seven labels only indexes 0 to 4 are kept; the click handlers index into this
        // list.
        this.mFlagListBeansList.clear();
        for (int i = 0; i < mFlagListBeansList.size(); i++) {
            if (i < 5) {
                mFlagListBeansList.get(i).getSupperUserList();
                this.mFlagListBeansList.add(mFlagListBeansList.get(i));
            }
        }
        mOccupationLabelAdapter.setData(this.mFlagListBeansList);
    }
    // endregion


    // region 数据填充——更多个人信息
    private void getMoreData(PersonalHomePageEntity.UserBean mUserBean) {
        // Both rows are hidden first, so a reload without values clears them.
        mRl_hometown.setVisibility(View.GONE);
        mRl_birthday.setVisibility(View.GONE);
        String homeTown = mUserBean.getHomeTownProvinceName();
        String homeTownCity = mUserBean.getHomeTownCityName();
        String birthday = mUserBean.getBirthday();
        // The hometown row is shown only when both province and city are non-empty; the two are
        // joined with no separator.
        if (!StringUtils.isEmpty(homeTown) && !StringUtils.isEmpty(homeTownCity)) {
            mRl_hometown.setVisibility(View.VISIBLE);
            mTv_hometown_content.setText(homeTown + homeTownCity);
        }
        // The birthday text is reformatted through DateUtil.format using the two pattern
        // constants.
        if (!StringUtils.isEmpty(birthday)) {
            mRl_birthday.setVisibility(View.VISIBLE);
            mTv_birthday_content.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, birthday, DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));
        }
    }

    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 55555 reloads the whole profile so edits show up.
        if (requestCode == 55555 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    private void initPopupWindow() {
        // The popup is anchored to iv_more_function even when opened from the hint icon, and it
        // receives the live mMenu list, so it shows the current labels.
        mShowAtLocationPopupWindow = new ShowAtLocationPopupWindow
                .Builder(this)
                .ReferenceWidget(iv_more_function)
                .DataList(mMenu)
                .show();
        mShowAtLocationPopupWindow.setOnPopupWindowClickListener(s -> onItemClick(s));
    }

    public void onItemClick(String s) {
        // Slot 0 refuses following oneself and then asks for confirmation. It calls
        // getAddAttention with the viewed id, "18", and "1" to follow or "0" to unfollow,
        // depending on the tapped label.
        if (s.equals(mMenu.get(0))) {
            if (PrefUtilsData.getUserId().equals(UserId)) {
                ToastUtils.popUpToast("不能给自己添加关注");
                return;
            }
            Activity mActivity = OthersHomePageUI.this;
            String title = "提示";
            String text = "您确认" + s + "吗？";
            DialogUtils.showTipsDialog(mActivity, title, text, "否", "是", v -> mPresenter.getAddAttention(UserId, "18", s.equals("加入关注") ? "1" : "0"), true);

        } else if (s.equals(mMenu.get(1))) {
            // The share dialog is built once and reused; its overrides only delegate to super.
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(OthersHomePageUI.this) {
                    @Override
                    public void onShareSuccess() {
                        super.onShareSuccess();
                    }

                    @Override
                    public void onShareDynamic() {
                        super.onShareDynamic();
                    }
                };
            }
            // Share link parameters in order: recuserid, the current user, and userid, the viewed
            // user whose card it is.
            String url = MessageFormat.format(HttpUtils.BASE_PERSONAL_HOME_PAG,
                    PrefUtilsData.getUserId(), UserId);
            // The share title is the viewed user's nickname followed by 的个人名片, with the
            // middle-size photo as the image.
            String title = mPersonalHomePageEntity.getUser().getNickName() + "的个人名片";
            mShareDialog.show(url,
                    mPersonalHomePageEntity.getUser().getPhotoMiddle(),
                    title,
                    "你好，这是我的名片，望惠存");
            mShareDialog.setGoneLaunchDynamic();
        } else if (s.equals(mMenu.get(2))) {
            // Slot 2 ignores one's own page and the pending states "1" and "3". "0" or "-1" sends
            // a request, and "2" confirms before deleting the friend.
            if (PrefUtilsData.getUserId().equals(UserId)) {
                return;
            }
            if (mIsFriend.equals("1")) {
                return;
            } else if (mIsFriend.equals("3")) {
                return;
            } else if (mIsFriend.equals("0") || mIsFriend.equals("-1")) {
                mPresenter.getAddFriend(UserId);
            } else if (mIsFriend.equals("2")) {
                Activity mActivity = OthersHomePageUI.this;
                String title = "提示";
                String text = "您确认解除好友关系吗？";
                DialogUtils.showTipsDialog(mActivity, title, text, "否", "是", v -> mPresenter.getDeleteFriend(UserId), true);
            }
        }
        // The reference is dropped after every pick; the next tap on a more icon builds a new
        // popup.
        mShowAtLocationPopupWindow = null;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        // Returns false; onInitView instead pads both title bars by the status bar height.
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recorded for the arrow rotation and for setViewPageState.
        vPPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // When a page change settles, page 0 turns the arrow to 180 degrees and page 1
                // turns it back to 0.
                if (vPPosition == 0) {
                    iv_more_arrow.setRotation(180);
                } else if (vPPosition == 1) {
                    iv_more_arrow.setRotation(0);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                break;
        }
    }

    private void setViewPageState() {
        // Toggles between pages 0 and 1; no other page exists.
        if (vPPosition == 0) {
            vp_viewpager.setCurrentItem(1);
        } else if (vPPosition == 1) {
            vp_viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        // At or above the top, the overlay title is shown and the solid bar is hidden. Between 0
        // and mHeight the solid bar fades in; for example, with mHeight 88 and y 44 the alpha is
        // 0.5. Beyond mHeight it is fully opaque.
        if (y <= 0) {
            mRl_title_show.setVisibility(View.VISIBLE);
            mRl_mine_title.setVisibility(View.GONE);
        } else if (y > 0 && y <= mHeight) {
            float scale = (float) y / mHeight;
            mRl_mine_title.setAlpha(scale);
            mRl_mine_title.setVisibility(View.VISIBLE);
            mRl_title_show.setVisibility(View.GONE);
        } else {
            mRl_mine_title.setAlpha(1);
            mRl_mine_title.setVisibility(View.VISIBLE);
            mRl_title_show.setVisibility(View.GONE);
        }
    }
}
