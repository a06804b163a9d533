/*
 * Lists the privacy setting rows and routes taps on them. Five option rows record their left text
 * and open the option screen for a result, with that text as its title. The hidden-posts row opens
 * the hidden-user list, and the remaining two rows start nothing. Views are looked up in initView
 * during onInitView and given this activity as their click listener in onInitListener.
 */
package com.bj.zchj.app.mine.privacypolicy.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.mine.R;

public class MinePrivacyPolicyListActivity extends BaseActivity<BasePresenter> {
    /**
     * Left text of the last tapped option row, passed on as the option screen's title.
     */
    private String mLeftText;
    private CustomTextBackLine mCtb_who_is_sure_data;
    private CustomTextBackLine mCtb_which_friends_request;
    private CustomTextBackLine ctb_who_sure_request;
    private CustomTextBackLine ctb_dynamic_want_look_message;
    private CustomTextBackLine ctvl_visit_homepage_identity;
    private CustomTextBackLine ctvl_not_look_dynamic;
    private CustomTextBackLine ctvl_not_look_mine_dynamic;
    private CustomTextBackLine ctvl_black_list;
    /**
     * Request code for opening the option-select screen.
     */
    private final static int INTENT_REQUEST_RIGHTTEXT = 0x14;

    /**
     * A plain start with no extras or result, unlike the option screen's start below, which uses a
     * request code.
     */
    public static void jumpTo(Context mContext) {
        mContext.startActivity(new Intent(mContext, MinePrivacyPolicyListActivity.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_privacy_policy_list;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("隐私策略");
        // The fields set here are dereferenced in onInitListener, so they must be assigned before
        // listeners are attached.
        initView();
    }

    private void initView() {
        mCtb_who_is_sure_data = $(R.id.ctb_who_is_sure_data);
        mCtb_which_friends_request = $(R.id.ctb_which_friends_request);
        ctb_who_sure_request = $(R.id.ctb_who_sure_request);
        ctb_dynamic_want_look_message = $(R.id.ctb_dynamic_want_look_message);
        ctvl_visit_homepage_identity = $(R.id.ctvl_visit_homepage_identity);
        ctvl_not_look_dynamic = $(R.id.ctvl_not_look_dynamic);
        ctvl_not_look_mine_dynamic = $(R.id.ctvl_not_look_mine_dynamic);
        ctvl_black_list = $(R.id.ctvl_black_list);
    }

    @Override
    protected void onInitListener() {
        // The base listener setup runs first, then each row gets this activity as its click
        // listener, which sends every tap to onClick.
        super.onInitListener();
        mCtb_who_is_sure_data.setOnClickListener(this);
        mCtb_which_friends_request.setOnClickListener(this);
        ctb_who_sure_request.setOnClickListener(this);
        ctb_dynamic_want_look_message.setOnClickListener(this);
        ctvl_visit_homepage_identity.setOnClickListener(this);
        ctvl_not_look_dynamic.setOnClickListener(this);
        ctvl_not_look_mine_dynamic.setOnClickListener(this);
        ctvl_black_list.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the row dispatch below.
        super.onClick(v);
        // The first five rows store their left text, the title of the option screen they open.
        int id1 = v.getId();
        if (id1 == R.id.ctb_who_is_sure_data) {
            mLeftText = mCtb_who_is_sure_data.getLeftText();
        } else if (id1 == R.id.ctb_which_friends_request) {
            mLeftText = mCtb_which_friends_request.getLeftText();
        } else if (id1 == R.id.ctb_who_sure_request) {
            mLeftText = ctb_who_sure_request.getLeftText();
        } else if (id1 == R.id.ctb_dynamic_want_look_message) {
            mLeftText = ctb_dynamic_want_look_message.getLeftText();
        } else if (id1 == R.id.ctvl_visit_homepage_identity) {
            mLeftText = ctvl_visit_homepage_identity.getLeftText();
        } else if (id1 == R.id.ctvl_not_look_dynamic) {
            // This row opens its own list screen and is excluded from the option-screen start
            // below.
            GetHateDataListUI.jumpTo(this);
        } else if (id1 == R.id.ctvl_not_look_mine_dynamic) {
        } else if (id1 == R.id.ctvl_black_list) {
        }
        // The five option rows open the option screen titled with the row's left text.
        if (id1 != R.id.ctvl_not_look_dynamic && id1 != R.id.ctvl_not_look_mine_dynamic && id1 != R.id.ctvl_black_list) {
            // The option screen is started for a result with request code 0x14 and receives
            // mLeftText under the leftText extra.
            MinePrivacyPolicyListSelectActivity.jumpTo(this, mLeftText, INTENT_REQUEST_RIGHTTEXT);
        }
    }

    /**
     * Nothing is fetched remotely; the rows come from the layout.
     */
    @Override
    protected void onLoadData2Remote() {
    }
}
