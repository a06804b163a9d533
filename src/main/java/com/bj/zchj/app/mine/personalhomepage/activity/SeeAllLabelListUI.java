/*
 * Lists another user's career labels and lets the viewer like or unlike each one. jumpTo stores
 * the user id and name in static fields that onInitView and the load read later. The load marks
 * each label the current user has already liked, and likes go through the presenter.
 * acceptUserFlagSuc then updates the row's count and liker list locally, and tapping a label opens
 * its detail screen. Once a like succeeds or a RESULT_OK arrives, isBackRefresh makes both the
 * title back button and the back key return RESULT_OK.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.SeeAllLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.SeeAllLabelListContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.SeeAllLabelListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部标签列表
 */

public class SeeAllLabelListUI extends BaseActivity<SeeAllLabelListPresenter> implements SeeAllLabelListContract.View, OnItemClickListener, OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SeeAllLabelAdapter mSeeAllLabelAdapter;
    private List<UserFlagDataEntity.RowsBean> mRowsBean = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;
    //准备数据判断是否需要刷新
    private boolean isBackRefresh = false;
    /**
     * These are static, so jumpTo can set them before the activity exists; onInitView and
     * onLoadData2Remote read them, and a later jumpTo overwrites them.
     */
    private static String mUserId;
    private static String mUserName;

    /**
     * 跳转到当前页面
     */
    public static void jumpTo(Context context, String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
        // Started with request code 55555, which is also the code that onActivityResult below
        // reacts to.
        Intent intent = new Intent(context, SeeAllLabelListUI.class);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_see_all_label;
    }

    @Override
    protected void onInitView() {
        // The loading view stays until getUserFlagDataListSuc switches to the normal view or the
        // empty view.
        mBaseDefaultView = setShowView();
        showLoadingView();
        setDefaultTitle(mUserName + "的职业标签", view -> {
            //是否需要刷新
            if (isBackRefresh) {
                setResult(RESULT_OK);
            }
            finish();
        });

        mRefreshLayout = $(R.id.smart_refresh_layout);
        //列表
        mRecyclerView = $(R.id.recycler_view);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置分隔线
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        // mRowsBean is still the initial empty list here; the load later replaces both the field
        // and the adapter data with the response list.
        mSeeAllLabelAdapter = new SeeAllLabelAdapter(R.layout.mine_item_see_all_label, mRowsBean);
        // Only taps on ll_click_accept go to onItemChildClick; taps anywhere else on the row go to
        // onItemClick.
        mSeeAllLabelAdapter.addChildClickViewIds(R.id.ll_click_accept);//点击内部控制器
        mSeeAllLabelAdapter.setOnItemClickListener(this);
        mSeeAllLabelAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mSeeAllLabelAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        mPresenter.getUserFlagDataList(mUserId);
    }

    @Override
    public void getUserFlagDataListSuc(UserFlagDataEntity mModelFromJson) {
        showNormalView();
        // getRows is used without a null check, so the response must carry a rows list, even if it
        // is empty.
        if (mModelFromJson.getRows().size() == 0) {
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_label));
            return;
        }else {
            //判断当前用户给别人点赞没有
            for (int i =0 ;i<mModelFromJson.getRows().size();i++){
                List<UserFlagDataEntity.RowsBean.SupperUserListBean> supperUserList = mModelFromJson.getRows().get(i).getSupperUserList();
               if (supperUserList != null && supperUserList.size() != 0){
                   for (int j =0;j<supperUserList.size();j++){
                       String acceptUserId = supperUserList.get(j).getAcceptUserId();
                       // A label counts as liked when any of its likers has the current user's id;
                       // for example, likers [A, me] set accept to true, while a null or empty
                       // liker list leaves it unchanged.
                       if (acceptUserId.equals(PrefUtilsData.getUserId())){
                           mModelFromJson.getRows().get(i).setAccept(true);
                       }
                   }
               }
            }
            // The field and the adapter share this list, so click positions index the same rows
            // that are shown.
            mRowsBean = mModelFromJson.getRows();
            mSeeAllLabelAdapter.setNewData(mRowsBean);
            mSeeAllLabelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void acceptUserFlagSuc(BaseResponseNoData mModelFromJson, int positon) {
        //可以刷新了
        isBackRefresh = true;
        // positon is the row index that onItemChildClick passed to acceptUserFlag, so it addresses
        // mRowsBean as it was when the row was tapped.
        UserFlagDataEntity.RowsBean rowsBean = mRowsBean.get(positon);

        List<UserFlagDataEntity.RowsBean.SupperUserListBean> supperUserList = rowsBean.getSupperUserList();
        //点赞人数
        String number = rowsBean.getAcceptTimes();
        // The like count is stored as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int centerText = Integer.parseInt(number);
        // The old state is captured before the toggle so the branch below knows whether this was a
        // like or an unlike.
        boolean accept = rowsBean.isAccept();
        //当前赞(取反)默认是false
        rowsBean.setAccept(!rowsBean.isAccept());
        // For example, count "5" with accept true becomes "4" and the user's entry is removed;
        // with accept false it becomes "6" and an entry built from the stored profile is appended.
        if (accept) {//已经存在默认有值=true
            //减一(我没有点赞)
            rowsBean.setAcceptTimes("" + (centerText - 1));
            //删除当前点赞的人
            for (int i = 0; supperUserList != null && i < rowsBean.getSupperUserList().size(); i++) {
                String userId = rowsBean.getSupperUserList().get(i).getAcceptUserId();
                // Likers are matched by their id against the stored current user id.
                if (userId.equals(PrefUtilsData.getUserId())){
                    rowsBean.getSupperUserList().remove(i);
                }
            }
        } else {//false
            //增加一(已点赞)
            rowsBean.setAcceptTimes("" + (centerText + 1));
            //点赞的是当前的头像信息
            UserFlagDataEntity.RowsBean.SupperUserListBean supperUserListBean = new UserFlagDataEntity.RowsBean.SupperUserListBean();
            supperUserListBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            supperUserListBean.setNickName(PrefUtilsData.getUserNickName());
            supperUserListBean.setCompanyName(PrefUtilsData.getUserCompany());
            supperUserListBean.setJobName(PrefUtilsData.getUserJobName());
            supperUserListBean.setAcceptUserId(PrefUtilsData.getUserId());

            //添加点赞
            if (supperUserList == null) {
                // A row with no liker list gets a new one attached, so the liker added below stays
                // on the row.
                supperUserList = new ArrayList<>();
                rowsBean.setSupperUserList(supperUserList);
            }
            supperUserList.add(supperUserListBean);
        }
        //刷新数据
        mSeeAllLabelAdapter.notifyDataSetChanged();
    }

    /**
     * 点击标签条目，跳转到标签详情页面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the row, its liked state, both flag ids, and the viewed
        // user's id and name.
        UserFlagDataEntity.RowsBean rowsBean = mRowsBean.get(position);
        boolean accept = rowsBean.isAccept();//是否已经点赞
        String otherFlagId = rowsBean.getOtherFlagId();
        String flagId = rowsBean.getFlagId();
        EditLabelAllUI.jumpTo(this, accept, rowsBean, otherFlagId,flagId,mUserId, mUserName, mRowsBean.get(position).getFlagName());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_click_accept) {//点赞的点击
            //当前点击的相应实体类
            UserFlagDataEntity.RowsBean rowsBean = mRowsBean.get(position);
            //点赞
            boolean accept = rowsBean.isAccept();//是否已经点赞
            String otherFlagId = rowsBean.getOtherFlagId();
            String flagId = rowsBean.getFlagId();
            String userId = mUserId;
            // Sends the row's current liked state with its position; the row itself changes only
            // when acceptUserFlagSuc runs.
            mPresenter.acceptUserFlag(accept, otherFlagId,flagId, userId, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request 55555 reloads all labels and marks this screen as changed, so
        // its own exit also reports RESULT_OK.
        if (requestCode == 55555 && resultCode == RESULT_OK) {
            //重新刷新
            onLoadData2Remote();
            isBackRefresh = true;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled on ACTION_DOWN only; returning true keeps super.onKeyDown from also handling the
        // back key, and the result follows the same rule as the title back button.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (isBackRefresh) {
                        setResult(RESULT_OK);
                    }
                    finish();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
