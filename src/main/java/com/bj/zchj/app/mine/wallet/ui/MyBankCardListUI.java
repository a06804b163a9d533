/*
 * Shows the user's bound bank cards in a pull-to-refresh list, lets a long press unbind a card
 * after confirmation, and routes the add-card button by real-name status. Each refresh, including
 * the automatic one at startup, sends two requests through the presenter: the card list and an
 * account check. The card list callback replaces the adapter data, and the account check stores
 * the real name. The add-card button reads that stored name, and an unbind success removes the row
 * at the position captured on the long press.
 */
package com.bj.zchj.app.mine.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CheckAccountEntity;
import com.bj.zchj.app.entities.mine.MyBankCardListEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.wallet.adapter.MyBankCardListAdapter;
import com.bj.zchj.app.mine.wallet.contract.MyBankCardListContract;
import com.bj.zchj.app.mine.wallet.presenter.MyBankCardListPresenter;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

/***************
 * 我的银行卡
 *****************/
public class MyBankCardListUI extends BaseActivity<MyBankCardListPresenter> implements MyBankCardListContract.View, OnItemLongClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyBankCardListAdapter myBankCardListAdapter;
    private Button mAddCard;
    /**
     * Stays null until the first card list arrives, then points at the latest rows; the unbind
     * dialog looks up the card id here by adapter position.
     */
    private List<MyBankCardListEntity.RowsBean> mRowsBeanlist;
    private BaseDefaultView mBaseDefaultView;
    /**
     * Starts empty and is filled only by the account check callback, so a tap on add-card before
     * that reply arrives is treated as not verified.
     */
    private String mRealName = "";

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MyBankCardListUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_my_bank_card_list;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("我的银行卡");
        mBaseDefaultView = setShowView();
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        // Starting a refresh runs the listener set just above, so the first load of both requests
        // goes through onLoadData2Remote here.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView = $(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list passed in is still null at this point; rows reach the adapter later through
        // setNewData.
        myBankCardListAdapter = new MyBankCardListAdapter(this, R.layout.mine_item_my_bank_card_list, mRowsBeanlist);
        myBankCardListAdapter.setOnItemLongClickListener(this);
        mRecyclerView.setAdapter(myBankCardListAdapter);
        CustomBottomButton customBottomButton = $(R.id.btn_bottom_button);
        mAddCard = customBottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mAddCard.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        // The two requests are independent, so the card list and the real name can arrive in
        // either order.
        mPresenter.GetBankCardDataList();
        mPresenter.GetCheckAccount();
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (view.equals(mAddCard)) {//添加银行卡
            if (StringUtils.isEmpty(mRealName)) {// 未进行实名认证
                CheckIdentityInfomationUI.jumpTo(this);
            } else {//已经进行实名认证
                EditBankCardInfomationUI.jumpTo(this, mRealName);
            }
        }
    }

    @Override
    public void GetBankCardDataListSuc(MyBankCardListEntity entity) {
        showNormalView();
        mRowsBeanlist = entity.getRows();
        // Only the animation matching the current state is closed, each after a 2000 ms delay, so
        // a reply that comes without a pull leaves the layout alone.
        if (mRefreshLayout.getState() == RefreshState.Refreshing)
            mRefreshLayout.finishRefresh(2000);
        if (mRefreshLayout.getState() == RefreshState.Loading)
            mRefreshLayout.finishLoadMore(2000);
        myBankCardListAdapter.setNewData(mRowsBeanlist);
    }

    @Override
    public void GetBankCardUnBindSuc(BaseResponseNoData entity, int mPosition) {
        ToastUtils.popUpToast("解绑成功");
        // Removes by the position captured on the long press, so that row disappears without
        // reloading the list.
        myBankCardListAdapter.remove(mPosition);
    }

    @Override
    public void GetCheckAccountSuc(CheckAccountEntity entity) {
        mRealName = entity.getRealName();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The position is captured here, and the unbind request is only sent when the user
        // confirms in the dialog.
        DialogUtils.showTipsDialog(this, "提示", "您确定解绑此卡吗？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.GetBankCardUnBind(mRowsBeanlist.get(position).getCardId(), position);
            }
        }, false);
        return false;
    }
}
