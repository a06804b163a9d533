/*
 * Shows a paged feed of circle content in a pull-to-refresh list, with a header row of recommended
 * circles above it. On first load it requests the recommended circles. If rows were cached as JSON
 * under "CircleListEntity", it shows those and sets the page counter from them; otherwise it
 * requests page 1 of the feed. Refresh resets mPage to 1 and requests both lists, while load-more
 * increments mPage and requests the next page of 10. The presenter answers through the View
 * callbacks, which replace or append rows, rewrite the cache and finish the refresh state; taps
 * open detail screens by item type, and a shield reason sent through the presenter removes the row
 * on success.
 */
package com.bj.zchj.app.dynamic.circle.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleListAdapter;
import com.bj.zchj.app.dynamic.circle.contract.CircleListContract;
import com.bj.zchj.app.dynamic.circle.presenter.CircleListPresenter;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.circle.ui.CircleSquareUI;
import com.bj.zchj.app.dynamic.details.ui.AnswerDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.tab.adapter.IndustryHeadlinesAdapter;
import com.bj.zchj.app.dynamic.widget.dialog.BottomSelectShieldDialog;
import com.bj.zchj.app.dynamic.widget.hsv.CircleHorizontalScrollView;
import com.bj.zchj.app.dynamic.widget.hsv.CircleHorizontalScrollViewAdapter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.ACache;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CircleListFragment
 * @Description: 圈子列表Fragment
 */
public class CircleListFragment extends BaseFragment<CircleListPresenter> implements CircleListContract.View, OnItemChildClickListener, OnItemClickListener, BottomSelectShieldDialog.OnItemClickListener, IndustryHeadlinesAdapter.OnCircleListener
{
    private BaseDefaultView mBaseDefaultView;//默认页面
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView      mRecyclerView;
    private LinearLayout      mllRecommentCircle;//推荐圈子

    private CircleListAdapter mCircleListAdapter;
    /**
     * Rows shown in the feed: replaced by a page-1 response or by parsed cache rows, appended to
     * on later pages, and indexed by the positions that the click and shield callbacks receive.
     */
    private List<CircleContentEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * 1-based index of the feed page last requested; each request asks for 10 rows, so page 3
     * covers rows 21 to 30.
     */
    private int mPage = 1;
    private ACache              mCache;

    //推荐圈子
    private CircleHorizontalScrollViewAdapter mCircleHSVAdapter;
    private CircleHorizontalScrollView mHorizontalScrollView;
    /**
     * Recommended circles for the header; header item clicks index into it by position.
     */
    private ArrayList<CircleInfoEntity> mCircleList = new ArrayList<>();

    @Override protected int getLayoutResource()
    {
        return R.layout.dynamic_ui_circle;
    }

