/*
 * Shows the wallet home screen with profit and account balances, a row of entry points, and a
 * top-right menu of pay-password actions. The layout draws under the status bar, and the title bar
 * is padded down by the status bar height to make up for it. Taps on the close icon, the menu icon
 * and the bank card row are routed by view id. Each tap on the menu icon builds a popup from a
 * string array. The chosen item is matched back against the same array by index, and the first
 * entry opens the pay-password setup screen.
 */
package com.bj.zchj.app.mine.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.popupwindow.ShowAtLocationPopupWindow;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.wallet.contract.MyWalletContract;
import com.bj.zchj.app.mine.wallet.presenter.MyWalletPresenter;

public class MyWalletUI extends BaseActivity<MyWalletPresenter> implements MyWalletContract.View {

    private RelativeLayout rl_title_show;
    private ImageView iv_more, iv_close_page_new;
    private LinearLayout ll_profit_balance, ll_balance, ll_small_money_recharge,
            ll_small_money_cash, ll_bank_card;
    private TextView tv_profit_balance, tv_balance;
    private ShowAtLocationPopupWindow mShowAtLocationPopupWindow;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MyWalletUI.class));
    }

    @Override
    protected boolean getFitsSystemWindows() {
        // Returning false lets content reach the top edge; the padding set in onInitView keeps the
        // title clear of the status bar.
        return false;
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_my_wallet;
    }

    @Override
    protected void onInitView() {
        rl_title_show = $(R.id.rl_title_show);
        // The top padding equals the status bar height, so the title row starts just below the
        // status bar.
        rl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        iv_more = $(R.id.iv_more);
        iv_close_page_new = $(R.id.iv_close_page_new);
        ll_profit_balance = $(R.id.ll_profit_balance);
        ll_balance = $(R.id.ll_balance);
        ll_small_money_recharge = $(R.id.ll_small_money_recharge);
        ll_small_money_cash = $(R.id.ll_small_money_cash);
        ll_bank_card = $(R.id.ll_bank_card);
        tv_profit_balance = $(R.id.tv_profit_balance);//利润余额
        tv_balance = $(R.id.tv_balance);//账户余额
    }

    @Override
    protected void onLoadData2Remote() {
        // This is the only load request, and its reply fills both balance fields.
        mPresenter.getFinanceAccountDataList();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        iv_close_page_new.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_profit_balance.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_small_money_recharge.setOnClickListener(this);
        ll_small_money_cash.setOnClickListener(this);
        ll_bank_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (id == R.id.iv_close_page_new) {
            // The close icon ends this screen and returns to whatever opened it.
            finish();
        } else if (id == R.id.iv_more) {
            initPopupWindow();
        } else if (id == R.id.ll_profit_balance) {//利润余额

        } else if (id == R.id.ll_balance) {//账号余额

        } else if (id == R.id.ll_small_money_recharge) {//分币充值

        } else if (id == R.id.ll_small_money_cash) {//分币提现

        } else if (id == R.id.ll_bank_card) {//我的银行卡
            MyBankCardListUI.jumpTo(this);
        }
    }

    @Override
    public void getFinanceAccountDataListSuc(BaseResponseNoData entity) {
        //TODO 获取数据并且赋值
        tv_profit_balance.setText("0.00");
        tv_balance.setText("0.00");
    }

    private void initPopupWindow() {
        // A new popup is built on every tap, anchored under the more icon and filled from the
        // mine_my_wallet array.
        mShowAtLocationPopupWindow = new ShowAtLocationPopupWindow.Builder(this)
                .ReferenceWidget(iv_more)
                .DataList(getResources().getStringArray(R.array.mine_my_wallet))
                .show();
        mShowAtLocationPopupWindow.setOnPopupWindowClickListener(item -> onItemClick(item));
    }

    public void onItemClick(String item) {
        // The same array is read again, so matching by text works as long as the menu and this
        // lookup share that resource; it needs at least three entries.
        String[] array = getResources().getStringArray(R.array.mine_my_wallet);
        if (item.equals(array[0])) {//添加支付密码
            SettingPayPassWordUI.jumpTo(this);
        } else if (item.equals(array[1])) {//重置支付密码

        } else if (item.equals(array[2])) {//忘记支付密码

        }
        // Drops the reference after a choice, so the next tap builds a fresh popup.
        mShowAtLocationPopupWindow = null;
    }
}
