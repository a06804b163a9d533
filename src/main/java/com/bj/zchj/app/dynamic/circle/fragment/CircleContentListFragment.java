/*
 * Shows one circle's content as a paged feed filtered by content type and sorted by mSort, which
 * starts as "hot". getInstance stores the circle id and type as arguments that onInitView reads.
 * Refresh and load-more set mPage and call getContentList, and getContentListSuc clears or appends
 * into mRowsBeanList, the list the adapter was built on. Item taps open a detail screen chosen by
 * item type, while child taps open the author's home page or a shield dialog whose four callbacks
 * report a reason through getAddHate; getAddHateSuc then removes that row. addItem puts a newly
 * created question at the top, and both it and refreshData use views and the adapter, so
 * onInitView must have run first.
 */
package com.bj.zchj.app.dynamic.circle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleContentAdapter;
import com.bj.zchj.app.dynamic.circle.contract.CircleContentListContract;
import com.bj.zchj.app.dynamic.circle.presenter.CircleContentListPresenter;
import com.bj.zchj.app.dynamic.details.ui.AnswerDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.widget.dialog.BottomSelectShieldDialog;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleContentListFragment extends BaseFragment<CircleContentListPresenter> implements CircleContentListContract.View, OnItemClickListener, OnItemChildClickListener, BottomSelectShieldDialog.OnItemClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page number sent with each request.
     */
    private int mPage = 1;
    /**
     * Sort key sent with each request. refreshData(String) replaces it.
     */
    private String mSort = "hot";
    /**
     * Never reassigned, so clearing and appending here change the same list object the adapter was
     * given.
     */
    private List<CircleContentEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private CircleContentAdapter mCircleContentAdapter;
    private String mContentType;
    private BaseDefaultView mBaseDefaultView;
    private String mCircleId;

    //获取实例
    public static CircleContentListFragment getInstance(String mCircleId,String contentType) {
        CircleContentListFragment mFragment = new CircleContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CircleId", mCircleId);
        bundle.putString("ContentType", contentType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * The new sort takes effect on the reload that refreshData starts.
     */
    public void refreshData(String sort) {
        this.mSort = sort;
        refreshData();
    }

    public void refreshData() {
        // autoRefresh fires the refresh listener set in onInitView, which resets mPage to 1 and
        // requests the first page.
        mRecyclerView.smoothScrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Copies the question's fields into a row. The answer count goes into the comment count and
     * the question creation time into createOn.
     */
    public void addItem(QuestionContentBean querstionInfoBean) {
        CircleContentEntity.RowsBean rowsBean = new CircleContentEntity.RowsBean();
        rowsBean.setContentType(querstionInfoBean.getContentType());
        rowsBean.setTitle(querstionInfoBean.getTitle());
        rowsBean.setNickName(querstionInfoBean.getNickName());
        rowsBean.setPhotoMiddle(querstionInfoBean.getPhotoMiddle());
        rowsBean.setQuesContent(querstionInfoBean.getQuesContent());
        rowsBean.setContentId(querstionInfoBean.getContentId());
        rowsBean.setImages(querstionInfoBean.getImages());
        rowsBean.setCommentCount(querstionInfoBean.getAnswerCount());
        rowsBean.setLikeCount(querstionInfoBean.getLikeCount());
        rowsBean.setCreateOn(querstionInfoBean.getQuesCreateOn());
        // An empty list means the empty-data view may be showing, so the normal view is restored
        // before the row appears.
        if(mRowsBeanList.size() ==0){
            showNormalView();
        }
        // Inserted at index 0 so the new item is first.
        mCircleContentAdapter.addData(0,rowsBean);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_circle_dynamic;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        mCircleId = getArguments().getString("CircleId");
        mContentType = getArguments().getString("ContentType");
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getContentList();
        });
        //是否加载监听
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            getContentList();
        });
        // Over-scroll drag is off for this list.
        mRefreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager categoryLinearLayoutManager = new LinearLayoutManager(mContext);
        categoryLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(categoryLinearLayoutManager);
        mCircleContentAdapter = new CircleContentAdapter(mRowsBeanList, mActivity);
        // Only these child ids are routed to onItemChildClick.
        mCircleContentAdapter.addChildClickViewIds(R.id.tv_user_name,R.id.tv_user_company_name_and_position,R.id.civ_user_head_portrait,R.id.ll_delete,R.id.ll_delete_ghost);
        mCircleContentAdapter.setOnItemClickListener(this);
        mCircleContentAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mCircleContentAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // The loading view stays until a list callback calls showNormalView.
        showLoadingView();
        getContentList();
    }

    private void getContentList() {
        // The page goes as a string with a fixed page size of "10".
        mPresenter.getContentList(mContentType, PrefUtilsData.getUserId(), mPage + "", "10", mSort, mCircleId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mRowsBeanList == null) return;
        CircleContentEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // The row is flagged clicked and rebound so the adapter redraws it before navigating.
        rowsBean.setClicked(true);
        mCircleContentAdapter.setData(position,rowsBean);
        // Type 1 opens the industry story screen with position and author id, and type 2 opens the
        // special column. Types 4 and 5 open the answer screen when the abstract is non-empty, or
        // else the question screen. Other types are only marked clicked.
        if (rowsBean.getItemType()==1){
            IndustryStroriesDetailsUI.jumpTo(mContext,rowsBean.getContentId(),position,rowsBean.getUserId(),"");
        }else if (rowsBean.getItemType()==2){
            SpecialColumnDetailsUI.jumpTo(mContext,rowsBean.getContentId());
        }else if(rowsBean.getItemType()==4 ||rowsBean.getItemType()==5 ){
            if (!StringUtils.isEmpty(rowsBean.getAbstract())) {
                AnswerDetailsUI.jumpTo(mContext, rowsBean.getAnswerId(), rowsBean.getCircleId());
            } else {
                QuestionDetailsUI.jumpTo(mContext, rowsBean.getContentId());
            }
        }
    }

    @Override
    public void getContentListSuc(CircleContentEntity circleContentEntity) {
        showNormalView();
        if (circleContentEntity == null)return;
        // Any exception while reading the response, such as from a null row list, is printed and
        // swallowed, and the refresh state is then not updated.
        try {
            int size = circleContentEntity.getRows().size();
            if (size != 0) {
                if (mPage == 1) {
                    mRowsBeanList.clear();
                    // The response's rows are copied into the backing list that the adapter shares.
                    mRowsBeanList.addAll(circleContentEntity.getRows());
                } else {
                    // Later pages append, e.g. page 2 with 10 rows turns 10 rows into 20.
                    for (int i = 0; i < size; i++) {
                        mRowsBeanList.add(circleContentEntity.getRows().get(i));
                    }
                }
                mCircleContentAdapter.replaceData(mRowsBeanList);
            } else {
                // An empty first page shows the empty-data view with its text and reload button
                // and marks no more data. An empty later page only passes size 0 to
                // smartRefreshState.
                if (mPage == 1) {
                    showDataNullView();
                    mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_circle_dynamic));
                    mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            AppUtils.smartRefreshState(mRefreshLayout, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContentListErr(int code, String msg) {
        showNormalView();
        // A failed later page rolls mPage back so the next load-more asks for it again. Page 1 is
        // never decremented.
        if (mPage > 1) mPage -= 1;
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void getAddHateSuc(BaseResponseNoData hateEntity, int position) {
        // position is the one captured when the shield dialog opened, passed back through the
        // presenter.
        if (mCircleContentAdapter  != null)
        mCircleContentAdapter.remove(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mRowsBeanList == null) return;
        CircleContentEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // Name, company line and avatar all open the author's home page with "2" and the content
        // id.
        if (view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position || view.getId() == R.id.civ_user_head_portrait) {
            String contentId = rowsBean.getContentId();
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "2", contentId);
        } else if (view.getId() == R.id.ll_delete || view.getId() == R.id.ll_delete_ghost) {
            // The dialog keeps the row position and calls back one of the four reason methods
            // below.
            new BottomSelectShieldDialog.Builder(mActivity)
                    .position(position)
                    .inDynFrom(false)
                    .onItemClickListener(this)
                    .show();
        }
    }

    @Override
    public void OnAdvVulClickListener(int position) {
        // Each reason method sends a one-element list holding the row's content id, a fixed reason
        // text and its code, with "2" as the first argument. This one uses code "4".
        String id = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity entity = new ShieldEntity();
        entity.setFkValue(id);
        entity.setHateReason("广告/低俗");
        entity.setReasonType("4");
        list.add(entity);
        mPresenter.getAddHate("2", list, position);
    }

    @Override
    public void OnGarbageClickListener(int position) {
        // Same request with reason code "5".
        String id = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity entity = new ShieldEntity();
        entity.setFkValue(id);
        entity.setHateReason("垃圾内容");
        entity.setReasonType("5");
        list.add(entity);
        mPresenter.getAddHate("2", list, position);
    }

    @Override
    public void OnIndIncClickListener(int position) {
        // Same request with reason code "3".
        String id = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity entity = new ShieldEntity();
        entity.setFkValue(id);
        entity.setHateReason("专题不符");
        entity.setReasonType("3");
        list.add(entity);
        mPresenter.getAddHate("2", list, position);
    }

    @Override
    public void OnUninterestedClickListener(int position) {
        // Same request with reason code "2".
        String id = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity entity = new ShieldEntity();
        entity.setFkValue(id);
        entity.setHateReason("不感兴趣");
        entity.setReasonType("2");
        list.add(entity);
        mPresenter.getAddHate("2", list, position);
    }
}
