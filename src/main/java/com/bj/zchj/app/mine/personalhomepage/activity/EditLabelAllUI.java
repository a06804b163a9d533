/*
 * Shows one career label of a user with the list of people who endorsed it, and lets the viewer
 * endorse it or withdraw an endorsement. All input arrives as Intent extras read in onInitView.
 * The bean's endorser list is the same list object the adapter displays, so acceptUserFlagSuc
 * edits that list and then calls notifyDataSetChanged to redraw it. A button click sends the
 * current mIsAccept state to the presenter, and only the success callback changes the button, the
 * list and that state. After any successful request, leaving through the title bar or the back key
 * reports RESULT_OK to the caller.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.EditLabelAllAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.EditLabelContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditLabelPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 编辑标签页面
 **/
public class EditLabelAllUI extends BaseActivity<EditLabelPresenter> implements EditLabelContract.View, OnItemChildClickListener {

    private TextView mTvlabelName, mTvGoAuthentication, mTvHintNodata;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditLabelAllAdapter mEditLabelAllAdapter;
    /**
     * True when the current user has already endorsed this label. It sets the button text and
     * background, and it tells the presenter which request to send.
     */
    private boolean mIsAccept;
    private String mOtherFlagId;
    private String mFlagId;
    private String mAcceptUserId;
    /**
     * Holds the endorser list that is shared with the adapter. The list is edited in place after
     * each successful request.
     */
    private UserFlagDataEntity.RowsBean mFlagListBean;
    private String mUserName;
    private String mFlagName;
    private View mView;
    /**
     * Set on the first successful request and never cleared. On exit it decides whether RESULT_OK
     * is returned, so that the caller reloads only when something changed.
     */
    private boolean isTouchButton = false;


    /**
     * 跳转至标签页面
     */
    public static void jumpTo(Context context, boolean isAccept, UserFlagDataEntity.RowsBean flagListBean, String otherFlagId, String flagId, String acceptUserId, String userName, String flagName) {
        // Values, the bean included, go into Intent extras, so a recreated screen has them too.
        // Opened for a result with request code 55555; the caller can reload its labels when
        // RESULT_OK comes back.
        Intent intent = new Intent(context, EditLabelAllUI.class);
        intent.putExtra("flagListBean", flagListBean);
        intent.putExtra("isAccept", isAccept);
        intent.putExtra("otherFlagId", otherFlagId);
        intent.putExtra("flagId", flagId);
        intent.putExtra("acceptUserId", acceptUserId);
        intent.putExtra("userName", userName);
        intent.putExtra("flagName", flagName);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_labe;
    }

