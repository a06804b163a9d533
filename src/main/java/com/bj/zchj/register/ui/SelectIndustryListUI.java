/*
 * Lets the user pick one industry from a two-level list loaded by the presenter and returns the
 * choice to the caller as a result. Top-level rows may have children; a row with children acts as
 * an expandable header, and a row without children can be selected itself. Selection state lives
 * in the check flags of the row and child beans, mirrored by three fields (name, big id, small id)
 * that the bottom button sends back. When the caller passes both ids in, the list is pre-marked
 * once data arrives. Only one group is kept expanded at a time.
 */
package com.bj.zchj.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.expandableListView.PinnedHeaderExpandableListView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.register.adapter.SelectIndustryAdapter;
import com.bj.zchj.register.contract.SelectIndustryContract;
import com.bj.zchj.register.presenter.SelectIndustryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Result code set on the confirm path.
 */
public class SelectIndustryListUI extends BaseActivity<SelectIndustryPresenter> implements SelectIndustryContract.View, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Result code used with setResult when the user confirms; callers compare against it in
     * onActivityResult.
     */
    public static final int SELECTINDUSTRY_RESULTCODE = 201;
    private List<String> mGroupHintList = new ArrayList<>();
    private SelectIndustryAdapter mSelectIndustryAdapter;
    private List<IndustryEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Set by onGroupClick, onChildClick or echoUI; an empty value blocks the confirm button.
     */
    private String mIndustryName = "";
    private String mBigIndustryId = "";
    private String mSmallIndustryId = "";

    private Button bottomButton;
    private PinnedHeaderExpandableListView expand_listView;

    /**
     * Starts the picker for a result with the ids of an earlier choice, so the list can mark it
     * again; the context must be an Activity or the cast throws.
     */
    public static void jumpTo(Context context, String BigIndustryId, String SmallIndustryId) {
        Intent intent = new Intent(context, SelectIndustryListUI.class);
        intent.putExtra("BigIndustryId", BigIndustryId);
        intent.putExtra("SmallIndustryId", SmallIndustryId);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_expandable_listview_layout;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("选择行业");
        // Preselected ids from the launcher; echoUI only runs later if both are non-empty.
        mBigIndustryId = getIntent().getStringExtra("BigIndustryId");
        mSmallIndustryId = getIntent().getStringExtra("SmallIndustryId");
        expand_listView = $(R.id.expand_listView);
        bottomButton = ((CustomBottomButton) $(R.id.btn_bottom_button)).bottomButton();
        setAdapter();
    }

    /**
     * Builds the adapter over the initially empty lists; it is attached to the list view in
     * onInitListener and refilled by GetDictListSuc.
     */
    private void setAdapter() {
        mSelectIndustryAdapter = new SelectIndustryAdapter(SelectIndustryListUI.this, mRowsBeanList, mGroupHintList);
    }


    @Override
    protected void onInitListener() {
        super.onInitListener();
        expand_listView.setOnChildClickListener(this);
        expand_listView.setOnGroupClickListener(this);
        // Needs expand_listView and the adapter, which are only assigned in onInitView.
        expand_listView.setAdapter(mSelectIndustryAdapter);
        //二级列表同级只展开一个
        expand_listView.setOnGroupExpandListener(groupPosition -> {
            // Collapses every other group when one opens, e.g. with 5 groups, expanding group 2
            // collapses groups 0, 1, 3 and 4.
            int groupCount = mSelectIndustryAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    expand_listView.collapseGroup(i);
                }
            }
        });
        bottomButton.setOnClickListener(v -> {
            // Confirm only returns a result once some row or child has been chosen.
            if (StringUtils.isEmpty(mIndustryName)) {
                ToastUtils.popUpToast("请至少选择一种行业");
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("industryName", mIndustryName);
            bundle.putString("BigIndustryId", mBigIndustryId);
            bundle.putString("SmallIndustryId", mSmallIndustryId);
            intent.putExtras(bundle);
            setResult(SELECTINDUSTRY_RESULTCODE, intent);
            finish();
        });
    }


    @Override
    protected void onLoadData2Remote() {
        mPresenter.GetDictList();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click to the list view's default expand and collapse
        // handling, which is also what happens for groups with children.
        if (mRowsBeanList == null) return false;
        //说明是二级列表
        if (!(mRowsBeanList.get(groupPosition).getChildren() == null || mRowsBeanList.get(groupPosition).getChildren().size() == 0)) {
            return false;
        }
        // For a childless group the click is a selection: the clicked row is checked and every
        // other selection, whether a childless row or a child in another group, is cleared so only
        // one item stays checked. Returning true consumes the click, so such a group never
        // expands.
        for (int i = 0; i < mRowsBeanList.size(); i++) {
            if (mRowsBeanList.get(i).getId().equals(mRowsBeanList.get(groupPosition).getId())) {
                //点击的是没有子项的分组
                mRowsBeanList.get(groupPosition).setCheck(true);
                mIndustryName = mRowsBeanList.get(groupPosition).getText();
                mBigIndustryId = mRowsBeanList.get(groupPosition).getParentId();
                mSmallIndustryId = mRowsBeanList.get(groupPosition).getId();
            } else {
                List<IndustryEntity.RowsBean.ChildrenBean> childrenBeans = mRowsBeanList.get(i).getChildren();
                if (childrenBeans != null && childrenBeans.size() != 0) {
                    //取消二级列表之前的check
                    for (int m = 0; m < childrenBeans.size(); m++) {
                        childrenBeans.get(m).setCheck(false);
                    }
                } else {
                    mRowsBeanList.get(i).setCheck(false);
                }
            }
        }
        mSelectIndustryAdapter.notifyDataSetChanged();

        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (mRowsBeanList == null) return false;

        // The clicked child is looked up directly; it is safe to cast only because these children
        // are ChildrenBean items.
        final IndustryEntity.RowsBean.ChildrenBean child = (IndustryEntity.RowsBean.ChildrenBean) mRowsBeanList.get(groupPosition).getChildren()
                .get(childPosition);

        // Walks every group: the child whose id matches is checked and recorded, all other
        // children are unchecked, and childless groups are unchecked too, so clicking a child in
        // group 2 clears a previously checked childless group 1.
        for (int i = 0; i < mRowsBeanList.size(); i++) {
            List<IndustryEntity.RowsBean.ChildrenBean> childItemList = mRowsBeanList.get(i).getChildren();
            if (childItemList != null && childItemList.size() != 0) {
                for (int j = 0; j < childItemList.size(); j++) {
                    if (childItemList.get(j).getId().equals(child.getId())) {
                        child.setCheck(true);
                        mIndustryName = child.getText();
                        mBigIndustryId = child.getParentId();
                        mSmallIndustryId = child.getId();
                    } else {
                        mRowsBeanList.get(i).getChildren().get(j).setCheck(false);
                    }
                }
            } else {
                mRowsBeanList.get(i).setCheck(false);
            }
        }

        mSelectIndustryAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void GetDictListSuc(List<IndustryEntity.RowsBean> mRowsBeanList, List<String> mGroupHintList) {
        this.mRowsBeanList = mRowsBeanList;
        this.mGroupHintList = mGroupHintList;
        mSelectIndustryAdapter.setData(this.mRowsBeanList, this.mGroupHintList);
        // Restores the earlier choice only when both ids were passed in.
        if (!StringUtils.isEmpty(mBigIndustryId) && !StringUtils.isEmpty(mSmallIndustryId)) {
            echoUI(mBigIndustryId, mSmallIndustryId);
        }
    }

    @Override
    public void GetDictListErr(String errStr) {
        ToastUtils.popUpToast(errStr);
    }

    /**
     * Marks the item whose parent id and id both match the passed ids and expands the group that
     * holds it; a null list throws at once.
     */
    private void echoUI(String bigIndustryId, String smallIndustryId) {
        if (mRowsBeanList == null) throw new NullPointerException("行业列表返回为空了");

        // If nothing matches, index stays 0 and the first group is still expanded; if several
        // match, the last match wins.
        int index = 0;
        for (int i = 0; i < mRowsBeanList.size(); i++) {
            //说明是二级列表
            if (!(mRowsBeanList.get(i).getChildren() == null || mRowsBeanList.get(i).getChildren().size() == 0)) {
                for (int j = 0; j < mRowsBeanList.get(i).getChildren().size(); j++) {
                    IndustryEntity.RowsBean.ChildrenBean childrenBean = mRowsBeanList.get(i).getChildren().get(j);
                    // Children must match both parent id and own id, so a child id reused under
                    // another parent is not picked.
                    if (!childrenBean.getParentId().equals(bigIndustryId)) continue;
                    if (!childrenBean.getId().equals(smallIndustryId)) continue;

                    childrenBean.setCheck(true);
                    mIndustryName = childrenBean.getText();
                    mBigIndustryId = childrenBean.getParentId();
                    mSmallIndustryId = childrenBean.getId();
                    index = i;
                }
            } else {
                if (!mRowsBeanList.get(i).getParentId().equals(bigIndustryId)) continue;
                if (!mRowsBeanList.get(i).getId().equals(smallIndustryId)) continue;

                mRowsBeanList.get(i).setCheck(true);
                mIndustryName = mRowsBeanList.get(i).getText();
                mBigIndustryId = mRowsBeanList.get(i).getParentId();
                mSmallIndustryId = mRowsBeanList.get(i).getId();
                index = i;
            }
        }
        mSelectIndustryAdapter.notifyDataSetChanged();
        expand_listView.expandGroup(index, true);
    }
}
