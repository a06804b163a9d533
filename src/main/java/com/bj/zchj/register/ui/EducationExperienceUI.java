/*
 * Collects one education entry during registration and submits it, or skips to the password
 * screen. School and major are typed on EditInformationUI (types 3 and 4) and come back through
 * onActivityResult as name and id. The education level comes from a bottom dialog fed by the
 * presenter's dictionary list, and the two dates come from a time dialog that writes into the
 * tapped field. Submitting checks the required fields and the date order before calling
 * getAddEducation. A successful add, a skip or a back press all end in nextPage; a skip or back
 * press first asks for confirmation if any field is filled. Scrolling fades a second title bar in
 * over the first mHeight pixels.
 */
package com.bj.zchj.register.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectEducationDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectTimeDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.scrollView.CustomCompatScrollView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.register.contract.EducationExperienceContract;
import com.bj.zchj.register.presenter.EducationExperiencePresenter;

import java.util.List;

/**
 * 教育经历
 */
public class EducationExperienceUI extends BaseActivity<EducationExperiencePresenter> implements EducationExperienceContract.View,
        CustomCompatScrollView.ScrollListener, BottomSelectEducationDialog.OnSureClickListener, BottomSelectTimeDialog.OnSureClickListener {
    private RelativeLayout rl_title_show;
    private RelativeLayout rl_title_hint;
    private CustomCompatScrollView sv_scroll_view;
    /**
     * Scroll distance, in pixels from dimen basic_x88, over which rl_title_hint fades from
     * transparent to opaque in onScrollChanged.
     */
    private float mHeight;
    private CustomTextEditBackLine cteblSchool;
    private CustomTextEditBackLine cteblMajor;
    private CustomTextEditBackLine cteblEducation;
    private CustomTextEditBackLine cteblSchoolBeginTime;
    private CustomTextEditBackLine cteblSchoolEndTime;
    private EditText mEditSchool;
    private EditText mEditMajor;
    private EditText mEditEducation;
    private EditText mEditSchoolBeginTime;
    private String mBeginTime;
    private EditText mEditSchoolEndTime;
    private String mEndTime;
    private EditText mEtLearningExperience;
    private EditText mEtJoinActivity;
    private EditText mEtSpecialHobby;
    private Button mButton;
    private List<IndustryEntity.RowsBean> mEducationList;
    private BottomSelectEducationDialog mBottomSelectOnDataDialog;
    /**
     * Each name/id pair is filled from EditInformationUI results or the education dialog; the
     * names drive validation and the ids are what getAddEducation sends.
     */
    private String mSchoolName = "";
    private String mSchoolNameId = "";
    private String mSchoolMajorName = "";
    private String mSchoolMajorNameId = "";
    private String mEditEducationName = "";
    private String mEditEducationNameId = "";

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, EducationExperienceUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_education_experience;
    }

    @Override
    protected void onInitView() {
        overridePendingTransition(com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_enter_bottom,
                com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_exit_bottom);
        mHeight = getResources().getDimension(R.dimen.basic_x88);
        rl_title_show = $(R.id.rl_title_show);
        // Both title bars are padded by the status bar height because getFitsSystemWindows returns
        // false and the layout draws under the status bar.
        rl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        rl_title_hint = $(R.id.rl_title_hint);
        rl_title_hint.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        sv_scroll_view = $(R.id.sv_scroll_view);

        TextView mTvTipsTwo = $(R.id.tv_tips_two);
        mTvTipsTwo.setText(Html.fromHtml("<font color='#FFFFFF'>智财将为你量身推荐 </font><font color='#FFDC04'>好友人脉 </font><font color='#FFFFFF'>和 </font><font color='#FFDC04'>职场及商业机遇 </font><font color='#FFFFFF'>！</font>"));

        cteblSchool = $(R.id.ctebl_school);
        mEditSchool = cteblSchool.getEditTextView();

        cteblMajor = $(R.id.ctebl_major);
        mEditMajor = cteblMajor.getEditTextView();
        cteblEducation = $(R.id.ctebl_education);
        mEditEducation = cteblEducation.getEditTextView();

        cteblSchoolBeginTime = $(R.id.ctebl_school_begin_time);
        mEditSchoolBeginTime = cteblSchoolBeginTime.getEditTextView();

        cteblSchoolEndTime = $(R.id.ctebl_school_end_time);
        mEditSchoolEndTime = cteblSchoolEndTime.getEditTextView();

        mEtLearningExperience = $(R.id.et_learning_experience);
        mEtJoinActivity = $(R.id.et_join_activity);
        mEtSpecialHobby = $(R.id.et_special_hobby);

        CustomBottomButton mCustomBottomButton = $(R.id.btn_bottom_button);
        mButton = mCustomBottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // One skip button sits on each title bar, and both lead to closePage.
        $(R.id.tv_next).setOnClickListener(this);
        $(R.id.tv_next_hint).setOnClickListener(this);
        sv_scroll_view.setScrollListener(this);

        // Both the wrapper and its inner EditText are registered, so a tap on either opens the
        // same picker.
        cteblSchool.setOnClickListener(this);
        mEditSchool.setOnClickListener(this);

        cteblMajor.setOnClickListener(this);
        mEditMajor.setOnClickListener(this);

        cteblEducation.setOnClickListener(this);
        mEditEducation.setOnClickListener(this);

        cteblSchoolBeginTime.setOnClickListener(this);
        mEditSchoolBeginTime.setOnClickListener(this);

        cteblSchoolEndTime.setOnClickListener(this);
        mEditSchoolEndTime.setOnClickListener(this);

        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next || v.getId() == R.id.tv_next_hint) {
            closePage();
        }
        if (v.equals(cteblSchool) || v.equals(mEditSchool)) {
            // The current field text is passed as the initial content, so re-editing starts from
            // what is shown; the chosen value returns through onActivityResult.
            EditInformationUI.jumpTo(this, 0x03, "学校", 200, "请输入学校全名", getEditSchoolName());
        }
        if (v.equals(cteblMajor) || v.equals(mEditMajor)) {
            EditInformationUI.jumpTo(this, 0x04, "专业", 200, "请输入学校专业全名", getEditMajor());
        }
        if (v.equals(cteblEducation) || v.equals(mEditEducation)) {
            //列表项
            mPresenter.GetDictList();
            mBottomSelectOnDataDialog = new BottomSelectEducationDialog.Builder(this)
                    .onOnSureClickListener(EducationExperienceUI.this)
                    .onDate(mEducationList)
                    .show();
        }
        if (v.equals(cteblSchoolBeginTime) || v.equals(mEditSchoolBeginTime)) {

            String beginTime = getBeginTime();
            String temp;
            if (!StringUtils.isEmpty(beginTime)) {
                // Converts the field text between the two DateUtil patterns, the reverse of the
                // conversion in onSureTimeClick; an empty field falls back to today's date.
                temp = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, beginTime, DateUtil.Constant.yyyy_MM_dd3);
            } else {
                temp = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            }
            new BottomSelectTimeDialog.Builder(this)
                    .onOnSureClickListener(EducationExperienceUI.this)
                    .onEditText(mEditSchoolBeginTime)
                    .onDate(temp)
                    .show();

        }
        if (v.equals(cteblSchoolEndTime) || v.equals(mEditSchoolEndTime)) {

            String endTime = getEndTime();
            String temp;
            if (!StringUtils.isEmpty(endTime)) {
                // mEndTime was just refreshed by getEndTime, so it holds the same value as
                // endTime.
                temp = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, mEndTime, DateUtil.Constant.yyyy_MM_dd3);
            } else {
                temp = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            }
            new BottomSelectTimeDialog.Builder(this)
                    .onOnSureClickListener(EducationExperienceUI.this)
                    .onEditText(mEditSchoolEndTime)
                    .onDate(temp)
                    .show();

        }

        // Checks run in field order, and the first missing value shows its toast and stops the
        // submit; the education name is set only by the education dialog.
        if (v.equals(mButton)) {
            if (StringUtils.isEmpty(mSchoolName)) {
                ToastUtils.popUpToast("请填写学校名称");
                return;
            }

            if (StringUtils.isEmpty(mSchoolMajorName)) {
                ToastUtils.popUpToast("请填写学业名称");
                return;
            }

            if (StringUtils.isEmpty(mEditEducationName)) {
                ToastUtils.popUpToast("请选择学历");
                return;
            }

            String tempStartTime = getBeginTime();
            if (StringUtils.isEmpty(tempStartTime)) {
                ToastUtils.popUpToast("请选择入学时间");
                return;
            }

            String tempEndTime = getEndTime();
            if (StringUtils.isEmpty(tempEndTime)) {
                ToastUtils.popUpToast("请选择毕业时间");
                return;
            }

            // mBeginTime and mEndTime were refreshed by the getBeginTime and getEndTime calls
            // above; a false result stops the submit with the ordering message.
            boolean bb = DateUtil.compare_date(mBeginTime, mEndTime);
            if (!bb) {
                ToastUtils.popUpToast("入学时间不能大于或等于毕业时间");
                return;
            }

            // Ids rather than names are sent for school, major and education; the three free-text
            // fields are optional and sent trimmed, possibly empty.
            mPresenter.getAddEducation(mSchoolNameId, mSchoolMajorNameId, mEditEducationNameId, mBeginTime, mEndTime, mEtLearningExperience.getText().toString().trim(),
                    mEtJoinActivity.getText().toString().trim(),
                    mEtSpecialHobby.getText().toString().trim());
        }
    }

    //校名称
    private String getEditSchoolName() {
        // Overwrites mSchoolName from the field as a side effect, so later checks use whatever the
        // field shows; getEditMajor, getBeginTime and getEndTime work the same way.
        mSchoolName = mEditSchool.getText().toString().trim();
        return mSchoolName;
    }

    //专业名称
    private String getEditMajor() {
        mSchoolMajorName = mEditMajor.getText().toString().trim();
        return mSchoolMajorName;
    }

    private String getBeginTime() {
        mBeginTime = mEditSchoolBeginTime.getText().toString().trim();
        return mBeginTime;
    }

    private String getEndTime() {
        mEndTime = mEditSchoolEndTime.getText().toString().trim();
        return mEndTime;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Intent is read without a null check; it is the one built by EditInformationUI for
        // the school-name result, with the id under "dictTypeId".
        if (requestCode == EditInformationUI.REQUEST_EDIT_VALUE && resultCode == EditInformationUI.RESULT_SCHOOL_NAME) {

            mSchoolNameId = data.getStringExtra("dictTypeId");
            mSchoolName = data.getStringExtra("inputContent");
            mEditSchool.setText(mSchoolName);
        }

        if (requestCode == EditInformationUI.REQUEST_EDIT_VALUE && resultCode == EditInformationUI.RESULT_SCHOOL_MAJOR) {

            mSchoolMajorNameId = data.getStringExtra("dictTypeId");
            mSchoolMajorName = data.getStringExtra("inputContent");
            mEditMajor.setText(mSchoolMajorName);
        }

    }

    @Override
    protected boolean getFitsSystemWindows() {
        //将xml布局背景图沉浸到状态栏下面
        return false;
    }

    @Override
    public void GetDictListSuc(List<IndustryEntity.RowsBean> education) {
        // Caches the list for the next dialog and updates the dialog already opened by the tap
        // that made the request.
        mEducationList = education;
        mBottomSelectOnDataDialog.setData(education);
    }

    @Override
    public void GetDictListErr(String err) {

    }

    @Override
    public void getAddEducationSuc(BaseResponseNoData education) {
        // A saved entry moves on to the password screen just as skipping does.
        nextPage();
    }

    @Override
    public void getAddEducationErr(String err) {

    }

    @Override
    public void onScrollTop(ScrollView v) {

    }

    @Override
    public void onScrollBottom(ScrollView v) {

    }

    @Override
    public void onScrollStop(ScrollView v) {

    }

    @Override
    public void onSureTimeClick(String before, String blink) {
        // Education dialog callback: the first argument is the shown label, and the second is the
        // id sent on submit.
        mEditEducationName = before;
        mEditEducation.setText(mEditEducationName);
        mEditEducationNameId = blink;
    }

    @Override
    public void onSureTimeClick(View view, int mCurrentYear, int mCurrentMonth, int mCurrentDay, String times, EditText edits) {
        // The dialog carries the EditText it was built with, so this one handler fills either the
        // begin or the end field.
        edits.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, times, DateUtil.Constant.yyyy_MM_dd));
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            rl_title_show.setVisibility(View.VISIBLE);
            rl_title_hint.setVisibility(View.GONE);
        } else if (y > 0 && y <= mHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / mHeight;
            rl_title_hint.setAlpha(scale);
            rl_title_hint.setVisibility(View.VISIBLE);
            rl_title_show.setVisibility(View.GONE);
        } else {  //滑动到banner下面设置普通颜色
            rl_title_hint.setAlpha(1);
            rl_title_hint.setVisibility(View.VISIBLE);
            rl_title_show.setVisibility(View.GONE);
        }
    }


    /**
     * 捕获back键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through closePage, and because it returns true the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean closePage() {
        String edit_school_name = getEditSchoolName();
        String edit_major = getEditMajor();
        // The education field is read directly; the three free-text fields are not checked, so
        // text only in them skips the confirmation.
        String speciality = mEditEducation.getText().toString();
        String begin_time = getBeginTime();
        String end_time = getEndTime();
        if (StringUtils.isEmpty(edit_school_name) && StringUtils.isEmpty(edit_major) && StringUtils.isEmpty(speciality) &&
                StringUtils.isEmpty(begin_time) && StringUtils.isEmpty(end_time)) {
            nextPage();
        } else {
            //弹出dialog提示
            DialogUtils.showTipsDialog(this, "提示", "您确定将不保存此教育经历",
                    "确定", view -> nextPage(), false);
        }


        // Returned as handled in both branches, including while the confirmation dialog is still
        // open.
        return true;
    }

    private void nextPage() {
        // Opens LoginPwdUI with the stored mobile number and mode 0x02, then finishes so this
        // screen is removed from the back stack.
        LoginPwdUI.jumpTo(this, PrefUtilsData.getUserMobile(), 0x02);
        finish();
    }
}
