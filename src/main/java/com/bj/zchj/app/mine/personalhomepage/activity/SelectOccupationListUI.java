/*
 * Lets the user pick one occupation direction from a flat list and returns it to the caller. The
 * earlier name and id arrive as extras, and the adapter's select callback overwrites them on each
 * tap. GetDictListSuc checks the row whose id equals the saved career id. The bottom button
 * returns the name and id under result code 202, refusing while the name is empty.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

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
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.SelectOccupationAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.SelectOccupationListContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.SelectOccupationListPresenter;
import com.bj.zchj.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 选择职业方向UI
 */

public class SelectOccupationListUI extends BaseActivity<SelectOccupationListPresenter> implements SelectOccupationListContract.View {
    private ListView lv_listView;
    private List<IndustryEntity.RowsBean> mList = new ArrayList<>();
    private SelectOccupationAdapter mSelectOccupationAdapter;
    private Button bottomButton;
    private String mOccupationName;
    private String mCareerId = "";
    public final static int SELECTOCCUPATION_RESULTCODE = 202;

    /**
     * Starts this screen for a result with request code 55555; context must be an Activity.
     * careerId should be non-null, because GetDictListSuc calls equals on it.
     */
    public static void jumpTo(Context context , String occupationName , String careerId) {
        Intent intent = new Intent(context, SelectOccupationListUI.class);
        intent.putExtra("occupationName",occupationName);
        intent.putExtra("careerId",careerId);
        ((Activity)context).startActivityForResult(intent,55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_listview_layout;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("选择方向");
        lv_listView = (ListView) $(R.id.lv_listView);
        CustomBottomButton customBottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        bottomButton = customBottomButton.bottomButton();
        mOccupationName = getIntent().getStringExtra("occupationName");
        mCareerId = getIntent().getStringExtra("careerId");
        setAdapter();
    }

    @Override
    protected void onLoadData2Remote() {
        mPresenter.GetDictList();
    }

    //设置adapter
    private void setAdapter() {
        mSelectOccupationAdapter = new SelectOccupationAdapter(this,mList);
        // The adapter reports each pick through this callback. The activity keeps only the latest
        // name and id, which the bottom button sends back.
        mSelectOccupationAdapter.setOnSelectListener(new SelectOccupationAdapter.OnSelectListener() {
            @Override
            public void onSelectClick(String occupationName, String careerId) {
                mOccupationName = occupationName;
                mCareerId = careerId;
            }
        });

        lv_listView.setAdapter(mSelectOccupationAdapter);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        bottomButton.setOnClickListener(v -> {
            // Only the name is validated; the id is sent as it stands.
            if(StringUtils.isEmpty(mOccupationName)){
                ToastUtils.popUpToast("请至少选择一种职业方向");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("occupationName",mOccupationName);//职业方向名称
            bundle.putString("careerId",mCareerId);//职业方向id
            intent.putExtras(bundle);
            setResult(SELECTOCCUPATION_RESULTCODE,intent);
            finish();
        });
    }

    @Override
    public void GetDictListSuc(IndustryEntity list) {
        // Sets the check flag on every row whose id equals mCareerId and clears it on the rest, so
        // the earlier choice shows as selected. For example, careerId "3" against rows with ids 1,
        // 3 and 5 checks only the middle row.
        mList = list.getRows();
        for (int i = 0; i < mList.size(); i++) {
            IndustryEntity.RowsBean rowsData = mList.get(i);
            if (mCareerId.equals(rowsData.getId())) {
                rowsData.setCheck(true);
            } else {
                rowsData.setCheck(false);
            }
        }
        mSelectOccupationAdapter.setData(mList);
    }

    @Override
    public void GetDictListErr(String errMsg) {
    }
}
