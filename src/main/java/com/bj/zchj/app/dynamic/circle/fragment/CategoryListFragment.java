/*
 * Shows circle categories in one list and a paged, pull-to-refresh list of circles for the
 * selected category in another. onLoadData2Remote asks the presenter for categories, and
 * getCircleCategoryListSuc keeps them and selects index 0 through getCircleList. getCircleList
 * resets mPage to 1 and requests that page through refreshListData. getCircleListSuc replaces or
 * appends rows, stores the accumulated list as JSON in ACache under the category id and rebinds
 * the adapter. mPosition and mPage are shared by click handlers, refresh listeners and presenter
 * callbacks, survive recreation through onSaveInstanceState, and follow events tagged for this
 * list update a circle's follow count in place.
 */
package com.bj.zchj.app.dynamic.circle.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryAdapter;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryListAdapter;
import com.bj.zchj.app.dynamic.circle.contract.CategoryListContract;
import com.bj.zchj.app.dynamic.circle.presenter.CategoryListPresenter;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.search.ui.SearchSingleResultUI;
import com.bj.zchj.app.entities.circle.CircleCategoryEntity;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.ACache;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryListFragment extends BaseFragment<CategoryListPresenter> implements CategoryListContract.View,OnItemClickListener {


    private RecyclerView mCategoryRecyclerView;

    private RecyclerView mCircleRecyclerView;
    private CircleCategoryAdapter mCircleCategoryAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private CircleCategoryListAdapter mCircleListAdapter;
    /**
     * Index of the selected category in mCircleCategoryList. refreshListData, the cache write and
     * resetCategoryList all read it, so it must stay a valid index.
     */
    private int mPosition;
    /**
     * Page number of the circle list, set to 1 whenever a category is selected. It is stepped back
     * when a later page fails or comes back empty.
     */
    private int mPage;
    private CustomSearchView csv_search;
    /**
     * Replaced by the response list in getCircleCategoryListSuc, and restored from the saved
     * Bundle on recreation.
     */
    private ArrayList<CircleCategoryEntity.RowsBean> mCircleCategoryList=new ArrayList<>();
    /**
     * On page 1 this reference is swapped for the response rows, which is why the adapter is
     * handed the list again through replaceData.
     */
    private ArrayList<CircleInfoEntity> mCircleList=new ArrayList<>();
    private EditText et_search;
    private ACache mCache;

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_category_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mCache=ACache.get(mActivity);
        // After recreation, page, selected position and categories come back from the Bundle under
        // the keys written in onSaveInstanceState. On a fresh start mPage and mPosition stay 0 and
        // the category list stays empty.
        if (savedInstanceState != null) {
            mPage=savedInstanceState.getInt("page");
            mPosition=savedInstanceState.getInt("position");
            mCircleCategoryList=savedInstanceState.getParcelableArrayList("CircleCategoryList");
        }
        // Both lists are set up after the restore, so the category adapter is built on the
        // restored list.
        setCircleCategoryList();
        setCircleList();
    }

    private void setCircleCategoryList() {
        csv_search = $(R.id.csv_search);
        // The inner text field gets its own click listener too, so tapping either the box or its
        // field reaches onClick.
        csv_search.setOnClickListener(this);
        et_search=csv_search.getSearch();
        et_search.setOnClickListener(this);
        mCategoryRecyclerView=$(R.id.rcv_category);
        LinearLayoutManager circleLayoutManager=new LinearLayoutManager(mActivity);
        circleLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCategoryRecyclerView.setLayoutManager(circleLayoutManager);
        mCircleCategoryAdapter=new CircleCategoryAdapter(R.layout.dynamic_item_cir_category,mCircleCategoryList);
        mCircleCategoryAdapter.setOnItemClickListener(this);
        mCategoryRecyclerView.setAdapter(mCircleCategoryAdapter);

    }

    private void setCircleList() {
        mRefreshLayout=$(R.id.smart_refresh_layout);
        mCircleRecyclerView=$(R.id.recycler_view);
        LinearLayoutManager categoryLinearLayoutManager=new LinearLayoutManager(mActivity);
        categoryLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCircleRecyclerView.setLayoutManager(categoryLinearLayoutManager);
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page, both for the
        // category at mPosition.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
           //刷新监听
            mPage=1;
            refreshListData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //是否加载监听
            mPage++;
            refreshListData();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);
        mCircleListAdapter=new CircleCategoryListAdapter(R.layout.dynamic_item_cir_category_list,mCircleList);
        mCircleListAdapter.setOnItemClickListener(this);
        mCircleRecyclerView.setAdapter(mCircleListAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // The loading view stays until a category callback runs.
        showLoadingView();
        //获取数据
        mPresenter.getCircleCategoryList();
    }
    /**
     * Precondition: position is a valid index in mCircleCategoryList. The row is marked selected
     * and rebound, paging restarts at 1, the first page is requested and the circle list is
     * scrolled to the top.
     */
    private void getCircleList(int position){
        mPosition=position;
        mCircleCategoryList.get(position).setSelected(true);
        CircleCategoryEntity.RowsBean rowsBean=mCircleCategoryList.get(position);
        mCircleCategoryAdapter.setData(position,rowsBean);
        mPage=1;
        refreshListData();
        mCircleRecyclerView.scrollToPosition(0);
    }
    private void refreshListData() {
        // The page number is also kept on the category row as a string, e.g. mPage 3 becomes "3".
        // Each request asks for 10 rows.
        mCircleCategoryList.get(mPosition).setPageNum(mPage+"");
        //查询访问圈子列表
        mPresenter.getCircleList(mCircleCategoryList.get(mPosition).getCircleCategoryId(),mPage+"","10");
    }

    @Override
    public void getCircleCategoryListSuc(CircleCategoryEntity entity) {
        showNormalView();
        // A null or empty response leaves the current categories and circles as they are.
        // Otherwise the first category is selected and its circles requested.
        if (entity==null)return;
        if(entity.getRows().size()!=0){
            mCircleCategoryList=entity.getRows();
            getCircleList(0);
            mCircleCategoryAdapter.setNewData(mCircleCategoryList);
        }
    }

    @Override
    public void getCircleCategoryLisrError(int code, String msg) {
        showDataErrView();
    }

    @Override
    public void getCircleListSuc(CircleListEntity entity) {
        showNormalView();
        if (entity==null)return;
        // getRows() is used without a null check.
        int size = entity.getRows().size();
        if (size != 0) {
            // Page 1 replaces the list and later pages append, so a second page of 10 rows grows a
            // 10-row list to 20.
            if (mPage == 1) {
                mCircleList.clear();
                mCircleList =  entity.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mCircleList.add(entity.getRows().get(i));
                }
            }
            // The whole accumulated list is written as JSON under the category id, overwriting
            // what was stored for that category.
            mCache.put(mCircleCategoryList.get(mPosition).getCircleCategoryId(), JSON.toJSONString(mCircleList));
            mCircleListAdapter.replaceData(mCircleList);
        } else {
            // An empty later page steps mPage back, e.g. from 3 to 2, so the next load-more asks
            // for page 3 again. An empty first page clears the list.
            if (mPage != 1)
                mPage--;
            else {
                mCircleList.clear();
                mCircleListAdapter.replaceData(mCircleList);
            }
        }
        // Runs for both empty and non-empty pages with this response's row count.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void getCircleLisrError(int code, String msg) {
        // A failed later page rolls mPage back so a retry asks for the same page. Both refresh and
        // load-more are finished with a failure flag.
        if (mPage != 1)
            mPage--;
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onClick(View v, int vId) {
        super.onClick(v, vId);
        // Either view opens the search results screen with the trimmed field text and the circle
        // search label.
        if (vId == R.id.csv_search
                || vId == R.id.et_search
        ) {
            SearchSingleResultUI.jumpTo(mContext,et_search.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_circle));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves both adapters, which are told apart by identity. Tapping the already
        // selected category does nothing. Otherwise the old row is unselected first, because
        // resetCategoryList reads mPosition before getCircleList overwrites it.
        if (adapter==mCircleCategoryAdapter){
           if (mPosition!=position){
               resetCategoryList();
            getCircleList(position);
           }
       }else {
           //跳到圈子详情
            CircleDetailsUI.jumpTo(mActivity,mCircleList.get(position).getCircleId(),position,PrefUtilsData.getUserId(),"circleCategoryList");
       }
    }

    /**
     * Clears the selection flag on the category at mPosition and rebinds that row.
     */
    private void resetCategoryList() {
        mCircleCategoryList.get(mPosition).setSelected(false);
        mCircleCategoryAdapter.setData(mPosition,mCircleCategoryList.get(mPosition));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onInitView.
        outState.putInt("page", mPage);
        outState.putInt("position", mPosition);
        outState.putParcelableArrayList("CircleCategoryList",mCircleCategoryList);
    }
    @Override
    protected boolean useEventBus() {
        // Turns on EventBus registration so onFollowEvent is delivered on the main thread.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent event) {
        // Only events carrying the tag passed to CircleDetailsUI.jumpTo in onItemClick are
        // handled. getWhichList() must be non-null, since equals is called on it.
        if (event.getWhichList().equals("circleCategoryList")){
            final int position = event.mPosition;
            // -1 carries no position. Any other value indexes mCircleList and must still be in
            // range.
            if (event.mPosition != -1) {
                CircleInfoEntity circleInfoEntity = mCircleList.get(position);
                circleInfoEntity.setFollowCount(event.getFollow());
                mCircleListAdapter.setData(position, circleInfoEntity);
            }
        }
    }

}
