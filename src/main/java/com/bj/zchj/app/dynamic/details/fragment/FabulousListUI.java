/*
 * Shows who liked a feed post as a paged list of 10 rows per page. getInstance packs the post id,
 * module tag and liked user's id into arguments, and onInitView reads them and wires the refresh
 * layout and adapter. onLoadData2Remote asks for page 1, and each load-more asks for the next.
 * getGetSupportAllListSuc fills or extends mRowsBeanList, and refreshFabulousListData adds or
 * removes the current user's row after a like or unlike. Row taps open a profile or send a friend
 * request, whose success comes back in getAddFriendSuc.
 */
package com.bj.zchj.app.dynamic.details.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.DynamicFabulousAdapter;
import com.bj.zchj.app.dynamic.details.contract.DynamicFabulousListContract;
import com.bj.zchj.app.dynamic.details.presenter.DynamicFabulousListPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  =====================
 *  动态详情，点赞列表
 *  =====================
 */
public class FabulousListUI extends BaseFragment<DynamicFabulousListPresenter> implements DynamicFabulousListContract.View, OnItemChildClickListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DynamicFabulousAdapter mDynamicFabulousAdapter;

    /**
     * A static slot used only while getInstance builds a fragment; it is cleared before that call
     * returns.
     */
    private static FabulousListUI mInstance;

    //数据源
    private List<DynamicFabulousListEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Each call yields a new fragment: the static slot is reset, a fresh instance gets the post
     * id, module tag and liked user's id, and the slot is cleared before returning.
     */
    public static FabulousListUI getInstance(String userFeedId, String moduleType, String userId) {
        //双重锁
        if (mInstance == null) {
            synchronized (FabulousListUI.class) {
                if (mInstance == null) {
                    mInstance = new FabulousListUI();
                }
            }
        } else {
            mInstance = null;
            synchronized (FabulousListUI.class) {
                if (mInstance == null) {
                    mInstance = new FabulousListUI();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("userFeedId", userFeedId);//动态id
        bundle.putString("moduleType", moduleType);//模块标识
        bundle.putString("userId", userId);//被点赞人---用户ID
        mInstance.setArguments(bundle);
        FabulousListUI instance = mInstance;
        mInstance = null;
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        // Reuses the comment list layout, which supplies the smart_refresh_layout and
        // recycler_view ids looked up in onInitView.
        return R.layout.dynamic_ui_comment_list;
    }


    /**
     * 刷新点赞列表
     */
    public synchronized void refreshFabulousListData(DynamicFabulousListEntity.RowsBean rowsBean) {
        // A non-null row is a new like and goes on top; null means an unlike, so rows whose user
        // id equals the logged-in user's are removed, and the empty page shows when none are left.
        if (rowsBean != null) {
            showNormalView();
            mDynamicFabulousAdapter.addData(0, rowsBean);//添加点赞成功之后，添加到集合第一条
        } else {
            //取消点赞后，点赞列表刷新
            if (mRowsBeanList != null && mRowsBeanList.size() > 0) {
                for (int i = 0; i < mRowsBeanList.size(); i++) {
                    if (PrefUtilsData.getUserId().equals(mRowsBeanList.get(i).getUserId())) {
                        mDynamicFabulousAdapter.remove(i);
                    }
                }
                if (mRowsBeanList.size() == 0) {
                    showDataNullView();
                }
            }

        }
    }


    private String mUserFeedId;
    private String mModuleType;
    private String mUserId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mUserFeedId = getArguments().getString("userFeedId");//动态id
        mModuleType = getArguments().getString("moduleType");//模块标识
        mUserId = getArguments().getString("userId");//被点赞人---用户ID

        setShowView();
        //刷新
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // Each pull-up raises the page before asking, so the success callback appends instead of
        // replacing.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 上拉加载
            mPage++;
            getFabulousList();
        });
        //禁用刷新
        mRefreshLayout.setEnableRefresh(false);
        //启用嵌套滚动
        mRefreshLayout.setEnableNestedScroll(true);
        //启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);

        //构建线性管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //构建适配器
        mDynamicFabulousAdapter = new DynamicFabulousAdapter(mContext, R.layout.dynamic_item_fabulous_list, mRowsBeanList);
        mDynamicFabulousAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position,R.id.tv_add_friends);
        mDynamicFabulousAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mDynamicFabulousAdapter);
    }

    /**
     * Starts at 0, but onLoadData2Remote sets it to 1 before the first request.
     */
    private int mPage = 0;

    @Override
    protected void onLoadData2Remote() {
        //首次加载数据
        mPage = 1;
        getFabulousList();
    }

    /**
     * 点赞列表
     */
    private void getFabulousList() {
        if(mPresenter!=null){
            // Nothing is requested while the presenter is null; the page size is always "10", so
            // the second load-more sends page "3".
            mPresenter.getGetSupportAllList(mUserFeedId, mModuleType, mPage + "", "10");
        }
    }

    /**
     * 获取点赞列表
     *
     * @param obj
     */
    @Override
    public void getGetSupportAllListSuc(DynamicFabulousListEntity obj) {
        showNormalView();
        // As with the comments, an empty first page shows the empty view, while an empty later
        // page changes nothing.
        int size = obj.getRows().size();
        if (size != 0) {//数据不为空的时候
            if (mPage == 1) {//第一页除了重新给值，还有清空
                mRowsBeanList.clear();
                mRowsBeanList = obj.getRows();
            } else {//分页
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(obj.getRows().get(i));
                }
            }
            mDynamicFabulousAdapter.setNewData(mRowsBeanList);

        } else {//数据为空的时候
            if (mPage == 1) {//只有第一页为空时才显示 空页面
                showDataNullView();//空页面
            }
        }

        // The row count is passed, so the footer state follows how many rows came back.
        AppUtils.smartRefreshState(mRefreshLayout, size);
        // A page shorter than the page size of 10 is the last one.
        if (size < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * 添加好友成功
     * @param obj
     */
    @Override
    public void getAddFriendSuc(BaseResponseNoData obj, int position) {
        // The row at the position handed back by the presenter is marked "3", the pending-request
        // state, and redrawn.
        if(mRowsBeanList == null){
            return;
        }
        //申请已提交，请等待对方同意
        mRowsBeanList.get(position).setIsFriend("3");
        mDynamicFabulousAdapter.setData(position,mRowsBeanList.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        DynamicFabulousListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {
            // Avatar, name and company line open the liker's home page with type "1" and the row's
            // support id.
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "1", rowsBean.getSupporttId());
        }
        // 加好友
        if (view.getId() == R.id.tv_add_friends) {
            String isFriend = rowsBean.getIsFriend();
            // isFriend "0" or "-1" sends a friend request with the row position; "2" with a stored
            // token equal to "31004" only shows a maintenance toast; any other value does nothing.
            if (isFriend.equals("0") || isFriend.equals("-1")) {
                mPresenter.getAddFriend(rowsBean.getUserId(), position);
            } else if (isFriend.equals("2")&&!StringUtils.isEmpty(PrefUtilsData.getRongToken())&&PrefUtilsData.getRongToken().equals("31004")) {//已经删除
                ToastUtils.popUpToast("消息维护中，请体谅！");
            }
        }
    }
}
