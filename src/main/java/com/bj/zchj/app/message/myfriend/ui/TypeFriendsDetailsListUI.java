/*
 * Lists the friends in one group chosen on another screen, given by a section code and an id, and
 * opens a friend's home page on tap. jumpTo stores the code, id and title in static fields before
 * starting the activity. onInitView reads the title from them, and each onLoadData2Remote call
 * reads the code and id. Pull-to-refresh and load-more both call onLoadData2Remote, which sends
 * the same two values with no page number. getFriendDetailListSuc replaces the whole list each
 * time.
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
import com.bj.zchj.app.entities.message.TypeFriendsDetailsListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.myfriend.adapter.TypeFriendsDetailsAdapter;
import com.bj.zchj.app.message.myfriend.contract.TypeFriendsDetailsListContract;
import com.bj.zchj.app.message.myfriend.persenter.TypeFriendsDetailsListPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TypeFriendsDetailsListUI extends BaseActivity<TypeFriendsDetailsListPersenter> implements TypeFriendsDetailsListContract.View, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TypeFriendsDetailsAdapter mTypeFriendsDetailsAdapter;

    /**
     * Replaced by each successful response; onItemClick reads rows from it by position.
     */
    private List<TypeFriendsDetailsListEntity.RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * Static, so every instance shares these values and each jumpTo call overwrites them for the
     * next screen opened.
     */
    private static String mDataType;
    private static String mId;
    private static  String mName ;

    /**
     * The values must be stored before startActivity, because onInitView and onLoadData2Remote
     * read them once the activity is created.
     */
    public static void jumpTo(Context context, String dataType, String id,String name ) {
        mDataType = dataType;
        mId = id;
        mName = name;
        Intent intent = new Intent(context, TypeFriendsDetailsListUI.class);
        context.startActivity(intent);

    }

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_type_friends_details_list;
    }

    @Override
    protected void onInitView() {
        // The title is the section or group name passed to jumpTo, and may be empty when
        // MyFriendsUI found no label for a friend type.
        setDefaultTitle(mName);
        mRefreshLayout = $(R.id.smart_refresh_layout);
        //支持下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        //支持上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadData2Remote());
        mRecyclerView = $(R.id.recycler_view);

        mRefreshLayout.setEnableOverScrollDrag(true);
        mTypeFriendsDetailsAdapter = new TypeFriendsDetailsAdapter(R.layout.message_item_type_friends_details_list, rowsBeanList);
        mTypeFriendsDetailsAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        mRecyclerView.setAdapter(mTypeFriendsDetailsAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Sends the stored section code and id, for example "3" and a school id; no page number is
        // sent.
        mPresenter.getFriendDetailList(mDataType,mId);
    }

    @Override
    public void getFriendDetailListSuc(TypeFriendsDetailsListEntity entity) {
        // The whole list is replaced, so a load-more reload shows the same rows again rather than
        // appending.
        rowsBeanList = entity.getRows();
        mTypeFriendsDetailsAdapter.setNewData(rowsBeanList);
        mTypeFriendsDetailsAdapter.notifyDataSetChanged();
        // Passes the refresh layout and 10 to the shared AppUtils helper after the rows are set.
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped friend's page through AppUtils using the row's user id and fixed extra
        // arguments.
        AppUtils.jumpToHmoePage(rowsBeanList.get(position).getUserId(), "12", "");
    }
}