    @Override
    protected void onInitView() {
        Intent intent = getIntent();
        mIsAccept = intent.getBooleanExtra("isAccept", false);
        mOtherFlagId = intent.getStringExtra("otherFlagId");
        mFlagId = intent.getStringExtra("flagId");
        mAcceptUserId = intent.getStringExtra("acceptUserId");
        mUserName = intent.getStringExtra("userName");
        mFlagName = intent.getStringExtra("flagName");
        mFlagListBean = (UserFlagDataEntity.RowsBean) intent.getSerializableExtra("flagListBean");
        // The title-bar back action follows the same rule as onKeyDown, so both ways out report
        // the result in the same way.
        setDefaultTitle(mUserName + "的职业标签").setMiddleTitle(mUserName + "的职业标签", view -> {
            if (isTouchButton) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        });
        mTvlabelName = $(R.id.tv_label_name);
        mTvlabelName.setText(mFlagName);
        mTvGoAuthentication = $(R.id.tv_go_authentication);
        mTvHintNodata = $(R.id.tv_hint_no_data);
        mView = $(R.id.view);
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // Hides the button when the viewer has not endorsed the label and the label belongs to the
        // viewer, that is, when acceptUserId equals the stored user id. A viewer who has not
        // endorsed someone else's label keeps the layout's default text and background.
        if (!mIsAccept && mAcceptUserId.equals(PrefUtilsData.getUserId())) {
            mTvGoAuthentication.setVisibility(View.GONE);
        } else if (mIsAccept) {
            mTvGoAuthentication.setText("取消认可");
            mTvGoAuthentication.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
        }

        // A missing list is replaced by an empty one, because resetView calls size() on it and the
        // adapter is given this same list.
        if (mFlagListBean.getSupperUserList() == null) mFlagListBean.setSupperUserList(new ArrayList<>());
        resetView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        // The adapter receives the bean's own list and not a copy of it, which is why the add and
        // remove calls in acceptUserFlagSuc appear on screen after notifyDataSetChanged.
        mEditLabelAllAdapter = new EditLabelAllAdapter(R.layout.mine_item_edit_label, mFlagListBean.getSupperUserList());
        // Only taps on the avatar and on the name reach onItemChildClick.
        mEditLabelAllAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name);
        mEditLabelAllAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mEditLabelAllAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mTvGoAuthentication.setOnClickListener(this);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (id == R.id.tv_go_authentication) {
            // Sends the state from before the click: true asks to withdraw the endorsement and
            // false asks to endorse. The screen changes only in acceptUserFlagSuc.
            mPresenter.acceptUserFlag(mIsAccept, mOtherFlagId, mFlagId, mAcceptUserId);
        }
    }

    @Override
    public void acceptUserFlagSuc(BaseResponseNoData obj) {
        isTouchButton = true;
        if (mIsAccept) {
            ToastUtils.popUpToast("取消认可成功");
            mTvGoAuthentication.setText("认可");
            mTvGoAuthentication.setBackgroundResource(R.drawable.basic_ripple_theme_click_white_btn_radius_3);
            // Removes the current user's entry by matching each entry's acceptUserId against the
            // stored user id.
            for (int i = 0; i < mFlagListBean.getSupperUserList().size(); i++) {
                if (mFlagListBean.getSupperUserList().get(i).getAcceptUserId().equals(PrefUtilsData.getUserId())) {
                    mFlagListBean.getSupperUserList().remove(i);
                    mEditLabelAllAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.popUpToast("认可成功");
            mTvGoAuthentication.setText("取消认可");
            mTvGoAuthentication.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
            // Builds an entry for the current user from the stored profile values and appends it
            // at the end. For example, a list of 2 endorsers becomes 3, and the header text stays
            // shown.
            UserFlagDataEntity.RowsBean.SupperUserListBean supperUserListBean = new UserFlagDataEntity.RowsBean.SupperUserListBean();
            supperUserListBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            supperUserListBean.setNickName(PrefUtilsData.getUserNickName());
            supperUserListBean.setCompanyName(PrefUtilsData.getUserCompany());
            supperUserListBean.setJobName(PrefUtilsData.getUserJobName());
            supperUserListBean.setAcceptUserId(PrefUtilsData.getUserId());
            mFlagListBean.getSupperUserList().add(supperUserListBean);
            mEditLabelAllAdapter.notifyDataSetChanged();
        }
        // Flipped after the list update, because both branches above decide on the state before
        // the request; the Intent keeps it for a recreated screen, as it keeps the changed list.
        mIsAccept = !mIsAccept;
        getIntent().putExtra("isAccept", mIsAccept);
        resetView();
    }

    private void resetView() {
        // An empty list, for example after the only endorser withdraws, shows the "nobody has
        // endorsed yet" hint and hides the view. A list of size 1 or more shows the header text
        // and the view. A null bean takes the else branch.
        if (mFlagListBean != null && mFlagListBean.getSupperUserList().size() == 0) {
            mTvHintNodata.setText("还没人认可过这个标签");
            mView.setVisibility(View.GONE);
        } else {
            mTvHintNodata.setText("认可过标签的");
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the same list that the adapter shows, so the row that was tapped
        // opens that endorser's home page.
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name) {
            AppUtils.jumpToHmoePage(mFlagListBean.getSupperUserList().get(position).getAcceptUserId(), "", mFlagListBean.getSupperUserList().get(position).getAcceptId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down. The screen finishes at once, and returning true stops super
        // from also handling the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isTouchButton) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
