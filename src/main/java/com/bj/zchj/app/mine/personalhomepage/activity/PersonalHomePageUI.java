/*
 * Shows a personal profile page with a blurred header, contact details, work and education
 * history, certificates, occupation labels, a self-introduction, and hometown and birthday.
 * onInitView binds the views and attaches each section's adapter to a list field.
 * onLoadData2Remote asks the presenter for details keyed by ModuleType and FkValue, and
 * getUserDetailInfoSuc fills every section from the returned PersonalHomePageEntity before
 * replacing the loading view. Edits happen in other screens, and onActivityResult matches
 * request/result code pairs, writes the returned data into mPersonalHomePageEntity and redraws
 * only that section. The QR code, sharing and shortcut actions use the user values stored in
 * PrefUtilsData, and scrolling fades one title bar in over the other.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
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
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.listview.CustomNestingListView;
import com.bj.zchj.app.basic.widget.popupwindow.ShowAtLocationPopupWindow;
import com.bj.zchj.app.basic.widget.scrollView.HeadZoomScrollView;
import com.bj.zchj.app.basic.widget.viewpager.NoScrollViewPager;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.ControlButtonAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.EducationExperienceAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.OccupationLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.ProfessionalCertificateAdapter;
import com.bj.zchj.app.mine.personalhomepage.adapter.WorkExperienceAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.PersonalHomePageContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.PersonalHomePagePresenter;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListActivity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/activity/PersonalHomePageUI")
public class PersonalHomePageUI extends BaseActivity<PersonalHomePagePresenter> implements PersonalHomePageContract.View, ViewPager.OnPageChangeListener, HeadZoomScrollView.OnScrollListener {

    /**
     * Set by the ARouter injector from the intent extras of the same name, and passed with FkValue
     * as the two arguments of getUserDetailInfo.
     */
    public String ModuleType = "";

    public String FkValue = "";

    /**
     * mRl_mine_title is the bar that fades in while the page scrolls and mRl_title_show is the bar
     * shown at the top; onScroll keeps exactly one of the two visible.
     */
    private RelativeLayout mRl_mine_title;
    private TextView tv_middle_title;
    private ImageView iv_more_function_hint;
    private ImageView iv_more_function;
    private RelativeLayout mRl_title_show;
    private ImageView iv_qr_code;
    private ImageView iv_qr_code_hint;
    private ImageView iv_user_header_portrait_background;
    private CircleImageView civ_user_header_portrait;
    private TextView tv_yellow_dot;
    private TextView tv_user_name;
    private ImageView iv_edit_icon;
    private TextView tv_user_company_name_and_position;
    private TextView tv_industry_positions;
    private TextView tv_user_phone_number;
    private TextView tv_user_mailbox;
    private TextView tv_user_location;
    private ImageView iv_certificate_logo;
    private TextView tv_user_ident_state;

    private TextView mAddOccupationLabelText;
    private TextView mAddMyselfIntroduceText;

    private RelativeLayout mRl_hometown;
    private TextView mTv_hometown_content;
    private RelativeLayout mRl_birthday;
    private TextView mTv_birthday_content;

    /*----------------ViewPager    START---------*/
    /**
     * 全局：ViewPager对象
     */
    private NoScrollViewPager vp_viewpager;

    /**
     * 全局：填充数据，View类型的集合
     */
    private List<View> mViewList = new ArrayList<>();

    /**
     * 全局：底部更多根布局
     */
    private LinearLayout ll_more_expanded;

    /**
     * 全局：更多小箭头
     */
    private ImageView iv_more_arrow;

    /**
     * 全局：上下滑动视图
     */
    private HeadZoomScrollView mHzsv_headzoomscrollview;

    /**
     * 全局：ViewPager当前的Position
     */
    private int vPPosition;

    /**
     * 全局：标题栏透明度渐变的滑动距离
     */
    private float mHeight;
    /*----------------ViewPager    END---------*/

    /*----------------工作经历    START---------*/
    /**
     * 全局：工作经历更多按钮
     */
    private TextView mTvMoreWork;
    /**
     * Bound to the adapter at setup; getUserWorkExperiences later replaces this reference with the
     * entity's own list, so after loading both names point at one list.
     */
    private CustomNestingListView mCnlvWorkExperienceListView;
    private WorkExperienceAdapter mWorkExperienceAdapter;
    private List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList = new ArrayList<>();

    /*----------------工作经历    END---------*/

    /*----------------教育经历    START---------*/
    /**
     * 全局：教育经历更多按钮
     */
    private TextView mTvMoreEduExp;
    private CustomNestingListView mCnlvEducationExperienceListView;
    private EducationExperienceAdapter mEducationExperienceAdapter;
    private List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList = new ArrayList<>();

    /*----------------教育经历    END---------*/

    /*----------------专业证书    START---------*/
    private CustomNestingListView mCnlvProfessionalCertificateListView;
    private ProfessionalCertificateAdapter mProfessionalCertificateAdapter;
    private List<PersonalHomePageEntity.CertListBean> mCertListBeansList = new ArrayList<>();
    /*----------------专业证书    END---------*/

    /*----------------职业标签    START---------*/
    private CustomNestingListView mCnlvOccupationLabelListView;
    private OccupationLabelAdapter mOccupationLabelAdapter;
    /**
     * Unlike the other list fields, this instance is never replaced: getOccupationLabel clears and
     * refills it with at most 5 labels, so adapter positions index this shortened list.
     */
    private List<PersonalHomePageEntity.FlagListBean> mFlagListBeansList = new ArrayList<>();
    /*----------------职业标签    END---------*/

    private PersonalHomePageEntity mPersonalHomePageEntity;

    private ShareDialog mShareDialog;
    /**
     * A new popup is built on each tap of the more-function icons and the reference is dropped
     * once an item is handled.
     */
    private ShowAtLocationPopupWindow mShowAtLocationPopupWindow;

    /**
     * The plain intent carries no extras, so the injected ModuleType and FkValue read back as
     * null.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PersonalHomePageUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_personal_home_page;
    }

    @Override
    protected void onInitView() {
        setShowView();
        // The loading view stays until getUserDetailInfoSuc calls showNormalView.
        showLoadingView();
        LogUtils.i("====moduleType:" + getIntent().getStringExtra("moduleType"));
        LogUtils.i("====fkValue:" + getIntent().getStringExtra("fkValue"));
        // This is the scroll distance over which onScroll takes the title bar's alpha from 0 to 1.
        mHeight = getResources().getDimension(R.dimen.basic_x88);
        mRl_mine_title = $(R.id.rl_mine_title);
        // getFitsSystemWindows returns false, so both title bars are padded by the status bar
        // height to keep their content below it.
        mRl_mine_title.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        tv_middle_title = $(R.id.tv_middle_title);
        iv_more_function_hint = $(R.id.iv_more_function_hint);
        iv_more_function = $(R.id.iv_more_function);

        mRl_title_show = $(R.id.rl_title_show);
        mRl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        iv_qr_code = $(R.id.iv_qr_code);
        iv_qr_code_hint = $(R.id.iv_qr_code_hint);
        iv_qr_code.setOnClickListener(this);
        iv_qr_code_hint.setOnClickListener(this);

        iv_user_header_portrait_background = $(R.id.iv_user_header_portrait_background);
        civ_user_header_portrait = $(R.id.civ_user_header_portrait);
        civ_user_header_portrait.setOnClickListener(this);
        tv_yellow_dot = $(R.id.tv_yellow_dot);
        tv_user_name = $(R.id.tv_user_name);
        iv_edit_icon = $(R.id.iv_edit_icon);
        tv_user_company_name_and_position = $(R.id.tv_user_company_name_and_position);
        tv_industry_positions = $(R.id.tv_industry_positions);
        tv_user_phone_number = $(R.id.tv_user_phone_number);
        tv_user_mailbox = $(R.id.tv_user_mailbox);
        tv_user_location = $(R.id.tv_user_location);
        iv_certificate_logo = $(R.id.iv_certificate_logo);
        tv_user_ident_state = $(R.id.tv_user_ident_state);

        // These bind views that onInitListener also uses, such as ll_more_expanded and the scroll
        // view.
        initViewPager();
        initWorkExperience();
        initEducationPerience();
        initProfessionalCertificate();
        initOccupationLabel();
        initMyselfIntroduce();
        initMoreData();

    }

    /**
     * 功能描述：加载ViewPager
     */
    private void initViewPager() {
        vp_viewpager = $(R.id.vp_viewpager);
        ll_more_expanded = $(R.id.ll_more_expanded);
        iv_more_arrow = $(R.id.iv_more_arrow);
        mHzsv_headzoomscrollview = $(R.id.hzsv_headzoomscrollview);
        mHzsv_headzoomscrollview.setmReplyRatio(0.3f);
        mHzsv_headzoomscrollview.setmScaleRatio(0.9f);
        mHzsv_headzoomscrollview.setmScaleTimes(5);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Each shortcut row is routed to onClick, which dispatches on the view id.
        View view = layoutInflater.inflate(R.layout.mine_include_personal_more, null);
        view.findViewById(R.id.ll_dynamic).setOnClickListener(this);
        view.findViewById(R.id.ll_question).setOnClickListener(this);
        view.findViewById(R.id.ll_special_column).setOnClickListener(this);
        view.findViewById(R.id.ll_recruit).setOnClickListener(this);

        View view2 = layoutInflater.inflate(R.layout.mine_include_personal_more_two, null);
        view2.findViewById(R.id.ll_interaction).setOnClickListener(this);
        view2.findViewById(R.id.ll_group).setOnClickListener(this);
        view2.findViewById(R.id.ll_comment).setOnClickListener(this);
        view2.findViewById(R.id.ll_small_talk).setOnClickListener(this);

        mViewList.add(view);
        // The adapter pages over mViewList, which here holds the first inflated shortcut layout.
        vp_viewpager.setAdapter(new ControlButtonAdapter(this, mViewList));
        // onPageSelected records the page in vPPosition, which setViewPageState and the arrow
        // rotation read.
        vp_viewpager.addOnPageChangeListener(this);
        vp_viewpager.setScanScroll(true);

    }

    /**
     * 功能描述：工作经历
     */
    private void initWorkExperience() {
        mTvMoreWork = $(R.id.tv_more_work);
        mTvMoreWork.setOnClickListener(view -> {
            // The entity's work list and mWorkExperiencesBeanList are the same reference after
            // loading.
            WorkExperienceListUI.jumpTo(PersonalHomePageUI.this, mPersonalHomePageEntity.getWorkExperiences(), true);
        });
        mCnlvWorkExperienceListView = $(R.id.cnlv_work_experience);
        View includeAddWorkExperience = $(R.id.include_add_work_experience);
        TextView tvAddWorkExperienceName = includeAddWorkExperience.findViewById(R.id.tv_add_experience_name);
        tvAddWorkExperienceName.setText("添加工作经历");
        mWorkExperienceAdapter = new WorkExperienceAdapter(this, mWorkExperiencesBeanList, false);
        mCnlvWorkExperienceListView.setAdapter(mWorkExperienceAdapter);
        mCnlvWorkExperienceListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tap is ignored whenever ClickUtils.isClick() returns false.
            if (!ClickUtils.isClick()) return;
            // The row position indexes the entity's full list, which is also the adapter's data
            // after loading.
            EditWorkExperienceUI.jumpTo(PersonalHomePageUI.this, mPersonalHomePageEntity.getWorkExperiences(), position);
        });
        includeAddWorkExperience.setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            // A null list with position -1 opens the editor for a new entry.
            EditWorkExperienceUI.jumpTo(PersonalHomePageUI.this, null, -1);
        });
    }

    /**
     * 功能描述：教育经历
     */
    private void initEducationPerience() {
        mTvMoreEduExp = $(R.id.tv_more_edu_exp);
        mTvMoreEduExp.setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            EducationExperienceListUI.jumpTo(PersonalHomePageUI.this, mSchoolExperiencesBeanList, true);
        });
        mCnlvEducationExperienceListView = $(R.id.cnlv_education_experience);
        View includeAddEducationExperience = $(R.id.include_add_education_experience);
        TextView tvAddEducationExperienceName = includeAddEducationExperience.findViewById(R.id.tv_add_experience_name);
        tvAddEducationExperienceName.setText("添加教育经历");
        mEducationExperienceAdapter = new EducationExperienceAdapter(this, mSchoolExperiencesBeanList, false);
        mCnlvEducationExperienceListView.setAdapter(mEducationExperienceAdapter);
        mCnlvEducationExperienceListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!ClickUtils.isClick()) return;
            EditEducationExperienceUI.jumpTo(PersonalHomePageUI.this, mPersonalHomePageEntity.getSchoolExperiences(), position);
        });
        includeAddEducationExperience.setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            // Position -1 marks a new entry, and the current list goes along with it.
            EditEducationExperienceUI.jumpTo(PersonalHomePageUI.this, mPersonalHomePageEntity.getSchoolExperiences(), -1);
        });
    }

    /**
     * 功能描述：专业证书
     */
    private void initProfessionalCertificate() {
        mCnlvProfessionalCertificateListView = $(R.id.cnlv_professional_certificate);
        View includeAddProfessionalCertificate = $(R.id.include_add_professional_certificate);
        TextView tvAddProfessionalCertificateName = includeAddProfessionalCertificate.findViewById(R.id.tv_add_experience_name);
        tvAddProfessionalCertificateName.setText("添加证书");
        mProfessionalCertificateAdapter = new ProfessionalCertificateAdapter(this, mCertListBeansList);
        mCnlvProfessionalCertificateListView.setAdapter(mProfessionalCertificateAdapter);
        mCnlvProfessionalCertificateListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!ClickUtils.isClick()) return;
            // After loading, mCertListBeansList is the same list object as the entity's
            // certificate list.
            EditCertificateUI.jumpTo(PersonalHomePageUI.this, mCertListBeansList, position);
        });
        includeAddProfessionalCertificate.setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            EditCertificateUI.jumpTo(PersonalHomePageUI.this, mCertListBeansList, -1);
        });
    }

    /**
     * 功能描述：职业标签
     */
    private void initOccupationLabel() {
        mCnlvOccupationLabelListView = $(R.id.cnlv_occupation_label);
        mAddOccupationLabelText = $(R.id.tv_add_occupation_label);
        // This placeholder count shows until getOccupationLabel sets the real total.
        mAddOccupationLabelText.setText("全部0个职业标签");
        mOccupationLabelAdapter = new OccupationLabelAdapter(this, mFlagListBeansList);
        mOccupationLabelAdapter.setOccupationListener((userIndex, position) -> {
            // A userIndex of 1 or 2 selects that entry of the label's getSupperUserList and opens
            // that user's home page; any other value opens the label editor for the row.
            if (userIndex == 1 || userIndex == 2) {
                AppUtils.jumpToHmoePage(mFlagListBeansList.get(position).getSupperUserList().get(userIndex).getAcceptUserId(), "", mFlagListBeansList.get(position).getSupperUserList().get(userIndex).getAcceptId());

            } else {
                jumpEditLabel(position);
            }

        });
        mCnlvOccupationLabelListView.setAdapter(mOccupationLabelAdapter);
        mCnlvOccupationLabelListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!ClickUtils.isClick()) return;
            jumpEditLabel(position);
        });

        mAddOccupationLabelText.setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            UserProfessionalLabelUI.jumpTo(PersonalHomePageUI.this);
        });
    }

    private void jumpEditLabel(int position) {
        PersonalHomePageEntity.FlagListBean flagListBean = mFlagListBeansList.get(position);
        // The sender name is taken from the displayed nickname, which getUserInformation sets.
        String fromUserName = tv_user_name.getText().toString().trim();
        EditLabelUI.jumpTo(PersonalHomePageUI.this, false, flagListBean, flagListBean.getOtherFlagId(), flagListBean.getFlagId(),
                PrefUtilsData.getUserId(), fromUserName, flagListBean.getFlagName());
    }

    /**
     * 功能描述：编辑自我介绍
     */
    private void initMyselfIntroduce() {
        $(R.id.ll_add_myself_introduce).setOnClickListener(view -> {
            if (!ClickUtils.isClick()) return;
            // Before the data arrives, the editor opens with an empty introduction.
            EditMyselfIntroduceUI.jumpTo(this, mPersonalHomePageEntity == null ? "" : mPersonalHomePageEntity.getUser().getIntroduce());
        });

        mAddMyselfIntroduceText = $(R.id.tv_myself_introduce_content);
    }

    private void initMoreData() {
        LinearLayout ll_add_more_data = $(R.id.ll_add_more_data);
        mRl_hometown = $(R.id.rl_hometown);
        mTv_hometown_content = $(R.id.tv_hometown_content);
        mRl_birthday = $(R.id.rl_birthday);
        mTv_birthday_content = $(R.id.tv_birthday_content);
        ll_add_more_data.setOnClickListener(v -> {
            if (!ClickUtils.isClick()) return;
            // Taps before the data loads do nothing, because the editor needs the loaded user's
            // hometown ids and birthday.
            if (mPersonalHomePageEntity != null) {
                PersonalHomePageEntity.UserBean user = mPersonalHomePageEntity.getUser();
                EditOtherInfoUI.jumpTo(PersonalHomePageUI.this, user.getHomeTownProvinceId(), user.getHomeTownProvinceName(),
                        user.getHomeTownCityId(), user.getHomeTownCityName(), user.getHomeTownAreaId(), user.getHomeTownAreaName(),
                        user.getBirthday());
            }
        });
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The section and shortcut listeners were set in onInitView; this attaches the header,
        // pager toggle, scroll and menu listeners.
        $(R.id.iv_close_page_hint).setOnClickListener(this);
        $(R.id.iv_close_page).setOnClickListener(this);
        iv_edit_icon.setOnClickListener(this);
        ll_more_expanded.setOnClickListener(this);
        mHzsv_headzoomscrollview.setOnScrollListener(this);
        iv_more_function_hint.setOnClickListener(this);
        iv_more_function.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The first three id checks are separate if statements placed ahead of the else-if chain,
        // so a matching id still falls through the later checks, which match nothing else.
        int i = view.getId();
        if (i == R.id.iv_close_page || i == R.id.iv_close_page_hint) {
            finish();
        }

        if (i == R.id.iv_qr_code || i == R.id.iv_qr_code_hint) {
            // The dialog is built from PrefUtilsData values, and getUserInformation refreshes the
            // company and job name there from the loaded user.
            DialogUtils.showQrCodeDialog(this, PrefUtilsData.getUserPhotoBig(), PrefUtilsData.getUserNickName(), AppUtils.showCompanyAndPostionName(PrefUtilsData.getUserCompany(), PrefUtilsData.getUserJobName(), null), true);
        }

        if (i == R.id.iv_edit_icon || i == R.id.civ_user_header_portrait) {
            UpdateUserCardUI.jumpTo(this);
        }

        if (i == R.id.ll_dynamic) {
            // The dynamic and answer lists take the keys UserId and NickName, while the
            // special-column route below takes targetId and nickName.
            ARouter.getInstance().build("/dynamic/fragment/MyReleaseDynamicListUI")
                    .withString("UserId", PrefUtilsData.getUserId())
                    .withString("NickName", PrefUtilsData.getUserNickName())
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        } else if (i == R.id.ll_question) {
            ARouter.getInstance().build("/dynamic/fragment/MyAnswerListUI")
                    .withString("UserId", PrefUtilsData.getUserId())
                    .withString("NickName", PrefUtilsData.getUserNickName())
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        } else if (i == R.id.ll_special_column) {
            ARouter.getInstance().build("/dynamic/fragment/MySpecialColumnUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .withString("targetId", PrefUtilsData.getUserId())
                    .withString("nickName", PrefUtilsData.getUserNickName())
                    .navigation();
        } else if (i == R.id.ll_recruit) {

        } else if (i == R.id.ll_more_expanded) {
            // Tapping the expand strip flips the pager between pages 0 and 1.
            setViewPageState();
        } else if (i == R.id.ll_interaction) {

        } else if (i == R.id.ll_group) {

        } else if (i == R.id.ll_comment) {

        } else if (i == R.id.ll_small_talk) {

        } else if (i == R.id.iv_more_function || i == R.id.iv_more_function_hint) {
            initPopupWindow();
        }
    }

    @Override
    protected void onLoadData2Remote() {
        // The load goes through getData so that onActivityResult can call it again to refresh.
        getData();
    }

    private void getData() {
        // The result comes back in getUserDetailInfoSuc.
        mPresenter.getUserDetailInfo(ModuleType, FkValue);
    }

    @Override
    public void getUserDetailInfoSuc(PersonalHomePageEntity personalHomePageEntity) {
        // The entity is stored first because the click handlers and onActivityResult read it.
        // getUserInformation catches its own exceptions, and showNormalView runs last to remove
        // the loading view.
        mPersonalHomePageEntity = personalHomePageEntity;
        getUserInformation(mPersonalHomePageEntity.getUser());
        getUserWorkExperiences(mPersonalHomePageEntity.getWorkExperiences());
        getUserEducationExperience(mPersonalHomePageEntity.getSchoolExperiences());
        getProfessionalCertificate(mPersonalHomePageEntity.getCertList());
        getOccupationLabel(mPersonalHomePageEntity.getFlagList());
        getMoreData(mPersonalHomePageEntity.getUser());

        showNormalView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is recorded; onPageScrollStateChanged uses it to rotate the
        // arrow.
        vPPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:

                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // The rotation follows the last page reported by onPageSelected: page 0 gives 180
                // degrees and page 1 gives 0.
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

    @Override
    protected boolean getFitsSystemWindows() {
        // Returning false lets the content draw under the status bar, which is why onInitView pads
        // the title bars.
        return false;
    }

    private void getUserInformation(PersonalHomePageEntity.UserBean user) {
        try {
            // The background is the large photo blurred with radius 24, resized to screen width by
            // the basic_x800 height and center-cropped; the basic_5A6787 colour shows while it
            // loads and on failure.
            ImageLoader.getInstance()
                    .load(user.getPhotoBig())
                    .transform(new BlurTransformation(this, 24))
                    .placeholder(R.color.basic_5A6787)
                    .error(R.color.basic_5A6787)
                    .resize(WindowUtils.getScreenWidth(this), (int) getResources().getDimension(R.dimen.basic_x800))
                    .centerCrop()
                    .into(iv_user_header_portrait_background);

            ImageLoader.getInstance().load(user.getPhotoBig()).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait)
                    .into(civ_user_header_portrait);
            tv_user_name.setText(user.getNickName());
            tv_middle_title.setText(user.getNickName());

            // The loaded company and position are saved before they are shown, so the QR dialog
            // built from PrefUtilsData shows the same values.
            PrefUtilsData.setUserCompany(user.getCompanyName());
            PrefUtilsData.setUserJobName(user.getPositionName());
            AppUtils.showCompanyAndPostionName(PrefUtilsData.getUserCompany(), PrefUtilsData.getUserJobName(), tv_user_company_name_and_position);
            AppUtils.showCertifiedName(this, user.getIsCertified(), iv_certificate_logo, tv_user_ident_state, R.color.basic_80FFFFFF);
            AppUtils.showIndustryPositionsName(user.getBigIndustryName(), user.getSmallIndustryName(), tv_industry_positions);

            tv_user_phone_number.setText(user.getMobile());
            // An empty email shows 未填写 ("not filled in"), and an empty province shows 未知
            // ("unknown").
            tv_user_mailbox.setText(StringUtils.isEmpty(user.getEmail()) ? "未填写" : user.getEmail());
            tv_user_location.setText(StringUtils.isEmpty(user.getProvinceName()) ? "未知" : user.getProvinceName());
            // The introduction row is hidden when the text is empty and shown with the text
            // otherwise, so clearing it through the editor hides it again.
            if (StringUtils.isEmpty(user.getIntroduce())) {
                mAddMyselfIntroduceText.setVisibility(View.GONE);
            } else {
                mAddMyselfIntroduceText.setVisibility(View.VISIBLE);
                mAddMyselfIntroduceText.setText(user.getIntroduce());
            }
        } catch (Exception e) {
            // Any exception while filling the header is printed, and the header fields after the
            // failing line are left as they were.
            e.printStackTrace();
        }
    }

    private void getUserWorkExperiences(List<PersonalHomePageEntity.WorkExperiencesBean> workExperiencesList) {
        // The method keeps the given list rather than a copy. The more link is only ever set to
        // VISIBLE here, never hidden, so a list of 4 or more entries (4 > 3) shows it.
        mWorkExperiencesBeanList = workExperiencesList;
        if (mWorkExperiencesBeanList != null && mWorkExperiencesBeanList.size() > 3)
            mTvMoreWork.setVisibility(View.VISIBLE);
        mWorkExperienceAdapter.setData(mWorkExperiencesBeanList);
    }


    private void getUserEducationExperience(List<PersonalHomePageEntity.SchoolExperiencesBean> schoolExperiencesList) {
        // This follows the same rule as the work list: 4 or more entries show the more link.
        mSchoolExperiencesBeanList = schoolExperiencesList;
        if (mSchoolExperiencesBeanList != null && mSchoolExperiencesBeanList.size() > 3)
            mTvMoreEduExp.setVisibility(View.VISIBLE);
        mEducationExperienceAdapter.setData(mSchoolExperiencesBeanList);
    }

    private void getProfessionalCertificate(List<PersonalHomePageEntity.CertListBean> certListBeansList) {
        // The field is replaced with the given list, which the adapter then displays.
        mCertListBeansList = certListBeansList;
        mProfessionalCertificateAdapter.setData(mCertListBeansList);
    }

    private void getOccupationLabel(List<PersonalHomePageEntity.FlagListBean> flagListBeans) {

        // The text counts every label, while at most 5 are listed; for example, 7 labels show
        // "全部7个职业标签" with 5 rows.
        if (flagListBeans != null)
            mAddOccupationLabelText.setText("全部" + flagListBeans.size() + "个职业标签");
        else
            mAddOccupationLabelText.setText("全部0个职业标签");
        // The list is cleared and refilled in place so that the adapter and the listeners, which
        // index this list, all see the same instance.
        mFlagListBeansList.clear();
        // 最多显示前5个标签
        if (flagListBeans != null) {
            for (int i = 0; i < flagListBeans.size(); i++) {
                if (i < 5)
                    mFlagListBeansList.add(flagListBeans.get(i));
            }
        }
        mOccupationLabelAdapter.setData(mFlagListBeansList);
    }

    private void getMoreData(PersonalHomePageEntity.UserBean user) {
        // Both rows are hidden first so that a value removed by an edit also hides its row.
        mRl_hometown.setVisibility(View.GONE);
        mRl_birthday.setVisibility(View.GONE);
        String provinceName = user.getHomeTownProvinceName();
        String cityName = user.getHomeTownCityName();
        String areaName = user.getHomeTownAreaName();
        String birthday = user.getBirthday();

        // The hometown row needs both province and city; the area name is appended after them.
        if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(cityName)) {
            mRl_hometown.setVisibility(View.VISIBLE);
            mTv_hometown_content.setText(provinceName + cityName + areaName);
        }

        if (!StringUtils.isEmpty(birthday)) {
            mRl_birthday.setVisibility(View.VISIBLE);
            // DateUtil.format converts the stored birthday between the two pattern constants for
            // display.
            mTv_birthday_content.setText(DateUtil.format(
                    DateUtil.Constant.yyyy_MM_dd3,
                    birthday,
                    DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request/result code pair identifies an editor's reply. 222/223 and 110/111 return
        // work lists, 300/301 and 310/311 education lists, and 400/401 certificates. 103/104
        // returns the introduction, 130/140 hometown and birthday, and 55555 with RESULT_OK
        // triggers a full reload.
        if (requestCode == 222
                && resultCode == 223) {
            List<PersonalHomePageEntity.WorkExperiencesBean> beanList = (List<PersonalHomePageEntity.WorkExperiencesBean>)
                    data.getSerializableExtra("workExperiencesBeanList");
            // After loading, the field and the entity share this list, so clear empties the
            // entity's list too until the setter below stores the returned one.
            if (mWorkExperiencesBeanList != null) mWorkExperiencesBeanList.clear();
            mWorkExperiencesBeanList = beanList;
            mPersonalHomePageEntity.setWorkExperiences(mWorkExperiencesBeanList);
            getUserWorkExperiences(mWorkExperiencesBeanList);
            // Only this work-list reply also reloads everything from the server after the local
            // update.
            getData();
        } else if (requestCode == 110
                && resultCode == 111) {
            List<PersonalHomePageEntity.WorkExperiencesBean> beanList = (List<PersonalHomePageEntity.WorkExperiencesBean>) data.getSerializableExtra("workExperiencesBeanList");
            if (mWorkExperiencesBeanList != null) mWorkExperiencesBeanList.clear();
            mWorkExperiencesBeanList = beanList;
            mPersonalHomePageEntity.setWorkExperiences(mWorkExperiencesBeanList);
            getUserWorkExperiences(mWorkExperiencesBeanList);
        }

        if (requestCode == 300
                && resultCode == 301) {
            List<PersonalHomePageEntity.SchoolExperiencesBean> beanList = (List<PersonalHomePageEntity.SchoolExperiencesBean>)
                    data.getSerializableExtra("schoolExperiencesBeanList");
            if (mSchoolExperiencesBeanList != null) mSchoolExperiencesBeanList.clear();
            mSchoolExperiencesBeanList = beanList;
            mPersonalHomePageEntity.setSchoolExperiences(mSchoolExperiencesBeanList);
            getUserEducationExperience(mSchoolExperiencesBeanList);
        } else if (requestCode == 310
                && resultCode == 311) {
            List<PersonalHomePageEntity.SchoolExperiencesBean> schoolExperiencesBeanList = (List<PersonalHomePageEntity.SchoolExperiencesBean>)
                    data.getSerializableExtra("schoolExperiencesBeanList");
            if (mSchoolExperiencesBeanList != null) mSchoolExperiencesBeanList.clear();
            mSchoolExperiencesBeanList = schoolExperiencesBeanList;
            mPersonalHomePageEntity.setSchoolExperiences(mSchoolExperiencesBeanList);
            getUserEducationExperience(mSchoolExperiencesBeanList);
        }

        if (requestCode == 400
                && resultCode == 401) {
            List<PersonalHomePageEntity.CertListBean> beanList = (List<PersonalHomePageEntity.CertListBean>)
                    data.getSerializableExtra("certListBeanList");
            if (mCertListBeansList != null) mCertListBeansList.clear();
            mCertListBeansList = beanList;
            mPersonalHomePageEntity.setCertList(mCertListBeansList);
            getProfessionalCertificate(mCertListBeansList);
        }

        if (requestCode == 103
                && resultCode == 104) {
            // The whole header is reapplied so that the introduction row's visibility and text
            // follow the new value.
            mPersonalHomePageEntity.getUser().setIntroduce(data.getStringExtra("myselfIntroduce"));
            getUserInformation(mPersonalHomePageEntity.getUser());
        }

        if (requestCode == 130 && resultCode == 140) {
            mPersonalHomePageEntity.getUser().setHomeTownProvinceId(data.getStringExtra("HomeTownProvinceId"));
            mPersonalHomePageEntity.getUser().setHomeTownProvinceName(data.getStringExtra("HomeTownProvinceName"));
            mPersonalHomePageEntity.getUser().setHomeTownCityId(data.getStringExtra("HomeTownCityId"));
            mPersonalHomePageEntity.getUser().setHomeTownCityName(data.getStringExtra("HomeTownCityName"));
            mPersonalHomePageEntity.getUser().setHomeTownAreaId(data.getStringExtra("HomeTownAreaId"));
            mPersonalHomePageEntity.getUser().setHomeTownAreaName(data.getStringExtra("HomeTownAreaName"));
            mPersonalHomePageEntity.getUser().setBirthday(data.getStringExtra("birthday"));
            // getMoreData rechecks each value and shows or hides the hometown and birthday rows.
            getMoreData(mPersonalHomePageEntity.getUser());
        }

        if (requestCode == 55555 && resultCode == Activity.RESULT_OK) {
            // This reply carries no data and is handled by fetching the full profile again.
            getData();
        }
    }

    /**
     * 功能描述：初始化PopupWindow
     */
    private void initPopupWindow() {
        // The popup is anchored to iv_more_function and lists the mine_home_page_yourself_menu
        // strings, which onItemClick matches against.
        mShowAtLocationPopupWindow = new ShowAtLocationPopupWindow.Builder(this)
                .ReferenceWidget(iv_more_function)
                .DataList(getResources().getStringArray(R.array.mine_home_page_yourself_menu))
                .show();
        mShowAtLocationPopupWindow.setOnPopupWindowClickListener(item -> onItemClick(item));
    }

    public void onItemClick(String item) {
        String[] yourselfArr = getResources().getStringArray(R.array.mine_home_page_yourself_menu);
        // Items are matched by string equality against positions 0, 1 and 2 of the same resource
        // array that filled the popup.
        if (item.equals(yourselfArr[0])) {
            // This opens OthersHomePageUI for the stored user id, with empty ModuleType and
            // FkValue.
            ARouter.getInstance().build("/mine/activity/OthersHomePageUI")
                    .withString("UserId", PrefUtilsData.getUserId())
                    .withString("ModuleType", "")
                    .withString("FkValue", "")
                    .withTransition(com.bj.zchj.app.basic.R.anim.basic_activity_down_in,
                            com.bj.zchj.app.basic.R.anim.basic_activity_down_out).navigation();
        } else if (item.equals(yourselfArr[1])) {
            if (mShareDialog == null) {
                // The dialog is created once and reused on later shares; its two overrides only
                // call super.
                mShareDialog = new ShareDialog(this) {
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

            String shareTitle = PrefUtilsData.getUserNickName() + "的个人名片";
            // Fills the link template's two placeholders: recuserid, the sharer, and userid, the
            // card's owner (here both the current user).
            mShareDialog.show(
                    MessageFormat.format(HttpUtils.BASE_PERSONAL_HOME_PAG, PrefUtilsData.getUserId(), PrefUtilsData.getUserId()),
                    PrefUtilsData.getUserPhotoMiddle(), shareTitle, "你好，这是我的名片，望惠存");
            // This call comes after show on every share.
            mShareDialog.setGoneLaunchDynamic();
        } else if (item.equals(yourselfArr[2])) {
            MinePrivacyPolicyListActivity.jumpTo(this);
        }
        // The reference is cleared after any item, and initPopupWindow builds a new popup on the
        // next tap.
        mShowAtLocationPopupWindow = null;
    }

    /**
     * 功能描述：在ViewPager的两页之间切换
     */
    private void setViewPageState() {
        // Any position other than 0 or 1 leaves the pager where it is.
        if (vPPosition == 0) {
            vp_viewpager.setCurrentItem(1);
        } else if (vPPosition == 1) {
            vp_viewpager.setCurrentItem(0);
        }
    }

    // HeadZoomScrollView 滑动回调
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // t is the vertical scroll offset. At or above the top the plain bar shows; within mHeight
        // the faded bar's alpha is t / mHeight, so with mHeight at 88 px a t of 44 gives 0.5; past
        // mHeight the alpha stays at 1.
        if (t <= 0) {
            mRl_title_show.setVisibility(View.VISIBLE);
            mRl_mine_title.setVisibility(View.GONE);
        } else if (t > 0 && t <= mHeight) {
            float alpha = (float) t / mHeight;
            mRl_mine_title.setAlpha(alpha);
            mRl_mine_title.setVisibility(View.VISIBLE);
            mRl_title_show.setVisibility(View.GONE);
        } else {
            mRl_mine_title.setAlpha(1);
            mRl_mine_title.setVisibility(View.VISIBLE);
            mRl_title_show.setVisibility(View.GONE);
        }
    }
}
