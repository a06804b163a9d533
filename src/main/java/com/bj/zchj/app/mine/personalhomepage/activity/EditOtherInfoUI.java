/*
 * Lets the user edit hometown and birthday and save them to the server. The caller's values arrive
 * through static fields that jumpTo fills before starting the screen for a result.
 * onLoadData2Remote shows them, a three-level city dialog and a date dialog replace them, and the
 * save button sends province id, city id and birthday through the presenter. City levels load on
 * demand: the dialog calls onRequestData, and the presenter answers in getAreaDictListSuc, which
 * feeds the open dialog. On a successful save the values go back in the result intent and the
 * screen finishes.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectThreeCityDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectTimeDialog;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.EditOtherInfoContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditOtherInfoPresenter;
import com.bj.zchj.app.utils.StringUtils;

/**
 * desc: 编辑个人信息
 */
public class EditOtherInfoUI extends BaseActivity<EditOtherInfoPresenter>
        implements EditOtherInfoContract.View, BottomSelectThreeCityDialog.OnSelectCityCallBackListener, BottomSelectTimeDialog.OnSureClickListener {

    /**
     * The caller starts this screen with this request code, and a successful save sets
     * RESULTSTOTHRECODE, so the caller should match both.
     */
    public static final int REQUESTOTHRECODE = 130;
    public static final int RESULTSTOTHRECODE = 140;
    private BottomSelectThreeCityDialog mBottomSelectCityDialog;

    /**
     * These are static so that jumpTo can hand the caller's values to the instance it starts
     * without intent extras. They outlive the activity and are overwritten by each jumpTo and each
     * city pick.
     */
    private static String mProvinceId;
    private static String mProvinceName = "";
    private static String mCityId;
    private static String mCityName = "";
    private static String mAreaId;
    private static String mAreaName = "";
    private static String mBirthday = "";//生日
    /**
     * jumpTo sets this false and the first load sets it true, so a repeated onLoadData2Remote in
     * the same process does not convert an already converted birthday a second time.
     */
    private static boolean mBirthdayIsDisplay;//mBirthday already holds the display format

    private EditText et_hometown;//家乡
    private EditText et_birthday;//生日

    private Button mButton;

    public static void jumpTo(Context mContext, String mProvinceId, String mProvinceName, String mCityId,
                              String mCityName, String mAreaId, String mAreaName, String birthday) {
        Intent intent = new Intent(mContext, EditOtherInfoUI.class);
        EditOtherInfoUI.mProvinceId = mProvinceId;
        EditOtherInfoUI.mProvinceName = mProvinceName;
        EditOtherInfoUI.mCityId = mCityId;
        EditOtherInfoUI.mCityName = mCityName;
        EditOtherInfoUI.mAreaId = mAreaId;
        EditOtherInfoUI.mAreaName = mAreaName;
        EditOtherInfoUI.mBirthday = birthday;
        EditOtherInfoUI.mBirthdayIsDisplay = false;
        ((Activity) mContext).startActivityForResult(intent, REQUESTOTHRECODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_other_info;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("编辑其他信息");
        et_hometown = $(R.id.et_hometown);
        et_birthday = $(R.id.et_birthday);

        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        bottomButton.addAllEditTextListener(et_hometown, et_birthday);
        mButton = bottomButton.bottomButton();

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.et_hometown).setOnClickListener(this);
        $(R.id.et_birthday).setOnClickListener(this);

        mButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Shows the province, city and area names joined with no separator.
        et_hometown.setText(mProvinceName + mCityName + mAreaName);

        if(!StringUtils.isEmpty(mBirthday)){
            if(!mBirthdayIsDisplay){
                // Converts the caller's value from the yyyy_MM_dd_HH_mm_ss pattern to yyyy_MM_dd3,
                // the form that mBirthday keeps for display, saving and the result.
                mBirthday = DateUtil.format(DateUtil.Constant.yyyy_MM_dd3,mBirthday,DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
            }
            et_birthday.setText(mBirthday);
        }
        mBirthdayIsDisplay = true;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.et_hometown) {
            mBottomSelectCityDialog = new BottomSelectThreeCityDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .show();
        } else if (v.getId() == R.id.et_birthday) {
            String time;
            // Re-reads the field so mBirthday matches what is shown, then converts it from
            // yyyy_MM_dd3 to the yyyy_MM_dd form the picker takes as its start date. An empty
            // field falls back to DateUtil.format called with only the pattern.
            mBirthday = et_birthday.getText().toString().trim();
            if(!StringUtils.isEmpty(mBirthday)){
                time = DateUtil.format(DateUtil.Constant.yyyy_MM_dd,mBirthday,DateUtil.Constant.yyyy_MM_dd3);
            }else {
                time = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            }
            new BottomSelectTimeDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .onEditText(et_birthday)
                    .onDate(time)
                    .show();
        }else if (v.equals(mButton)){
            // The hometown check looks at the field text, while the birthday check looks at
            // mBirthday. The area id is kept and returned in the result but is not sent to the
            // presenter.
            if(StringUtils.isEmpty(et_hometown.getText().toString())){
                ToastUtils.popUpToast("请完善家乡信息");
                return;
            }
            if(StringUtils.isEmpty(mBirthday)){
                ToastUtils.popUpToast("请完善生日信息");
                return;
            }
            mPresenter.getUpdateUserHometown(mProvinceId,mCityId,mBirthday);
        }
    }


    @Override
    public void onRequestData(String dictTypeId, int mWhat) {
        // The city dialog calls this when it needs the entries of a level. The reply arrives in
        // getAreaDictListSuc, which relies on mBottomSelectCityDialog having been created by a
        // hometown click.
        mPresenter.getAreaDictList(dictTypeId, mWhat);
    }

    @Override
    public void onSureClick(String provinceId, String provinceName, String cityId, String cityName,
                            String areaId, String areaName) {
        // Replaces all six location values together, so ids from an earlier pick are not mixed
        // with a new one.
        mProvinceId = provinceId;
        mProvinceName = provinceName;
        mCityId = cityId;
        mCityName = cityName;
        mAreaId = areaId;
        mAreaName = areaName;

        et_hometown.setText(mProvinceName + mCityName + mAreaName);

    }

    @Override
    public void getAreaDictListSuc(BaseCityEntity data, int dictLevel) {
        mBottomSelectCityDialog.setData(data, dictLevel);
    }

    @Override
    public void getUpdateUserHometownSuc(BaseResponseNoData response) {
        Intent intent = new Intent();
        intent.putExtra("HomeTownProvinceId", mProvinceId);
        intent.putExtra("HomeTownProvinceName", mProvinceName);
        intent.putExtra("HomeTownCityId", mCityId);
        intent.putExtra("HomeTownCityName", mCityName);
        intent.putExtra("HomeTownAreaId", mAreaId);
        intent.putExtra("HomeTownAreaName", mAreaName);
        // Converts the birthday back from yyyy_MM_dd3 to yyyy_MM_dd_HH_mm_ss, the inverse of the
        // load step, so the caller gets back the pattern it passed in.
        intent.putExtra("birthday", DateUtil.format(DateUtil.Constant.yyyy_MM_dd_HH_mm_ss,mBirthday,DateUtil.Constant.yyyy_MM_dd3));
        setResult(RESULTSTOTHRECODE, intent);
        ToastUtils.popUpToast("保存成功");
        finish();
    }

    @Override
    public void onSureTimeClick(View view, int area, int areaId, int type, String areaName, EditText mEditText) {
        // The picker reports the chosen date in the yyyy_MM_dd pattern. Storing it as yyyy_MM_dd3
        // keeps mBirthday in the same form as after loading, which the save and the result
        // conversion expect.
        mBirthday = DateUtil.format(DateUtil.Constant.yyyy_MM_dd3,areaName,DateUtil.Constant.yyyy_MM_dd);
        mEditText.setText(mBirthday);
    }

}
