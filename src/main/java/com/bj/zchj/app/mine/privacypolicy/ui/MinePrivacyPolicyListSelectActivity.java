/*
 * Option screen for one privacy setting, titled from the caller's leftText extra. Three rows act
 * as a single-choice group, marked by their back icon, and a switch row reports its state by
 * toast. Choices are kept only in the views and are neither returned nor saved here.
 */
package com.bj.zchj.app.mine.privacypolicy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.mine.R;

public class MinePrivacyPolicyListSelectActivity extends BaseActivity<BasePresenter> implements IosSwitch.OnToggleListener {
    private CustomTextBackLine ctb_who_is_sure_data;
    private CustomTextBackLine ctb_who_sure_request;
    private CustomTextBackLine ctb_which_friends_request;
    private CustomTextSwitchLine ctsl_open;

    /**
     * The context is cast to Activity to start for a result, so callers must pass an activity; any
     * other context throws ClassCastException.
     */
    public static void jumpTo(Context mContext, String leftText, int requestCode) {
        Intent intent = new Intent(mContext, MinePrivacyPolicyListSelectActivity.class);
        intent.putExtra("leftText", leftText);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_privacy_policy_list_select;
    }

    @Override
    protected void onInitView() {
        // Reads the extra that jumpTo put under the same key.
        setDefaultTitle(getIntent().getStringExtra("leftText"));
        ctb_who_is_sure_data = $(R.id.ctb_who_is_sure_data);
        ctb_who_sure_request = $(R.id.ctb_who_sure_request);
        ctb_which_friends_request = $(R.id.ctb_which_friends_request);
        ctsl_open = $(R.id.ctsl_open);
        ctsl_open.getIosSwitch().setOnToggleListener(this);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        ctb_who_is_sure_data.setOnClickListener(this);
        ctb_who_sure_request.setOnClickListener(this);
        ctb_which_friends_request.setOnClickListener(this);
    }

    /**
     * Each tap selects one row. If that row is not already marked, all three icons are cleared and
     * the tapped one is set; tapping the marked row changes nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ctb_who_is_sure_data) {
            if (!ctb_who_is_sure_data.getShowBackIcon()) {
                reset();
                ctb_who_is_sure_data.setShowBackIcon(true);
            }
        } else if (id == R.id.ctb_who_sure_request) {
            if (!ctb_who_sure_request.getShowBackIcon()) {
                reset();
                ctb_who_sure_request.setShowBackIcon(true);
            }
        }
        // This is a separate if rather than else-if, but the ids are distinct, so at most one
        // branch runs per tap.
        if (id == R.id.ctb_which_friends_request) {
            if (!ctb_which_friends_request.getShowBackIcon()) {
                reset();
                ctb_which_friends_request.setShowBackIcon(true);
            }
        }
    }

    /**
     * Clears the mark on all three rows; callers set the new one right after.
     */
    private void reset() {
        ctb_who_is_sure_data.setShowBackIcon(false);
        ctb_who_sure_request.setShowBackIcon(false);
        ctb_which_friends_request.setShowBackIcon(false);
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    public void onSwitchChangeListener(boolean isOpen) {
        // The toggle only shows an open or closed toast, and nothing is stored.
        if (isOpen) {
            ToastUtils.popUpToast("开启");
        } else {
            ToastUtils.popUpToast("关闭");
        }
    }
}
