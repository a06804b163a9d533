/*
 * Lets the user pick professional labels from a library grouped into parent rows with child
 * labels, then saves the selection. `onInitView` builds the adapter before any data exists.
 * `onLoadData2Remote` asks the presenter for the library. `getFlagLibDataListSuc` collects the
 * flag ids of children already marked checked and hands rows plus selection to the adapter. The
 * adapter reports every change back, replacing `mChangeLabelList`. The bottom button sends that
 * whole list through `getUpdateUserFlag`. On success the page returns `RESULT_OK` to the caller
 * and closes.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.AddProfessionalLabelEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.AddProfessionalLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.AddProfessionalLabelContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.AddProfessionalLabelPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.List;

public class AddProfessionalLabelUI extends BaseActivity<AddProfessionalLabelPresenter> implements AddProfessionalLabelContract.View {

    /**
     * Parent rows of the label library. It is null until `getFlagLibDataListSuc` runs.
     */
    private List<AddProfessionalLabelEntity.RowsBean> mRowsBeanList;
    private AddProfessionalLabelAdapter mAddProfessionalLabelAdapter;
    private ListView mLvProfessionalLabel;
    private Button bottomButton;
    private TextView mTvCustomProfessionalLabel;
    /**
     * Flag ids currently selected, seeded from the server's checked children. Despite the name, it
     * holds the full selection, not only the changes.
     */
    private List<String> mChangeLabelList = new ArrayList<>();

    public static void jumpTo(Context context) {
        // The `context` is cast to `Activity`, so callers must pass an activity, and the result
        // arrives in that activity's `onActivityResult`.
        Intent intent = new Intent(context, AddProfessionalLabelUI.class);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_add_professional_label;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("添加职业标签");
        mLvProfessionalLabel = $(R.id.lv_professional_label);
        // The rows are still null here, and the adapter gets real data later through `setData`.
        mAddProfessionalLabelAdapter = new AddProfessionalLabelAdapter(this, mRowsBeanList, mChangeLabelList);
        // The adapter's callback swaps in its own list, so the save button always sends the
        // adapter's latest selection.
        mAddProfessionalLabelAdapter.setOnLabelSelectChangeListener(changeLabelList -> mChangeLabelList = changeLabelList);

        mLvProfessionalLabel.setAdapter(mAddProfessionalLabelAdapter);
        CustomBottomButton customBottomButton = $(R.id.btn_bottom_button);
        bottomButton = customBottomButton.bottomButton();
        mTvCustomProfessionalLabel = $(R.id.tv_custom_professional_label);
    }


    @Override
    protected void onLoadData2Remote() {
        // The first argument, "1", is passed through as given, together with the stored user id.
        mPresenter.getFlagLibDataList("1", PrefUtilsData.getUserId());
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        bottomButton.setOnClickListener(this);
        mTvCustomProfessionalLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(bottomButton)) {
            // An empty selection blocks the save with a toast. Because the list holds every
            // selected id, this also covers the case where the user unticked all labels.
            if (mChangeLabelList.size() == 0) {
                ToastUtils.popUpToast("您未做任何修改");
                return;
            }
            mPresenter.getUpdateUserFlag(PrefUtilsData.getUserId(), mChangeLabelList);
        }

        // Opens a text-input dialog for proposing a label not in the library.
        if (v.equals(mTvCustomProfessionalLabel)) {
            DialogUtils.showEditTextDialog(this, "没有你的技能？填写告诉我们", "取消", "提交", 20, editContent -> {
            }, true);
        }
    }

    @Override
    public void getFlagLibDataListSuc(AddProfessionalLabelEntity addProfessionalLabelEntity) {
        // Stored before the null check, so a null row list leaves `mRowsBeanList` null and the
        // adapter untouched.
        mRowsBeanList = addProfessionalLabelEntity.getRows();
        if (addProfessionalLabelEntity.getRows() != null) {
            // Cleared before refilling, so a repeated load does not duplicate ids.
            mChangeLabelList.clear();
            for (int i = 0; i < addProfessionalLabelEntity.getRows().size(); i++) {
                List<AddProfessionalLabelEntity.RowsBean.ChildrenBean> mChildrenBeanList = addProfessionalLabelEntity.getRows().get(i).getChildren();
                // Each row's children list must be non-null. Rows with no children add nothing.
                if (mChildrenBeanList.size() == 0) {
                    continue;
                }
                for (int j = 0; j < mChildrenBeanList.size(); j++) {
                    AddProfessionalLabelEntity.RowsBean.ChildrenBean childrenBean = mChildrenBeanList.get(j);
                    // `isChecked` must be non-null, and only the exact string "1" counts as
                    // selected. For example, two rows whose children are marked "1", "0" and "1"
                    // yield two flag ids.
                    if (childrenBean.getIsChecked().equals("1")) {
                        mChangeLabelList.add(childrenBean.getFlagId());
                    }
                }
            }
            mAddProfessionalLabelAdapter.setData(mRowsBeanList, mChangeLabelList);
        }
    }

    @Override
    public void getUpdateUserFlagSuc(BaseResponseNoData baseResponseNoData) {
        ToastUtils.popUpToast("处理成功！");
        // Tells the launching activity the labels changed before closing.
        this.setResult(RESULT_OK);
        finish();
    }
}