    @Override protected void onInitView(Bundle view){
        mBaseDefaultView = setShowView();

        mCache = ACache.get(mActivity);
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        // Pull-to-refresh starts over from page 1 and reloads the header too; load-more below only
        // fetches the next feed page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getRecommendCircleList();
            getCircleFeedList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; GetCircleFeedListErr steps it back on failure so a
            // retry asks for the same page.
            mPage++;
            getCircleFeedList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);//开启越界回弹
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before initHeadView runs, because initHeadView adds the header to
        // it.
        mCircleListAdapter = new CircleListAdapter(mRowsBeanList);
        // Only these child views report onItemChildClick: the three user views open the author's
        // home page, and the two delete views open the shield dialog.
        mCircleListAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.civ_user_head_portrait, R.id.ll_delete, R.id.ll_delete_ghost);
        mCircleListAdapter.setOnItemChildClickListener(this);
        mCircleListAdapter.setOnItemClickListener(this);
        mCircleListAdapter.setOnCircleListener(this);
        initHeadView();
        mRecyclerView.setAdapter(mCircleListAdapter);
    }

    @Override protected void onLoadData2Remote()
    {
        // Passing true makes getCacheData also start the network requests.
        getCacheData(true);
    }

    /**
     * With true (first load) it requests the recommended circles, plus page 1 of the feed when
     * nothing is cached; when cached rows exist they are shown and no feed request is made here.
     * With false (after a recommend-list error) it only redisplays cached rows, leaving mPage
     * unchanged, and does nothing if the cache is empty.
     */
    private void getCacheData(boolean isLoadRemoteData)
    {
        String circleListEntityStr = mCache.getAsString("CircleListEntity");
        if (isLoadRemoteData)
        {
            getRecommendCircleList();
        }
        if (!StringUtils.isEmpty(circleListEntityStr))
        {
            // Cached rows replace the field outright, so the field and what the adapter shows stay
            // in step only because setNewData hands the adapter this same list right after.
            mRowsBeanList = JSON.parseArray(circleListEntityStr, CircleContentEntity.RowsBean.class);
            // On the first load the page is set to the number of pages the cached rows fill, so a
            // later load-more continues after them.
            if (isLoadRemoteData)
            {
                // Example: 23 cached rows give (23 + 9) / 10 = 3, so the next load-more requests
                // page 4; an empty parsed array gives max(1, 0) = 1.
                mPage = Math.max(1, (mRowsBeanList.size() + 9) / 10);
            }
            showNormalView();
            mCircleListAdapter.setNewData(mRowsBeanList);
        } else
        {
            if (isLoadRemoteData)
            {
                mPage = 1;
                getCircleFeedList();
            }
        }

    }

    /**
     * 初始化头部View
     */
    private void initHeadView()
    {
        // Inflated with no parent and added as an adapter header, so it scrolls with the feed
        // above the first row.
        View headView = View.inflate(mContext, R.layout.dynamic_ui_circle_list_headview, null);
        TextView tv_more_circle = headView.findViewById(R.id.tv_more_circle);
        mHorizontalScrollView = headView.findViewById(R.id.hsv_recommend_circle);
        mllRecommentCircle = headView.findViewById(R.id.ll_recommend_circle);
        // The fragment itself is the listener; onClick below handles this id by opening the circle
        // square screen.
        tv_more_circle.setOnClickListener(this);
        mCircleHSVAdapter = new CircleHorizontalScrollViewAdapter(mActivity, mCircleList);
        mHorizontalScrollView.setCurrentImageChangeListener((pos, View) ->
        {
        });
        mHorizontalScrollView.setOnItemClickListener((view, pos) ->
        {
            // Opens the tapped circle with -1 as the position and an empty final string.
            CircleDetailsUI.jumpTo(mActivity, mCircleList.get(pos).getCircleId(), -1, PrefUtilsData.getUserId(), "");
        });
        mCircleListAdapter.addHeaderView(headView);
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if(id == R.id.tv_more_circle){
            startActivity(new Intent(mActivity, CircleSquareUI.class));
        }
    }

    /**
     * ItemChild点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mRowsBeanList == null) return;
        CircleContentEntity.RowsBean circleListEntity = mRowsBeanList.get(position);
        if (view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position || view.getId() == R.id.civ_user_head_portrait)
        {
            String feedId = circleListEntity.getContentId();
            AppUtils.jumpToHmoePage(circleListEntity.getUserId(), "2", feedId);
        } else if (view.getId() == R.id.ll_delete || view.getId() == R.id.ll_delete_ghost)
        {
            // The dialog carries this position back into one of the four shield callbacks at the
            // end of this class.
            new BottomSelectShieldDialog.Builder(mActivity).position(position).inDynFrom(false).onItemClickListener(this).show();
        }
    }

    /**
     * 列表点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mRowsBeanList == null) return;
        CircleContentEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        //把点击过的变成true
        rowsBean.setClicked(true);
        // setData writes the row back at the same position, so the adapter rebinds it with the
        // clicked flag set before the detail screen opens.
        mCircleListAdapter.setData(position, rowsBean);
        // Rows of any item type other than 1, 2, 4 or 5 are only marked clicked and open nothing.
        if (rowsBean.getItemType() == 1)
        {//行业故事
            IndustryStroriesDetailsUI.jumpTo(mContext, rowsBean.getContentId(), position, rowsBean.getUserId(), "");
        } else if (rowsBean.getItemType() == 2)
        {//专栏
            SpecialColumnDetailsUI.jumpTo(mContext, rowsBean.getContentId());
        } else if (rowsBean.getItemType() == 4 || rowsBean.getItemType() == 5)
        {//想法(回答)，提问
            // Types 4 and 5 are told apart by the abstract, not by the type: a non-empty abstract
            // opens the answer by answer id and circle id, otherwise the question opens by content
            // id.
            if (!StringUtils.isEmpty(rowsBean.getAbstract()))
            {//回答
                AnswerDetailsUI.jumpTo(mContext, rowsBean.getAnswerId(),rowsBean.getCircleId());
            } else
            {//提问
                QuestionDetailsUI.jumpTo(mContext, rowsBean.getContentId());
            }
        }
    }

    @Override
    public void onCircleOnClick(String key, int position) {
        if (mRowsBeanList == null)
            return;
        // Tapping a row's circle opens it with the row position and "circlenamicList", where the
        // header passes -1 and an empty string.
        CircleDetailsUI.jumpTo(mActivity,mRowsBeanList.get(position).getCircleId(),position, PrefUtilsData.getUserId(),"circlenamicList");
    }

    @Override
    public void onContentOnClick(String key, int position) {
        if (mRowsBeanList == null)
            return;
        // Opens the same answer screen that an answer row tap opens in onItemClick.
        AnswerDetailsUI.jumpTo(mContext,mRowsBeanList.get(position).getAnswerId(),mRowsBeanList.get(position).getCircleId());
    }

    private void getRecommendCircleList()
    {
        mPresenter.getRecommendCircleList();
    }

    private void getCircleFeedList()
    {
        // The page number and the fixed page size of 10 are both sent as strings.
        mPresenter.GetCircleFeedList(String.valueOf(mPage), "10");
    }

    @Override
    public void getRecommendCircleListSuc(CircleListEntity circleListEntity) {
        // A null response changes nothing, an empty one hides the recommend section, and otherwise
        // the section is shown and filled.
        if (circleListEntity != null) {
            int size = circleListEntity.getRows().size();
            if (size != 0) {
                mllRecommentCircle.setVisibility(View.VISIBLE);
                // Refilled in place, so the list object handed to
                // CircleHorizontalScrollViewAdapter in initHeadView is the one that holds the new
                // circles.
                mCircleList.clear();
                for (int i = 0; i < size; i++) {
                    mCircleList.add(circleListEntity.getRows().get(i));
                }
                mHorizontalScrollView.initDatas(mCircleHSVAdapter);
                mCircleListAdapter.notifyDataSetChanged();
            }else{
                mllRecommentCircle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRecommendCircleListError(int errorCode, String errorMessage) {
        // On a recommend-list failure the cached feed rows are shown again without new requests,
        // and the refresh state is finished with a count of 10, the same number as the page size.
        showNormalView();
        getCacheData(false);
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void GetCircleFeedListSuc(CircleContentEntity circleListEntity)
    {
        // A null response returns before the refresh state is updated.
        if (circleListEntity == null)
        {
            return;
        }
        showNormalView();
        int size = circleListEntity.getRows().size();
        if (size != 0)
        {
            // After each non-empty page the whole accumulated list is cached, so a later first
            // load restores every page loaded so far and getCacheData derives mPage from its size.
            if (mPage == 1)
            {
                // Page 1 clears the old list and then replaces the field with the response rows;
                // later pages append to the current list.
                mRowsBeanList.clear();
                mRowsBeanList = circleListEntity.getRows();
            } else
            {
                for (int i = 0; i < size; i++)
                {
                    mRowsBeanList.add(circleListEntity.getRows().get(i));
                }
            }
            //缓存圈子列表数据
            mCache.put("CircleListEntity", JSON.toJSONString(mRowsBeanList));
            mCircleListAdapter.setNewData(mRowsBeanList);
            mCircleListAdapter.notifyDataSetChanged();
        }
        // Receives this page's row count, which is 0 for an empty page.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void getAddHateSuc(BaseResponseNoData baseResponseNoData, int position) {
        if(mCircleListAdapter != null){
            // Removes the row at the position the shield dialog reported, once the server accepts
            // the shield request.
            mCircleListAdapter.remove(position);
        }
    }

    @Override
    public void GetCircleFeedListErr(int errorCode, String msg)
    {
        // Undoes the load-more increment so the failed page is requested again next time; page 1
        // stays 1.
        if (mPage > 1)
        {
            mPage--;
        }
        // Both refresh and load-more are finished as failed, since this callback is not told which
        // one started the request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    /**
     * 广告/低俗
     * @param position
     */
    @Override
    public void OnAdvVulClickListener(int position) {
        // Each shield callback sends one ShieldEntity for the row's content id with a reason text
        // and reason type, here type 4. The position travels with the request and comes back to
        // getAddHateSuc.
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("广告/低俗");
        shieldEntity.setReasonType("4");
        list.add(shieldEntity);
        mPresenter.getAddHate("2",list,position);
    }

    /**
     * 垃圾
     * @param position
     */
    @Override
    public void OnGarbageClickListener(int position) {
        // Same request as OnAdvVulClickListener, with reason type 5.
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("垃圾内容");
        shieldEntity.setReasonType("5");
        list.add(shieldEntity);
        mPresenter.getAddHate("2",list,position);
    }

    /**
     * 专题不符
     * @param position
     */
    @Override
    public void OnIndIncClickListener(int position) {
        // Same request as OnAdvVulClickListener, with reason type 3.
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("专题不符");
        shieldEntity.setReasonType("3");
        list.add(shieldEntity);
        mPresenter.getAddHate("2",list,position);
    }

    /**
     * 不感兴趣
     * @param position
     */
    @Override
    public void OnUninterestedClickListener(int position) {
        // Same request as OnAdvVulClickListener, with reason type 2.
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> list = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("不感兴趣");
        shieldEntity.setReasonType("2");
        list.add(shieldEntity);
        mPresenter.getAddHate("2",list,position);
    }
}
