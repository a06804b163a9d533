/*
 * Lists the user's professional labels, deletes one after confirmation, and opens
 * AddProfessionalLabelUI to add more. The list is fetched through the presenter for the stored
 * user id and fetched again after a delete succeeds or the add screen returns RESULT_OK. Both back
 * paths set RESULT_OK, so the screen that opened this one can refresh its label count.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.UserProfessionalLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.UserProfessionalLabelContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.UserProfessionalLabelPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.List;

/**
 * 标签展示
 */
public class UserProfessionalLabelUI extends BaseActivity<UserProfessionalLabelPresenter> implements UserProfessionalLabelContract.View {
    public Button bottomButton;

    private UserProfessionalLabelAdapter mUserProfessionalLabelAdapter;
    private ListView mLvProfessionalLabel;
    /**
     * Null until the first load completes. It is replaced together with the adapter data, so list
     * positions match adapter positions.
     */
    private List<UserFlagDataEntity.RowsBean> mRowsBeanList;


    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, UserProfessionalLabelUI.class);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_professional_label;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("职业标签", v -> {
            setResult(RESULT_OK);
            finish();
        });
        bottomButton = ((CustomBottomButton) $(R.id.btn_bottom_button)).bottomButton();
        mLvProfessionalLabel = $(R.id.lv_professional_label);
        // The adapter starts with the still-null list and gets real rows in
        // getUserFlagDataListSuc.
        mUserProfessionalLabelAdapter = new UserProfessionalLabelAdapter(this, mRowsBeanList);
        mUserProfessionalLabelAdapter.setOnLabelSelectChangeListener((flagId, position) -> {
            // Before the first load there are no rows, so the delete callback returns early
            // instead of indexing a null list.
            if (mRowsBeanList == null) return;
            // The flag is deleted only when the user confirms; its success callback reloads the
            // list.
            DialogUtils.showTipsDialog(this, "提示", "您确定删除" + mRowsBeanList.get(position).getFlagName() + "标签吗", "确定", v -> {
                mPresenter.getDeleteUserFlag(flagId);
            }, false);
        });
        mLvProfessionalLabel.setAdapter(mUserProfessionalLabelAdapter);
    }

    private void setData() {
        mPresenter.getUserFlagDataList(PrefUtilsData.getUserId());
    }

    @Override
    protected void onLoadData2Remote() {
        setData();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(bottomButton)) {
            AddProfessionalLabelUI.jumpTo(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The add screen is also opened with 55555; its RESULT_OK triggers a reload so new labels
        // appear.
        if (requestCode == 55555 && resultCode == RESULT_OK) {
            setData();
        }
    }

    @Override
    public void getUserFlagDataListSuc(UserFlagDataEntity entity) {
        mRowsBeanList = entity.getRows();
        mUserProfessionalLabelAdapter.setData(entity.getRows());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled, so the screen finishes once with RESULT_OK.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getDeleteUserFlagSuc(BaseResponseNoData baseResponseNoData) {
        setData();
    }
}
