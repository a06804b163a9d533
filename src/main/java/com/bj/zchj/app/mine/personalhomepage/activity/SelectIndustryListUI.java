/*
 * Lets the user pick one industry from a two-level list and returns the choice to the calling
 * activity. jumpTo passes any earlier selection as extras, which onInitView reads into four string
 * fields. When the presenter delivers the rows, GetDictListSuc fills the adapter and echoUI checks
 * and expands the matching entry. Taps on childless groups and taps on children both rewrite the
 * same four fields and the check flags on the entities. The bottom button returns the four fields
 * in a bundle, refusing when no big-industry name is set.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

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
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.SelectIndustryAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.SelectIndustryContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.SelectIndustryPresenter;
import com.bj.zchj.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择Industry
 * 使用说明：通过ExpandableListview显示行业列表
 */

public class SelectIndustryListUI extends BaseActivity<SelectIndustryPresenter> implements SelectIndustryContract.View , ExpandableListView.OnChildClickListener , ExpandableListView.OnGroupClickListener {
    private PinnedHeaderExpandableListView expand_listView;
    private List<String> mGroupHintList = new ArrayList<>();
    /**
     * Top-level industries, each of which may carry a children list of sub-industries.
     * GetDictListSuc replaces the whole list, so this empty list only backs the adapter until data
     * arrives.
     */
    private List<IndustryEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private SelectIndustryAdapter mSelectIndustryAdapter;
    /**
     * Result code passed to setResult on confirm; it differs from SelectOccupationListUI's 202.
     */
    public static final int SELECTINDUSTRY_RESULTCODE = 201;
    private Button bottomButton;
    /**
     * Current selection. For a sub-industry, the big id is the child's parent id and the small id
     * is the child's id. For a childless industry, the big id is the row's parent id, the small id
     * is the row's own id and the small name is empty.
     */
    private String mBigIndustryId = "";
    private String mIndustryBigName = "";//大行业名称
    private String mSmallIndustryId = "";
    private String mIndustrySmallName = "";//小行业名称

