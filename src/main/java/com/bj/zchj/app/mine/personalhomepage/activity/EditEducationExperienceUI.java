/*
 * Lets the user add a new education entry, or edit or delete an existing one, and then hands the
 * updated list back to the caller. jumpTo passes the whole list and a position: a position of -1
 * means add, and any other value selects the entry whose fields are loaded into the form. School
 * and major are typed in EditInformationUI and come back through onActivityResult with an id.
 * Degree is picked from a dictionary list in a bottom dialog, and dates come from a time dialog.
 * Saving validates the fields, the presenter then adds, updates or deletes, and each success
 * callback finishes with RESULT_EDUCATION_CODE and the new list.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.bj.zchj.app.entities.mine.EducationExperienceEntity;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.EditEducationExperienceContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditEducationExperiencePresenter;
import com.bj.zchj.app.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class EditEducationExperienceUI extends BaseActivity<EditEducationExperiencePresenter> implements EditEducationExperienceContract.View, CustomCompatScrollView.ScrollListener, BottomSelectEducationDialog.OnSureClickListener, BottomSelectTimeDialog.OnSureClickListener {

    /**
     * Request code the caller should match in its onActivityResult. RESULT_EDUCATION_CODE is the
     * only result code this screen sets itself, and it always comes with the list under the
     * "schoolExperiencesBeanList" extra.
     */
    public static final int REQUEST_CODE = 300;
    public static final int RESULT_EDUCATION_CODE = 301;

    private CustomCompatScrollView sv_scroll_view;
    private RelativeLayout rl_title_show;
    private RelativeLayout rl_title_hint;
    /**
     * Scroll distance, in pixels from the basic_x400 dimension, over which the hint title fades
     * in; see onScrollChanged.
     */
    private float mHeight;
    private EditText mEtBeginTime;
    private EditText mEtEndTime;
    private EditText mEtLearningExperience;
    private EditText mEtJoinActivity;
    private EditText mEtSpecialHobby;
    private Button mButton;
    private TextView tv_delete_data;
    private TextView tv_delete_data_new;
    /**
     * Display names and ids for school, major and degree. Validation on save checks the names,
     * while the ids are what the presenter sends. They are filled from the loaded entry, from
     * EditInformationUI results, or from the degree dialog.
     */
    private String mSchoolName = "";
    private String mSchoolMajorName = "";
    private String mEditEducationName = "";
    private String mSchoolNameId = "";
    private String mSchoolMajorNameId = "";
    private String mEditEducationNameId = "";
    private EditText mEditSchool;
    private EditText mEditMajor;
    private EditText mEditEducation;
    private TextView mTitleText;
    private List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList;
    private List<IndustryEntity.RowsBean> mEducationList;
    private BottomSelectEducationDialog mBottomSelectOnDataDialog;
    /**
     * Index of the edited entry in mSchoolExperiencesBeanList, or -1 when adding a new entry.
     */
    private int mPosition;
    /**
     * After loading, these hold the entry's yyyy_MM_dd_HH_mm_ss strings. getBeginTime and
     * getEndTime later overwrite them with the field text in the yyyy_MM_dd3 display form.
     */
    private String mBeginTime;
    private String mEndTime;

    /**
     * Starts the editor for a result: pass -1 as position to add, or an index into the list to
     * edit that entry. The list is cast to Serializable, so the List implementation passed in must
     * be serializable.
     */
    public static void jumpTo(Activity context, List<PersonalHomePageEntity.SchoolExperiencesBean> schoolExperiencesBeanList, int position) {
        Intent intent = new Intent(context, EditEducationExperienceUI.class);
        intent.putExtra("schoolExperiencesBeanList", (Serializable) schoolExperiencesBeanList);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_education_experience;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onInitView() {
        mHeight = this.getResources().getDimension(R.dimen.basic_x400);
        rl_title_show = $(R.id.rl_title_show);
        // Both title bar variants get top padding equal to the status bar height, so their content
        // sits below it.
        rl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        rl_title_hint = $(R.id.rl_title_hint);
        rl_title_hint.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        mTitleText = $(R.id.tv_title);
        tv_delete_data = $(R.id.tv_delete_data);
        tv_delete_data_new = $(R.id.tv_delete_data_new);
        sv_scroll_view = $(R.id.sv_scroll_view);
        mEditSchool = ((((CustomTextEditBackLine) $(R.id.ctebl_school)).getEditTextView())); //学校名称
        mEditMajor = (((CustomTextEditBackLine) $(R.id.ctebl_major)).getEditTextView());  //专业名称
        mEditEducation = (((CustomTextEditBackLine) $(R.id.ctebl_education)).getEditTextView());  //学历
        mEtBeginTime = $(R.id.et_begin_time);  //开始时间
        mEtEndTime = $(R.id.et_end_time);  //结束时间

        mEtLearningExperience = $(R.id.et_learning_experience); //学习经历
        mEtJoinActivity = $(R.id.et_join_activity);  //参加过的活动
        mEtSpecialHobby = $(R.id.et_special_hobby);  //特殊爱好

        // The save button is the inner Button of the custom bottom bar, and onClick compares
        // against this instance.
        mButton = (((CustomBottomButton) $(R.id.btn_bottom_button))).bottomButton();


    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.iv_close_page).setOnClickListener(this);
        $(R.id.iv_close_page_new).setOnClickListener(this);
        tv_delete_data.setOnClickListener(this);
        tv_delete_data_new.setOnClickListener(this);
        sv_scroll_view.setScrollListener(this);
        mEditSchool.setOnClickListener(this);
        mEditMajor.setOnClickListener(this);
        mEditEducation.setOnClickListener(this);
        mEtBeginTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }


    @Override
    protected void onLoadData2Remote() {
        try {
            // Any exception here, for example a position beyond the list, is only printed, and the
            // screen stays open with whatever fields were already set.
            mSchoolExperiencesBeanList = (List<PersonalHomePageEntity.SchoolExperiencesBean>) getIntent().getSerializableExtra("schoolExperiencesBeanList");
            // The default of -1 when the extra is absent makes isAddEducationExperience treat the
            // screen as add mode.
            mPosition = getIntent().getIntExtra("position", -1);
            if (!isAddEducationExperience()) {
                mTitleText.setText("更新教育经历");
                tv_delete_data.setVisibility(View.VISIBLE);
                tv_delete_data_new.setVisibility(View.VISIBLE);
                PersonalHomePageEntity.SchoolExperiencesBean schoolExperiencesBean = mSchoolExperiencesBeanList.get(mPosition);
                mSchoolName = schoolExperiencesBean.getSchooleName(); //学校名称
                mSchoolNameId = schoolExperiencesBean.getSchoolId();
                mEditSchool.setText(mSchoolName);
                mSchoolMajorName = schoolExperiencesBean.getSpecialtyName();  //专业名称
                mSchoolMajorNameId = schoolExperiencesBean.getSpecialtyId();
                mEditMajor.setText(mSchoolMajorName);
                mEditEducationName = schoolExperiencesBean.getDegreeName(); //学历
                mEditEducationNameId = schoolExperiencesBean.getDegreeId();
                mEditEducation.setText(mEditEducationName);
                mBeginTime = schoolExperiencesBean.getBeginTime();  //开始时间
                mEndTime = schoolExperiencesBean.getEndTime();  //结束时间
                // Stored dates are converted from the yyyy_MM_dd_HH_mm_ss constant to the
                // yyyy_MM_dd3 constant for display. mBeginTime and mEndTime keep the original
                // strings until the getters refresh them.
                mEtBeginTime.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, mBeginTime, DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));
                mEtEndTime.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, mEndTime, DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));

                mEtLearningExperience.setText(schoolExperiencesBean.getEduContent());  //学习经历
                mEtJoinActivity.setText(schoolExperiencesBean.getRaceContent()); //参加过的活动
                mEtSpecialHobby.setText(schoolExperiencesBean.getIntrestContent()); //特殊爱好
            } else {
                mTitleText.setText("添加教育经历");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        //取消返回键处理
        if (view.getId() == R.id.iv_close_page || view.getId() == R.id.iv_close_page_new) {
            // The close buttons ask for confirmation and finish without setting a result, so the
            // caller gets no RESULT_EDUCATION_CODE.
            DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", vi -> {
                finish();
            }, false);
        }
        if (view.getId() == R.id.tv_delete_data || view.getId() == R.id.tv_delete_data_new) {
            DialogUtils.showTipsDialog(this, "提示", "您确定删除此教育经历吗？", "确定", vi -> {
                // The delete buttons are made visible only in edit mode, where mPosition indexes
                // the list. The list itself changes only in getDeleteEducationSuc.
                mPresenter.getDeleteEducation(mSchoolExperiencesBeanList.get(mPosition).getUserEduId());
            }, false);
        }
        if (view.equals(mEditSchool)) {
            // Opens the shared text editor as type 3, prefilled with the current field text;
            // reading that text also refreshes mSchoolName. The chosen name and id come back in
            // onActivityResult with RESULT_SCHOOL_NAME.
            EditInformationUI.jumpTo(this, 3, "学校", 200, "请输入学校全名", getEditSchoolName());
        }
        if (view.equals(mEditMajor)) {
            // Same flow as for the school, but as type 4; the result arrives with
            // RESULT_SCHOOL_MAJOR.
            EditInformationUI.jumpTo(this, 4, "专业", 200, "请输入学校专业全名", getEditMajor());
        }
        if (view.equals(mEditEducation)) {
            // Requests the degree dictionary and at once shows the dialog with whatever list a
            // previous request cached. GetDictListSuc later pushes the fresh rows into this same
            // dialog instance.
            mPresenter.GetDictList();
            mBottomSelectOnDataDialog = new BottomSelectEducationDialog.Builder(this).onOnSureClickListener(this).onDate(mEducationList).show();

        }
        if (view.equals(mEtBeginTime)) {
            // getBeginTime runs first, so mBeginTime holds the field's yyyy_MM_dd3 text, which is
            // converted to yyyy_MM_dd as the dialog's starting date. An empty field falls back to
            // the one-argument DateUtil.format call instead.
            getBeginTime();
            String currentDate = !StringUtils.isEmpty(mBeginTime) ? DateUtil.format(DateUtil.Constant.yyyy_MM_dd, mBeginTime, DateUtil.Constant.yyyy_MM_dd3) : DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            new BottomSelectTimeDialog.Builder(this).onOnSureClickListener(this).onEditText(mEtBeginTime).onDate(currentDate).show();
        }
        if (view.equals(mEtEndTime)) {
            // Same as the begin date, but for the end field.
            getEndTime();
            String currentDate = !StringUtils.isEmpty(mEndTime) ? DateUtil.format(DateUtil.Constant.yyyy_MM_dd, mEndTime, DateUtil.Constant.yyyy_MM_dd3) : DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            new BottomSelectTimeDialog.Builder(this).onOnSureClickListener(this).onEditText(mEtEndTime).onDate(currentDate).show();
        }

        if (view.equals(mButton)) {
            // Checks run in form order and stop at the first failure with a toast. They test the
            // stored names, not the field text, so those must have been set by loading, by an
            // editor result or by the dialog.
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
            // These getters refresh the stored dates from the fields here, so the values compared
            // and sent are the displayed yyyy_MM_dd3 strings.
            if (StringUtils.isEmpty(getBeginTime())) {
                ToastUtils.popUpToast("请选择入学时间");
                return;
            }
            if (StringUtils.isEmpty(getEndTime())) {
                ToastUtils.popUpToast("请选择毕业时间");
                return;
            }
            // A false result from DateUtil.compare_date blocks saving, with the message that the
            // entry date must come before the graduation date.
            if (!DateUtil.compare_date(mBeginTime, mEndTime)) {
                ToastUtils.popUpToast("入学时间不能大于或等于毕业时间");
                return;
            }


            // Edit mode updates the existing entry by its user education id, and add mode sends
            // the same fields without one. The three free-text fields are trimmed and may be
            // empty.
            if (!isAddEducationExperience()) {
                mPresenter.getUpdateEducation(mSchoolExperiencesBeanList.get(mPosition).getUserEduId(), mSchoolNameId, mSchoolMajorNameId, mEditEducationNameId, mBeginTime,
                        mEndTime, mEtLearningExperience.getText().toString().trim(), mEtJoinActivity.getText().toString().trim(), mEtSpecialHobby.getText().toString().trim());  //特殊爱好
            } else {
                //添加教育经历
                mPresenter.getAddEducation(mSchoolNameId, mSchoolMajorNameId, mEditEducationNameId, mBeginTime,
                        mEndTime, mEtLearningExperience.getText().toString().trim(), mEtJoinActivity.getText().toString().trim(), mEtSpecialHobby.getText().toString().trim());  //特殊爱好
            }
        }

    }

    /**
     * Each of these getters reads and trims its field and stores the result in the matching member
     * before returning it. Calling one therefore changes the state that validation and saving use.
     */
    private String getEditSchoolName() {
        mSchoolName = mEditSchool.getText().toString().trim();
        return mSchoolName;
    }

    private String getEditMajor() {
        mSchoolMajorName = mEditMajor.getText().toString().trim();
        return mSchoolMajorName;
    }

    private String getBeginTime() {
        mBeginTime = mEtBeginTime.getText().toString().trim();
        return mBeginTime;
    }

    private String getEndTime() {
        mEndTime = mEtEndTime.getText().toString().trim();
        return mEndTime;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //根据回调确定修改的是哪一个界面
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
    public void GetDictListSuc(List<IndustryEntity.RowsBean> rows) {
        // Caches the rows for the next time the dialog opens and refreshes the dialog opened by
        // the degree click, whose field that click assigned.
        mEducationList = rows;
        mBottomSelectOnDataDialog.setData(mEducationList);
    }

    @Override
    public void GetDictListErr(String error) {

    }

    @Override
    public void getAddEducationSuc(EducationExperienceEntity educationExperienceEntity) {
        setResult(educationExperienceEntity);
    }

    @Override
    public void getAddEducationErr(String error) {

    }

    @Override
    public void getUpdateEducationSuc(EducationExperienceEntity educationExperienceEntity) {
        setResult(educationExperienceEntity);
    }

    /**
     * Add and update both return the full list in the entity's rows. That list replaces the local
     * one and is sent back to the caller before finishing.
     */
    private void setResult(EducationExperienceEntity educationExperienceEntity) {
        mSchoolExperiencesBeanList = educationExperienceEntity.getRows();
        Intent intent = new Intent();
        intent.putExtra("schoolExperiencesBeanList", (Serializable) mSchoolExperiencesBeanList);
        setResult(RESULT_EDUCATION_CODE, intent);
        finish();
    }

    @Override
    public void getUpdateEducationErr(String error) {

    }

    @Override
    public void getDeleteEducationSuc(BaseResponseNoData baseResponseNoData) {
        // Delete returns no list, so the entry at mPosition is removed locally and the shortened
        // list is returned.
        mSchoolExperiencesBeanList.remove(mPosition);
        Intent intent = new Intent();
        intent.putExtra("schoolExperiencesBeanList", (Serializable) mSchoolExperiencesBeanList);
        setResult(RESULT_EDUCATION_CODE, intent);
        finish();
    }

    @Override
    public void getDeleteEducationErr(String error) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At y of 0 or less, rl_title_show is shown and rl_title_hint hidden. Within (0, mHeight]
        // the hint title fades in with alpha y / mHeight; for example, if mHeight were 400 px, y =
        // 100 gives 0.25. Beyond mHeight the hint title stays fully opaque.
        if (y <= 0) {
            rl_title_show.setVisibility(View.VISIBLE);
            rl_title_hint.setVisibility(View.GONE);
        } else if (y > 0 && y <= mHeight) {
            rl_title_hint.setAlpha(y / mHeight);
            rl_title_hint.setVisibility(View.VISIBLE);
            rl_title_show.setVisibility(View.GONE);
        } else {
            rl_title_hint.setAlpha(1f);
            rl_title_hint.setVisibility(View.VISIBLE);
            rl_title_show.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStop(ScrollView scrollView) {

    }

    @Override
    public void onScrollTop(ScrollView scrollView) {

    }

    @Override
    public void onScrollBottom(ScrollView scrollView) {

    }

    /**
     * Despite its name, this overload is the degree dialog's callback; it stores the chosen degree
     * name and id.
     */
    @Override
    public void onSureTimeClick(String educationName, String educationId) { //学历的回调
        mEditEducationName = educationName;
        mEditEducation.setText(mEditEducationName);
        mEditEducationNameId = educationId;
    }

    @Override //时间的回调
    public void onSureTimeClick(View view, int year, int month, int day, String onTime, EditText editText) {
        editText.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, onTime, DateUtil.Constant.yyyy_MM_dd));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and replaces it with the same confirm-then-finish
        // dialog as the close buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", vi -> {
                finish();
            }, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isAddEducationExperience() {
        return mPosition == -1;
    }

}
