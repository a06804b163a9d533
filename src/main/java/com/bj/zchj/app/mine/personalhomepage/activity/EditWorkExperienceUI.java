/*
 * Adds, updates or deletes one work experience entry in the list the caller passes in. jumpTo
 * serializes the list and a position into the intent; position -1 selects add mode, and any other
 * value edits that entry. Company and job names come back from EditInformationUI through
 * onActivityResult, the start month comes from a time dialog, and the end date comes from a dialog
 * that also offers 至今. The save button validates the fields and calls the presenter, and each
 * success callback updates the list, returns it with RESULT_WORK_CODE through setResult and
 * finishes. The close button and the back key ask before discarding.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectNowDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectTimeDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.entities.mine.WorkExperienceEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.AddWorkExperienceContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.AddWorkExperiencePresenter;
import com.bj.zchj.app.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * desc:编辑工作经历
 */
public class EditWorkExperienceUI extends BaseActivity<AddWorkExperiencePresenter>
        implements AddWorkExperienceContract.View, BottomSelectTimeDialog.OnSureClickListener, BottomSelectNowDialog.OnSureClickListener {

    /**
     * The caller starts this screen with REQUEST_WORK_CODE and receives RESULT_WORK_CODE with the
     * updated list under workExperiencesBeanList.
     */
    public static final int REQUEST_WORK_CODE = 222;
    public static final int RESULT_WORK_CODE = 223;

    private CustomTextEditBackLine mCtebl_company;//所在公司
    private EditText mEditcompany;//获取公司名称
    private CustomTextEditBackLine mCtebl_job;//所在职位
    private EditText mEditCteblJob;//获取所在职位
    private EditText mEt_begin_time;//入职开始时间
    private EditText mEt_end_time;//入职结束时间
    private CheckBox mCbShareDynamic;//是否分享动态
    private EditText mEtAddEorkExperience; //工作经历
    private Button mButton;

    /**
     * companyId and currentPositionId change only through onActivityResult or the loaded entry.
     * The two names are also refreshed from the text fields by the getters below.
     */
    private String companyId;//公司Id
    private String companyName;//公司名称
    private String currentPositionId;//当前职位ID
    private String currentPositionName;//当前职位名称
    /**
     * Both dates are held in the yyyy_MM_dd pattern, the form that is sent to the presenter and
     * compared on save; the fields show them as yyyy_MM3.
     */
    private String entryDate;//入职时间
    private String quitDate;//离职时间
    private int mPosition = 0;//编辑的position -1添加工作经历

    private List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList;

    private TextView mTitleText;//标题 例如：添加工作经历 或者 更新工作经历
    private TextView mTvDeleteData;//删除数据

    public static void jumpTo(Context mContext, List<PersonalHomePageEntity.WorkExperiencesBean> list, int position) {
        Intent intent = new Intent(mContext, EditWorkExperienceUI.class);
        intent.putExtra("workExperiencesBeanList", (Serializable) list);
        intent.putExtra("position", position);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_WORK_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_work_experience;
    }

    @Override
    protected void onInitView() {

        RelativeLayout layout = $(R.id.rl_title_show);
        // The window does not fit system windows (see getFitsSystemWindows), so the title bar is
        // padded down by the status bar height.
        layout.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);

        mTitleText = $(R.id.tv_title);
        mTvDeleteData = $(R.id.tv_delete_data);

        mCtebl_company = $(R.id.ctebl_company);
        mEditcompany = mCtebl_company.getEditTextView();

        mCtebl_job = $(R.id.ctebl_job);
        mEditCteblJob = mCtebl_job.getEditTextView();

        mEt_begin_time = $(R.id.et_begin_time);
        mEt_end_time = $(R.id.et_end_time);

        mEtAddEorkExperience = $(R.id.et_add_work_experience);

        mCbShareDynamic = $(R.id.cb_share_dynamic);

        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        bottomButton.addAllEditTextListener(mEditcompany, mEditCteblJob, mEt_begin_time, mEt_end_time);
        mButton = bottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.iv_close_page).setOnClickListener(this);
        mTvDeleteData.setOnClickListener(this);

        mCtebl_company.setOnClickListener(this);
        mEditcompany.setOnClickListener(this);

        mCtebl_job.setOnClickListener(this);
        mEditCteblJob.setOnClickListener(this);

        mEt_begin_time.setOnClickListener(this);
        mEt_end_time.setOnClickListener(this);

        mButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

        try {
            // Any exception while reading the list or filling the form, such as a position outside
            // the list, is caught below and printed, leaving the form as far as it got.
            mWorkExperiencesBeanList = (List<PersonalHomePageEntity.WorkExperiencesBean>) getIntent().getSerializableExtra("workExperiencesBeanList");
            // A missing extra reads as 0, which means edit mode for the first entry.
            mPosition = getIntent().getIntExtra("position", 0);

            // Sharing starts checked in both modes.
            mCbShareDynamic.setChecked(true);

            if (isAddWorkExperience()) {
                mTitleText.setText("添加工作经历");
            } else {
                mTitleText.setText("更新工作经历");
                mTvDeleteData.setVisibility(View.VISIBLE);

                PersonalHomePageEntity.WorkExperiencesBean bean = mWorkExperiencesBeanList.get(mPosition);
                companyId = bean.getCompanyId();
                companyName = bean.getCompanyName();
                mEditcompany.setText(companyName);

                currentPositionId = bean.getJobId();
                currentPositionName = bean.getJobName();
                mEditCteblJob.setText(currentPositionName);

                // Server times arrive in the yyyy_MM_dd_HH_mm_ss pattern. They are cut to
                // yyyy_MM_dd for the fields and then reformatted to yyyy_MM3 for display.
                entryDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, bean.getBeginTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
                mEt_begin_time.setText(DateUtil.format(DateUtil.Constant.yyyy_MM3, entryDate, DateUtil.Constant.yyyy_MM_dd));

                quitDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, bean.getEndTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
                // An end date equal to the literal 9999-12-01 is shown as 至今 instead of as a
                // month.
                if (quitDate.equals("9999-12-01")) {
                    mEt_end_time.setText("至今");
                } else {
                    mEt_end_time.setText(DateUtil.format(DateUtil.Constant.yyyy_MM3, quitDate, DateUtil.Constant.yyyy_MM_dd));
                }

                mEtAddEorkExperience.setText(bean.getExperienceConten());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close_page) {

            if (isAddWorkExperience()) {
                // In add mode the screen closes without asking only when all five text fields are
                // blank after trimming.
                if (StringUtils.isEmpty(mEditcompany.getText().toString().trim()) && StringUtils.isEmpty(mEditCteblJob.getText().toString().trim())
                        && StringUtils.isEmpty(mEt_begin_time.getText().toString().trim()) && StringUtils.isEmpty(mEt_end_time.getText().toString().trim())
                        && StringUtils.isEmpty(mEtAddEorkExperience.getText().toString().trim())) {
                    finish();
                } else {
                    DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", v1 -> {
                        finish();
                    }, false);
                }
            } else {
                PersonalHomePageEntity.WorkExperiencesBean bean = mWorkExperiencesBeanList.get(mPosition);
                // In edit mode it compares the ids and dates against the loaded entry, converted
                // the same way as in onLoadData2Remote. The description and the names are not part
                // of the comparison.
                if (companyId.equals(bean.getCompanyId())
                        && currentPositionId.equals(bean.getJobId())
                        && entryDate.equals(DateUtil.format(DateUtil.Constant.yyyy_MM_dd, bean.getBeginTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss))
                        && quitDate.equals(DateUtil.format(DateUtil.Constant.yyyy_MM_dd, bean.getEndTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss))) {
                    finish();
                } else {
                    DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", v1 -> {
                        finish();
                    }, false);
                }
            }

        }

        //删除当前工作经历
        if (v.equals(mTvDeleteData)) {
            DialogUtils.showTipsDialog(this, "提示", "您确定删除此工作经历吗？", "确定", v1 -> {
                // Deletes by the entry's experience id, and the success callback then removes the
                // same position from the local list.
                mPresenter.DeleteJobExperience(mWorkExperiencesBeanList.get(mPosition).getExperienceId());
            }, false);
        }

        //所在公司
        if (v.equals(mEditcompany) || v.equals(mCtebl_company)) {
            // The current text is passed as the starting value. The answer returns to
            // onActivityResult with request code 209, and with result code 260 for a company or
            // 270 for a job.
            EditInformationUI.jumpTo(this, 1, "所在公司", 200, "请输入公司全名", getEditcompanyName());
        }

        //当前职位
        if (v.equals(mEditCteblJob) || v.equals(mCtebl_job)) {
            EditInformationUI.jumpTo(this, 2, "当前职位", 200, "请输入当前职位全名", getEditCteblJobName());
        }

        //选择开始时间
        if (v.getId() == R.id.et_begin_time) {
            // With no entry date yet the picker opens at today; entryDate is only filled when the
            // user confirms a date.
            String startDate = entryDate;
            if(StringUtils.isEmpty(startDate)){//如果为空则默认当前时间
                startDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            }
            // Called with onHideDay(true); the choice arrives in the six-argument onSureTimeClick.
            new BottomSelectTimeDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .onHideDay(true)
                    .onEditText(mEt_begin_time)
                    .onDate(startDate)
                    .show();
        }

        //选择结束时间
        if (v.getId() == R.id.et_end_time) {
            // The end choice, including 至今, arrives in the four-argument onSureTimeClick.
            new BottomSelectNowDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .show();
        }

        //确定保存提交
        if (v.getId() == R.id.btn_button) {

            // The getters re-read the text fields, so the names sent match what is typed at save
            // time; the ids are not checked here.
            if (StringUtils.isEmpty(getEditcompanyName())) {
                ToastUtils.popUpToast("请填写所在公司");
                return;
            }
            if (StringUtils.isEmpty(getEditCteblJobName())) {
                ToastUtils.popUpToast("请填写当前职位");
                return;
            }

            if (StringUtils.isEmpty(entryDate)) {
                ToastUtils.popUpToast("请选择入职开始时间");
                return;
            }
            if (StringUtils.isEmpty(quitDate)) {
                ToastUtils.popUpToast("请选择入职结束时间");
                return;
            }
            // When compare_date_yMd returns false for the two yyyy_MM_dd strings, the save stops
            // with the start-not-before-end message.
            if (!DateUtil.compare_date_yMd(entryDate, quitDate)) {
                ToastUtils.popUpToast("开始时间不能大于或等于结束时间");
                return;
            }

            String workcontent = mEtAddEorkExperience.getText().toString().trim();//个人经历内容
            if (StringUtils.isEmpty(workcontent)) {
                ToastUtils.popUpToast("请输入工作描述");
                return;
            }

            if (isAddWorkExperience()) {
                // The share checkbox is sent as 1 or 0, and an update also sends the experience id
                // of the entry at mPosition.
                mPresenter.AddJobExperience(companyId, companyName, currentPositionId,
                        currentPositionName, entryDate, quitDate, workcontent, mCbShareDynamic.isChecked() ? "1" : "0");
            } else {
                mPresenter.UpdateJobExperience(companyId, companyName, currentPositionId, currentPositionName, entryDate, quitDate,
                        workcontent, mWorkExperiencesBeanList.get(mPosition).getExperienceId(), mCbShareDynamic.isChecked() ? "1" : "0");
            }
        }
    }

    /**
     * Returns the trimmed company field text and also stores it in companyName as a side effect.
     */
    private String getEditcompanyName() {
        companyName = mEditcompany.getText().toString().trim();
        return companyName;
    }

    private String getEditCteblJobName() {
        currentPositionName = mEditCteblJob.getText().toString().trim();
        return currentPositionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //所在公司
        if (requestCode == 209 && resultCode == 260) {
            companyId = data.getStringExtra("companyId");//公司ID
            companyName = data.getStringExtra("inputContent");
            mEditcompany.setText(companyName);
        }
        //当前职位
        if (requestCode == 209 && resultCode == 270) {
            currentPositionId = data.getStringExtra("dictTypeId");//职位ID
            currentPositionName = data.getStringExtra("inputContent");
            mEditCteblJob.setText(currentPositionName);
        }
    }

    @Override
    public void getAddJobExperienceSuc(WorkExperienceEntity response) {
        // Add and update replace the local list with the rows from the server response.
        mWorkExperiencesBeanList = response.getRows();
        setResult();
    }

    @Override
    public void getUpdateJobExperienceSuc(WorkExperienceEntity response) {
        mWorkExperiencesBeanList = response.getRows();
        setResult();
    }

    @Override
    public void getDeleteJobExperienceSuc(BaseResponseNoData response) {
        // No rows come back from a delete, so the entry is removed locally at the same position
        // the request used.
        mWorkExperiencesBeanList.remove(mPosition);
        setResult();
    }

    /**
     * 设置返回结果集
     */
    public void setResult() {
        // Sends the whole list back under the same key that jumpTo used, then finishes, so the
        // caller can replace its copy.
        Intent intent = new Intent();
        intent.putExtra("workExperiencesBeanList", (Serializable) mWorkExperiencesBeanList);
        setResult(RESULT_WORK_CODE, intent);
        finish();
    }

    @Override
    public void onSureTimeClick(View view, int year, int month, int day, String areaName, EditText mEditText) {
        // The picker gives a yyyy_MM value, which entryDate stores as yyyy_MM_dd and the field
        // shows as yyyy_MM3. Only the start picker registers this callback here, so it always sets
        // entryDate.
        entryDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, areaName, DateUtil.Constant.yyyy_MM);
        mEditText.setText((DateUtil.format(DateUtil.Constant.yyyy_MM3, areaName, DateUtil.Constant.yyyy_MM)));
    }

    @Override
    public void onSureTimeClick(String areaName, String status, String yName, String time) {
        // quitDate takes the dialog's time as given, also for 至今; only the displayed text differs
        // between the two cases.
        quitDate = time;
        if (areaName.equals("至今")) {
            mEt_end_time.setText(areaName);
        } else {
            mEt_end_time.setText(DateUtil.format(DateUtil.Constant.yyyy_MM3, time, DateUtil.Constant.yyyy_MM_dd));
        }
    }

    @Override
    protected boolean getFitsSystemWindows() {
        // Paired with the status-bar padding set in onInitView.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Unlike the close button, the back key asks every time, even when nothing changed, and it
        // consumes the event.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", v -> {
                finish();
            }, true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    //是否添加工作经历
    private boolean isAddWorkExperience() {
        // Any position other than -1 is treated as an index into mWorkExperiencesBeanList.
        return mPosition == -1;
    }
}