    /**
     * Starts this screen for a result with request code 55555; the cast means context must be an
     * Activity. The four values seed the selection that echoUI restores.
     */
    public static void jumpTo(Context context , String bigIndustryId , String smallIndustryId , String industryBigName , String industrySmallName) {
        Intent intent = new Intent(context, SelectIndustryListUI.class);
        intent.putExtra("bigIndustryId",bigIndustryId);
        intent.putExtra("industryBigName",industryBigName);
        intent.putExtra("smallIndustryId",smallIndustryId);
        intent.putExtra("industrySmallName",industrySmallName);
        ((Activity)context).startActivityForResult(intent,55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_expandable_listview_layout;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("选择行业");
        mBigIndustryId = getIntent().getStringExtra("bigIndustryId");
        mIndustryBigName = getIntent().getStringExtra("industryBigName");
        mSmallIndustryId = getIntent().getStringExtra("smallIndustryId");
        mIndustrySmallName = getIntent().getStringExtra("industrySmallName");
        expand_listView = (PinnedHeaderExpandableListView) $(R.id.expand_listView);
        CustomBottomButton customBottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        bottomButton = customBottomButton.bottomButton();
        setAdapter();
    }

    private void setAdapter() {
        // Built over the empty field lists; GetDictListSuc later passes real data through setData.
        // onInitListener attaches it to the list, so it must exist before that runs.
        mSelectIndustryAdapter = new SelectIndustryAdapter(this,mRowsBeanList,mGroupHintList);

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        expand_listView.setOnChildClickListener(this);
        expand_listView.setOnGroupClickListener(this);
        expand_listView.setAdapter(mSelectIndustryAdapter);
        // 同一时间只展开一个分组
        expand_listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just opened; opening group 2 of 5 collapses
                // groups 0, 1, 3 and 4.
                int count = mSelectIndustryAdapter.getGroupCount();
                for(int i=0;i<count;i++){
                    if(i!=groupPosition){
                        expand_listView.collapseGroup(i);
                    }
                }
            }
        });
        bottomButton.setOnClickListener(v -> {
            // Only the big name is checked, so a childless industry with an empty small name still
            // passes.
            if(StringUtils.isEmpty(mIndustryBigName)){
                ToastUtils.popUpToast("请至少选择一种行业");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("bigIndustryId",mBigIndustryId);
            bundle.putString("industryBigName",mIndustryBigName);
            bundle.putString("smallIndustryId",mSmallIndustryId);
            bundle.putString("industrySmallName",mIndustrySmallName);
            intent.putExtras(bundle);
            // The bundle uses the same keys as the extras jumpTo sends.
            setResult(SELECTINDUSTRY_RESULTCODE,intent);
            finish();
        });
    }


    @Override
    protected void onLoadData2Remote() {
        mPresenter.GetDictList();
    }

    /**
     * For a group with children this returns false, so the list expands or collapses it as usual.
     * A childless group is selectable in its own right: the tap is consumed and that group becomes
     * the selection. Every other group and all of their children are unchecked.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (mRowsBeanList == null) {
            return false;
        }
        if (mRowsBeanList.get(groupPosition).getChildren() == null || mRowsBeanList.get(groupPosition).getChildren().size() == 0) {
            //没有二级分类 直接点击进去
            for (int i = 0; i < mRowsBeanList.size(); i++) {

                //比如mList(一级):
                //咨询 【0】
                //工商 【1】
                if(mRowsBeanList.get(i).getId().equals(mRowsBeanList.get(groupPosition).getId())){
                    // Groups other than the clicked one have their own check flags and their
                    // children unchecked.
                    mRowsBeanList.get(groupPosition).setCheck(true);
                    // The childless group takes the small-industry role: its parent id becomes the
                    // big id and its own id becomes the small id, the same pair echoUI's else
                    // branch matches.
                    mIndustryBigName = mRowsBeanList.get(groupPosition).getText();
                    mBigIndustryId = mRowsBeanList.get(groupPosition).getParentId();

                    mSmallIndustryId = mRowsBeanList.get(groupPosition).getId();
                    mIndustrySmallName = "";
                }else {
                    mRowsBeanList.get(i).setCheck(false);
                    List<IndustryEntity.RowsBean.ChildrenBean> childrenBeans = mRowsBeanList.get(i).getChildren();
                    if (childrenBeans != null) {
                        for (int j = 0; j < childrenBeans.size(); j++) {
                            childrenBeans.get(j).setCheck(false);
                        }
                    }
                }
            }
            mSelectIndustryAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Matches children by id, not by position. It checks the tapped child, unchecks every other
     * child and every childless group, then refreshes the list. If the same child id sat under two
     * groups, the big name would come from the later group.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (mRowsBeanList == null) {
            return false;
        }
        //点击了拥有二级(最多二级)项的父的子
        IndustryEntity.RowsBean.ChildrenBean childrenBean = mRowsBeanList.get(groupPosition).getChildren().get(childPosition);

        //只保证，一次点击只能有一个被选中
        for (int i = 0; i < mRowsBeanList.size(); i++) {

            //比如mList(一级):
            //咨询 【0】
            //工商 【1】
            List<IndustryEntity.RowsBean.ChildrenBean> childrenBeans = mRowsBeanList.get(i).getChildren();
            if (null != childrenBeans && childrenBeans.size() !=0){
                for (int j = 0; j < childrenBeans.size(); j++) {
                    //咨询:
                    //项目 【0】
                    //风口 【1】
                    String id1 = childrenBeans.get(j).getId();
                    //去对比选中的id
                    if(id1.equals(childrenBean.getId())){
                        mIndustryBigName = mRowsBeanList.get(i).getText();//获得大名字
                        childrenBean.setCheck(true);//选中
                        mIndustrySmallName = childrenBean.getText();//获得小名字
                        mBigIndustryId = childrenBean.getParentId();//获得大id
                        mSmallIndustryId = childrenBean.getId();//获得小id
                    }else {
                        mRowsBeanList.get(i).getChildren().get(j).setCheck(false);
                    }
                }

            }else{//没有二级分类的大行业
                mRowsBeanList.get(i).setCheck(false);
            }

        }
        mSelectIndustryAdapter.notifyDataSetChanged();
        return true;
    }


    @Override
    public void GetDictListSuc(List<IndustryEntity.RowsBean> list, List<String> groupHintList) {
        // Both fields now hold the delivered lists, so the click handlers and echoUI work on what
        // the adapter was given.
        mRowsBeanList = list;
        mGroupHintList = groupHintList;
        mSelectIndustryAdapter.setData(list,groupHintList);
        // The earlier selection is restored only when both ids were supplied.
        if (!StringUtils.isEmpty(mBigIndustryId) && !StringUtils.isEmpty(mSmallIndustryId)) {
            echoUI(mBigIndustryId,mSmallIndustryId);
        }
    }

    @Override
    public void GetDictListErr(String errMsg) {
        ToastUtils.popUpToast(errMsg);
    }

    // 回显UI
    private void echoUI(String bigIndustryId, String smallIndustryId) {
        // Stays 0 when nothing matches, so the first group is expanded. When several entries
        // match, the last one wins.
        int index = 0;
        if (mRowsBeanList == null) {
            throw new NullPointerException("行业列表返回为空了");
        }
        for (int i = 0; i < mRowsBeanList.size(); i++) {
            if (mRowsBeanList.get(i).getChildren() != null && mRowsBeanList.get(i).getChildren().size() != 0) {
                //有两级分类 看看是不是小分类
                for (int j = 0; j < mRowsBeanList.get(i).getChildren().size(); j++) {
                    IndustryEntity.RowsBean.ChildrenBean childrenData = mRowsBeanList.get(i).getChildren().get(j);
                    // A child matches only when both its parent id and its own id agree with the
                    // saved pair.
                    if (childrenData.getParentId().equals(bigIndustryId) && childrenData.getId().equals(smallIndustryId)) {//小行业Id相同则信息吻合
                        //是小分类
                        mIndustryBigName = mRowsBeanList.get(i).getText();
                        childrenData.setCheck(true);
                        mIndustrySmallName = childrenData.getText();
                        mBigIndustryId = childrenData.getParentId();
                        mSmallIndustryId = childrenData.getId();
                        index = i;
                    }
                }
            } else {//没有小分类
                // A childless row matches on its parentId and id, the pair onGroupClick stores for
                // such rows.
                if (mRowsBeanList.get(i).getParentId().equals(bigIndustryId) && mRowsBeanList.get(i).getId().equals(smallIndustryId)) {
                    //没有二级分类
                    mRowsBeanList.get(i).setCheck(true);
                    mIndustryBigName = mRowsBeanList.get(i).getText();
                    mBigIndustryId = mRowsBeanList.get(i).getParentId();
                    mSmallIndustryId = mRowsBeanList.get(i).getId();
                    mIndustrySmallName = "";
                    index = i;
                }
            }
        }
        //需要重新刷新一遍Group_adapter
        mSelectIndustryAdapter.notifyDataSetChanged();
        // Expands, with animation, the group that holds the restored item.
        expand_listView.expandGroup(index,true);
    }


}
