/*
 * Shows a flat list of occupation directions from the presenter, lets the adapter report the
 * current pick through a listener, and returns the chosen name and id as the activity result. A
 * career id passed in at launch is used to pre-check the matching row when data arrives.
 */
package com.bj.zchj.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.register.adapter.SelectOccupationAdapter;
import com.bj.zchj.register.contract.SelectOccupationListContract;
import com.bj.zchj.register.presenter.SelectOccupationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectOccupationListUI extends BaseActivity<SelectOccupationListPresenter> implements SelectOccupationListContract.View {

    /**
     * Result code set on confirm, distinct from the industry picker's 201.
     */
    public static final int SELECTOCCUPATION_RESULTCODE = 202;
    private List<IndustryEntity.RowsBean> mList = new ArrayList<>();
    private ListView lv_listView;
    private SelectOccupationAdapter mSelectOccupationAdapter;
    /**
     * Starts as the name passed in by the launcher, so confirming without a new pick returns that
     * name.
     */
    private String mOccupationName;
    private String mCareerId = "";
    private Button bottomButton;


    /**
     * The context must be an Activity, since the method casts it to start for a result.
     */
    public static void jumpTo(Context context, String occupationName, String careerId) {
        Intent intent = new Intent(context, SelectOccupationListUI.class);
        intent.putExtra("occupationName", occupationName);
        intent.putExtra("careerId", careerId);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_listview_layout;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("选择方向");
        lv_listView = $(R.id.lv_listView);
        bottomButton = ((CustomBottomButton) $(R.id.btn_bottom_button)).bottomButton();
        mOccupationName = getIntent().getStringExtra("occupationName");
        mCareerId = getIntent().getStringExtra("careerId");
        setAdapter();
    }

    @Override
    protected void onLoadData2Remote() {
        mPresenter.GetDictList();
    }

    /**
     * The adapter starts on the empty list and is refilled by GetDictListSuc; its listener keeps
     * the name and id fields in step with the user's pick.
     */
    private void setAdapter() {
        mSelectOccupationAdapter = new SelectOccupationAdapter(SelectOccupationListUI.this, mList);
        mSelectOccupationAdapter.setOnSelectListener((occupationName, careerId) -> {
            mOccupationName = occupationName;
            mCareerId = careerId;
        });
        lv_listView.setAdapter(mSelectOccupationAdapter);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        bottomButton.setOnClickListener(v -> {
            // Confirming with no name shows a hint and keeps the screen open.
            if (StringUtils.isEmpty(mOccupationName)) {
                ToastUtils.popUpToast("请至少选择一种职业方向");
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("occupationName", mOccupationName);
            bundle.putString("careerId", mCareerId);
            intent.putExtras(bundle);
            setResult(SELECTOCCUPATION_RESULTCODE, intent);
            finish();
        });
    }

    @Override
    public void GetDictListSuc(IndustryEntity industryEntity) {
        // Each row's check flag is reset from the launch career id, so exactly the matching rows
        // are checked, e.g. with careerId "3" only the row whose id is "3" shows as selected.
        mList = industryEntity.getRows();

        for (int i = 0; i < mList.size(); i++) {
            IndustryEntity.RowsBean rowsBean = mList.get(i);
            if (mCareerId.equals(rowsBean.getId())) {
                rowsBean.setCheck(true);
            } else {
                rowsBean.setCheck(false);
            }
        }
        mSelectOccupationAdapter.setData(mList);
    }

    @Override
    public void GetDictListErr(String errStr) {
    }

}
