/*
 * Paged list of the schools the user's friends belong to. onLoadData2Remote resets to page 1 and
 * asks the presenter for school friends, while load-more raises mPageNum and requests the next
 * page. getSchoolFriendListSuc either takes page 1 as the whole list or appends later pages, and
 * it shows an empty-state view when page 1 has no rows. getListErr steps the page back and shows
 * an error view if nothing is loaded yet. Tapping a row opens TypeFriendsDetailsListUI with the
 * school code "3".
 */
package com.bj.zchj.app.message.myfriend.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.myfriend.adapter.MySchoolTypeAdapter;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.message.myfriend.persenter.MyFriendsPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校
 */
public class MySchoolFriendsUI extends BaseActivity<MyFriendsPersenter> implements MyFriendsContract.View, OnItemClickListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MySchoolTypeAdapter mySchoolTypeAdapter;
    /**
     * Default view from setShowView, used for the empty and error states; its text is set when
     * page 1 is empty.
     */
    private BaseDefaultView mBaseDefaultView;

    /**
     * Page counter starting at 1. A pull resets it, load-more raises it, and getListErr lowers it
     * again on failure.
     */
    private int mPageNum = 1;
    private List<MyFriendsListEntity.SchoolListBean> schoolListBeanList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        // Reuses the company friends layout, which supplies smart_refresh_layout and
        // recycler_view.
        return R.layout.message_ui_my_company_friends;
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MySchoolFriendsUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle("学校");
        mRefreshLayout = $(R.id.smart_refresh_layout);
        //支持下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        //支持上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The counter is raised before the request and rolled back if the request fails.
            mPageNum++;
            mPresenter.getSchoolFriendList(mPageNum);
        });
        mRecyclerView = $(R.id.recycler_view);
        mySchoolTypeAdapter = new MySchoolTypeAdapter(R.layout.message_item_company_type, schoolListBeanList);
        mySchoolTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager2);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(mySchoolTypeAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        mPageNum = 1;
        mPresenter.getSchoolFriendList(mPageNum);
    }

    @Override
    public void getSchoolFriendListSuc(SchoolListEntity entity) {
        // Switching back to the normal view first clears any earlier error or empty view before
        // the new rows are judged.
        showNormalView();
        // An empty later page changes nothing. For example, if page 3 is empty, the rows already
        // shown stay and mPageNum stays 3.
        if (entity.getRows().size() == 0) {
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().
                        getString(R.string.basic_school_friends));
            }
        } else {
            if (mPageNum == 1) {
                schoolListBeanList.clear();
                // Page 1 swaps in the server's list object; later pages are appended to a copy
                // of that list and onItemClick positions keep matching the adapter.
                schoolListBeanList = entity.getRows();

            } else {
                schoolListBeanList = new ArrayList<>(schoolListBeanList);
                for (int i = 0; i < entity.getRows().size(); i++){
                    schoolListBeanList.add(entity.getRows().get(i));
                }
            }
            // The adapter and this field refer to the same list after each success, which
            // onItemClick relies on.
            mySchoolTypeAdapter.setNewData(schoolListBeanList);
        }
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }


    @Override
    public void getCompanyFriendListSuc(CompanyListEntity entity) {

    }

    @Override
    public void getAreaFriendListSuc(AreaListEntity entity) {

    }

    @Override
    public void getCareerFriendListSuc(CareerListEntity entity) {

    }

    @Override
    public void getListErr(int code, String msgError) {
        // A failed page 2 drops the counter back to 1, so the next load-more asks for page 2
        // again. A failed page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        // Both spinners are closed because the failed request may have come from either a pull or
        // a load-more.
        mRefreshLayout.finishLoadMore(false);
        // The error view replaces the list only when no rows are loaded; otherwise the loaded rows
        // stay visible.
        if (schoolListBeanList.isEmpty()) {
            showDataErrView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses code "3", the same school code that MyFriendsUI sends, with the tapped school's id
        // and name.
        TypeFriendsDetailsListUI.jumpTo(this,
                "3",
                schoolListBeanList.get(position).getSchoolId(),
                schoolListBeanList.get(position).getSchooleName());
    }

    @Override
    public void getFriendListSuc(MyFriendsListEntity entity) {

    }

}
