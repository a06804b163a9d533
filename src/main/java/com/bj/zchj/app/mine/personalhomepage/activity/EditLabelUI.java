/*
 * Shows one career label of a user with its endorsers, and lets the viewer endorse it or withdraw
 * an endorsement. jumpTo stores its arguments in static fields that every instance shares, and it
 * also puts them into the Intent. onInitView falls back to the extras only when the static bean is
 * null. onPause copies the statics into instance fields, and onResume writes them back, so each
 * screen restores its own values when it returns to the front. The button sends the current state
 * to the presenter, and the success callback edits the shared endorser list, which the adapter
 * displays, and then flips the state.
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
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.EditLabelAdapter;
import com.bj.zchj.app.mine.personalhomepage.contract.EditLabelContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditLabelPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class EditLabelUI extends BaseActivity<EditLabelPresenter> implements EditLabelContract.View, OnItemChildClickListener {

    private TextView mTvlabelName, mTvGoAuthentication, mTvHintNodata;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditLabelAdapter mEditLabelAdapter;
    /**
     * These static fields are written by jumpTo before the activity starts, and they are read in
     * onInitView and in every handler. Any instance that is in the front reads whatever values
     * were written last.
     */
    private static boolean mIsAccept;
    private static String mOtherFlagId;
    private static String mFlagId;
    private static String mAcceptUserId;
    private static PersonalHomePageEntity.FlagListBean mFlagListBean;
    private static String mUserName;
    private static String mFlagName;
    private View mView;
    /**
     * Set by the first successful request and never cleared. On exit it decides whether RESULT_OK
     * is returned.
     */
    private boolean isTouchButton = false;
    /**
     * This screen's own copy of the static fields, kept while it is paused so another instance
     * opened meanwhile cannot leave its values behind.
     */
    private boolean mStateSaved = false;
    private boolean mSavedIsAccept;
    private String mSavedOtherFlagId;
    private String mSavedFlagId;
    private String mSavedAcceptUserId;
    private PersonalHomePageEntity.FlagListBean mSavedFlagListBean;
    private String mSavedUserName;
    private String mSavedFlagName;


    /**
     * 跳转至标签页面
     */
    public static void jumpTo(Context context, boolean isAccept, PersonalHomePageEntity.FlagListBean flagListBean, String otherFlagId, String flagId, String acceptUserId, String userName, String flagName) {
        // Static fields hold the arguments, and a later call replaces the earlier values; the
        // Intent extras carry them too, for a screen recreated after the process was gone.
        mIsAccept = isAccept;
        mFlagListBean = flagListBean;
        mOtherFlagId = otherFlagId;
        mFlagId = flagId;
        mAcceptUserId = acceptUserId;
        mUserName = userName;
        mFlagName = flagName;
        Intent intent = new Intent(context, EditLabelUI.class);
        intent.putExtra("isAccept", isAccept);
        intent.putExtra("flagListBean", flagListBean);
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
        // A null static bean means jumpTo did not set the fields in this process, so every value
        // is reloaded from this screen's extras. When the bean is not null, the statics from the
        // latest jumpTo call are used as they are.
        if (mFlagListBean == null) {
            Intent intent = getIntent();
            mIsAccept = intent.getBooleanExtra("isAccept", false);
            mFlagListBean = (PersonalHomePageEntity.FlagListBean) intent.getSerializableExtra("flagListBean");
            mOtherFlagId = intent.getStringExtra("otherFlagId");
            mFlagId = intent.getStringExtra("flagId");
            mAcceptUserId = intent.getStringExtra("acceptUserId");
            mUserName = intent.getStringExtra("userName");
            mFlagName = intent.getStringExtra("flagName");
        }
        // The title-bar back action follows the same result rule as onKeyDown.
        setDefaultTitle(mUserName + "的职业标签").setMiddleTitle(mUserName + "的职业标签", view -> {
            if (isTouchButton){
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

        // Hides the button when the viewer has not endorsed the label and owns it, meaning
        // acceptUserId equals the stored user id. A viewer who has already endorsed gets the
        // withdraw text and the grey background.
        if (!mIsAccept && mAcceptUserId.equals(PrefUtilsData.getUserId())) {
            mTvGoAuthentication.setVisibility(View.GONE);
        } else if (mIsAccept) {
            mTvGoAuthentication.setText("取消认可");
            mTvGoAuthentication.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
        }

        // A missing list becomes an empty one, because resetView calls size() on it and the
        // adapter is given this same list.
        if (mFlagListBean.getSupperUserList() == null) mFlagListBean.setSupperUserList(new ArrayList<>());
        resetView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        // The adapter shares the bean's list, so edits to that list in acceptUserFlagSuc show up
        // after notifyDataSetChanged.
        mEditLabelAdapter = new EditLabelAdapter(R.layout.mine_item_edit_label, mFlagListBean.getSupperUserList());
        mEditLabelAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name);
        mEditLabelAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mEditLabelAdapter);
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
            // Sends the state from before the click: true withdraws the endorsement and false
            // endorses. Nothing on screen changes until acceptUserFlagSuc.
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
            // Removes the current user's entry by comparing each entry's acceptUserId with the
            // stored user id.
            for (int i = 0; i < mFlagListBean.getSupperUserList().size(); i++) {
                if (mFlagListBean.getSupperUserList().get(i).getAcceptUserId().equals(PrefUtilsData.getUserId())) {
                    mFlagListBean.getSupperUserList().remove(i);
                    mEditLabelAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.popUpToast("认可成功");
            mTvGoAuthentication.setText("取消认可");
            mTvGoAuthentication.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
            // Appends an entry for the current user, built from the stored profile values. A list
            // of 0 grows to 1, and resetView then switches to the header text.
            PersonalHomePageEntity.FlagListBean.SupperUserListBean supperUserListBean = new PersonalHomePageEntity.FlagListBean.SupperUserListBean();
            supperUserListBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            supperUserListBean.setNickName(PrefUtilsData.getUserNickName());
            supperUserListBean.setCompanyName(PrefUtilsData.getUserCompany());
            supperUserListBean.setJobName(PrefUtilsData.getUserJobName());
            supperUserListBean.setAcceptUserId(PrefUtilsData.getUserId());
            mFlagListBean.getSupperUserList().add(supperUserListBean);
            mEditLabelAdapter.notifyDataSetChanged();
        }
        // Flipped after the branches above, because they decide on the state from before the
        // request. The field is static, so this new value is also what the next onPause saves.
        mIsAccept = !mIsAccept;
        resetView();
    }

    private void resetView() {
        // Size 0 shows the empty hint and hides the view. Any other size, or a null bean, shows
        // the header and the view.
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
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name) {
            // The position indexes the shared list, so the tapped row opens that endorser's home
            // page.
            AppUtils.jumpToHmoePage(mFlagListBean.getSupperUserList().get(position).getAcceptUserId(), "", mFlagListBean.getSupperUserList().get(position).getAcceptId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the values from the statics while this screen leaves the front. A later jumpTo for
        // another instance can then overwrite the statics without this screen losing its own
        // values.
        mSavedIsAccept = mIsAccept;
        mSavedOtherFlagId = mOtherFlagId;
        mSavedFlagId = mFlagId;
        mSavedAcceptUserId = mAcceptUserId;
        mSavedFlagListBean = mFlagListBean;
        mSavedUserName = mUserName;
        mSavedFlagName = mFlagName;
        mStateSaved = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays false on the first resume, right after onInitView, so the values from jumpTo
        // remain in place. On later resumes this screen writes back its own values. For example,
        // if screen A is paused, screen B is opened and then closed, A restores its bean and its
        // state.
        if (mStateSaved) {
            mIsAccept = mSavedIsAccept;
            mOtherFlagId = mSavedOtherFlagId;
            mFlagId = mSavedFlagId;
            mAcceptUserId = mSavedAcceptUserId;
            mFlagListBean = mSavedFlagListBean;
            mUserName = mSavedUserName;
            mFlagName = mSavedFlagName;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down. The screen finishes and returns true, so super does not act
        // on the key as well.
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
