/*
 * Lets the user pick which work experience their card shows and returns it to the caller.
 * onLoadData2Remote asks the presenter for the current user's experiences. getJobExperienceListSuc
 * keeps only the first row, both for the adapter and as a PersonalHomePageEntity copy for editing.
 * A row tap opens the editor with that copy, and the add button opens it with no list; a result
 * with request code 222 and result code 223 reloads the list. The title's confirm text returns the
 * kept row's ids and names, but only if that row is marked checked.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.entities.mine.ReplaceWorkExperienceEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.ReplaceWorkExperienceAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.WorkExperienceListContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.WorkExperienceListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 替换工作经历列表
 */

public class ReplaceWorkExperienceListUI extends BaseActivity<WorkExperienceListPresenter> implements WorkExperienceListContract.View, AdapterView.OnItemClickListener {

    /**
     * Request code used by jumpTo; the answer comes back with RESUEST_WORKEXPERIENCE_CODE as its
     * result code.
     */
    public static final int REQUEST_WORKEXPERIENCE_CODE = 0x12d;
    public static final int RESUEST_WORKEXPERIENCE_CODE = 0x12e;
    private ListView mLvWorkExperience;
    private Button mBtnAddWorkExperience;
    /**
     * Holds at most one row, the first one from the server, and is the list handed to the adapter.
     */
    private List<ReplaceWorkExperienceEntity.RowsBean> mReplaceWorkExperience = new ArrayList<>();
    private ReplaceWorkExperienceAdapter mReplaceWorkExperienceAdapter;

    /**
     * Edit-form copy of the kept row, built by initEditData; it stays empty when the server
     * returns no rows.
     */
    private List<PersonalHomePageEntity.WorkExperiencesBean> workExperiencesBeanList = new ArrayList<>();
    private TextView mSureText;

    /**
     * 跳转到当前页面
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ReplaceWorkExperienceListUI.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_WORKEXPERIENCE_CODE);

    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_replace_work_experience_list;
    }

    @Override
    protected void onInitView() {
        // The right-hand title text is kept so onClick can recognize the confirm tap by identity.
        mSureText = setDefaultTitle("名片展示身份").addRightTextButton("确定", this);
        mLvWorkExperience = (ListView) $(R.id.lv_work_experience);
        CustomBottomButton cb_add_work_experience = (CustomBottomButton) $(R.id.btn_bottom_button);
        mBtnAddWorkExperience = cb_add_work_experience.bottomButton();
        mReplaceWorkExperienceAdapter = new ReplaceWorkExperienceAdapter(this);
        mLvWorkExperience.setAdapter(mReplaceWorkExperienceAdapter);
        mLvWorkExperience.setOnItemClickListener(this);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The add button and the title confirm text, registered in onInitView, both lead to
        // onClick.
        mBtnAddWorkExperience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Passes no list and position -1, unlike onItemClick, which passes the edit copy and a row
        // position.
        if (v.equals(mBtnAddWorkExperience)) {
            //跳转到添加工作经历页面
            EditWorkExperienceUI.jumpTo(this, null, -1);
        }

        if (v.equals(mSureText)) {
            if (mReplaceWorkExperience != null) {
                // The list holds at most one row, so index 0 is the only candidate, and its
                // checked flag decides between returning it and showing a prompt.
                if (mReplaceWorkExperience.size() > 0) {
                    //选中的哪一条
                    ReplaceWorkExperienceEntity.RowsBean clickBean = mReplaceWorkExperience.get(0);
                    if (clickBean.isChecked()) {
                        Intent intent = new Intent();
                        intent.putExtra("companyId", clickBean.getCompanyId());
                        intent.putExtra("experienceId",clickBean.getExperienceId() );
                        intent.putExtra("companyName", clickBean.getCompanyName());
                        intent.putExtra("jobName", clickBean.getJobName());
                        // Returns the company and experience ids plus the display names; the
                        // caller reads them by these extra keys.
                        setResult(RESUEST_WORKEXPERIENCE_CODE,intent);
                        finish();
                    }else {
                        ToastUtils.popUpToast("请至少选择一项");
                    }
                }else {
                    ToastUtils.popUpToast("亲，您还没有添加过工作经历");
                }
            }else {
                ToastUtils.popUpToast("亲，您还没有添加过工作经历");
            }
        }
    }

    @Override
    protected void onLoadData2Remote() {
        // Loads data for the stored current user id; a successful load arrives in
        // getJobExperienceListSuc.
        mPresenter.getJobExperienceList(PrefUtilsData.getUserId());
    }

    @Override
    public void getJobExperienceListSuc(ReplaceWorkExperienceEntity mModelFromJson) {
        //设置工作经历列表
        if (mReplaceWorkExperience != null) {
            //清空集合信息并重新赋值
            mReplaceWorkExperience.clear();
        }
        // Both lists are cleared before they are refilled, so a reload after editing does not
        // leave the previous row behind.
        workExperiencesBeanList.clear();
        List<ReplaceWorkExperienceEntity.RowsBean> rows = mModelFromJson.getRows();
        if (rows != null && rows.size() > 0) {
            // Only the first row is kept, and any further rows in the response are dropped.
            ReplaceWorkExperienceEntity.RowsBean rowsBean = rows.get(0);
            mReplaceWorkExperience.add(rowsBean);
            // The edit copy is rebuilt on each load from the kept row.
            initEditData(rowsBean);
        }
        // Passing the list even when it is empty clears any rows shown from an earlier load.
        mReplaceWorkExperienceAdapter.setData(mReplaceWorkExperience);
    }

    /**
     * 将下面编辑的集合初始化
     */
    private void initEditData(ReplaceWorkExperienceEntity.RowsBean rowsBean) {
        // Copies the row field by field from the server row type into the type the editor takes;
        // fields not set here keep their defaults.
        PersonalHomePageEntity.WorkExperiencesBean workExperiencesBean = new PersonalHomePageEntity.WorkExperiencesBean();
        workExperiencesBean.setBeginTime(rowsBean.getBeginTime());
        workExperiencesBean.setCompanyId(rowsBean.getCompanyId());
        workExperiencesBean.setCompanyName(rowsBean.getCompanyName());
        workExperiencesBean.setEndTime(rowsBean.getEndTime());
        workExperiencesBean.setExperienceConten(rowsBean.getExperienceConten());
        workExperiencesBean.setExperienceId(rowsBean.getExperienceId());
        workExperiencesBean.setIsNow(rowsBean.getIsNow());
        workExperiencesBean.setJobId(rowsBean.getJobId());
        workExperiencesBean.setJobName(rowsBean.getJobName());
        workExperiencesBean.setLogoUrl(rowsBean.getLogoUrl());
        workExperiencesBean.setUserId(rowsBean.getUserId());
        workExperiencesBeanList.add(workExperiencesBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 together with result code 223 triggers a reload.
        if (requestCode == 222 && resultCode == 223) {
            onLoadData2Remote();
        }else if (requestCode == 222&&resultCode == 223) {
            onLoadData2Remote();
        }
    }

    /**
     * ListView的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //防止出现集合为空的情况出现
        if (workExperiencesBeanList != null && workExperiencesBeanList.size() > 0) {
            //跳转到编辑工作经历详情页面
            EditWorkExperienceUI.jumpTo(this, workExperiencesBeanList, position);
        }
    }
}
