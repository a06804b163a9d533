/*
 * Shows a static "influence reward" page made of four cards, each an included layout that reuses
 * the same child view ids. `onInitView` finds the back arrow and then fills every card with its
 * fixed title, description, icon, progress hint and action label. Each card's action button only
 * pops a toast. The progress hints are literal strings, not loaded data, and `onLoadData2Remote`
 * fetches nothing. `onInitListener` wires the back arrow to `onClick`, which closes the page. It
 * must run after `onInitView`, because it uses the view found there.
 */
package com.bj.zchj.app.mine.effect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.mine.R;

/**
 * 功能描述：影响力奖励
 */
public class EffectRewardUI extends BaseActivity {

    /**
     * Back arrow found in `onInitView` and used in `onInitListener`, so it stays null until
     * `onInitView` has run.
     */
    private ImageView mIv_left_back;

    /**
     * Plain start with no extras and no result expected, so any `Context` works here.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, EffectRewardUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_effect_reward;
    }

    @Override
    protected void onInitView() {
        mIv_left_back = (ImageView) $(R.id.iv_left_back);
        // Each helper below fills one card. The cards are independent, so their order only affects
        // the order in which views are looked up.
        initIncludeAddFriends();
        initIncludePerfectInformation();
        initIncludeRequestFriends();
        initIncludeAuthentication();
    }

    private void initIncludeAddFriends() {
        // The four included cards share child ids such as `tv_effect_reward_name`, so every lookup
        // must go through this card's root. Calling `$()` on the activity for a child id would
        // resolve to only one of the cards.
        View include_add_friends = $(R.id.include_add_friends);
        TextView textViewEffectRewardName = (TextView) include_add_friends.findViewById(R.id.tv_effect_reward_name);
        TextView textViewEffectRewardIntroduce = (TextView) include_add_friends.findViewById(R.id.tv_effect_reward_introduce);
        ImageView imageViewIcon = (ImageView) include_add_friends.findViewById(R.id.iv_icon);
        TextView textViewContentName = (TextView) include_add_friends.findViewById(R.id.tv_content_name);
        TextView textViewContentHint = (TextView) include_add_friends.findViewById(R.id.tv_content_hint);
        TextView textViewOperation = (TextView) include_add_friends.findViewById(R.id.tv_operation);
        // The button's only effect is a toast with a fixed text. No navigation happens.
        textViewOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.popUpToast("去添加");
            }
        });
        String name = "添加好友涨影响力";
        textViewEffectRewardName.setText(name);
        String introduce = "添加同事、校友、同行等好友，多渠道获取职场咨询和成长机遇，成功结交30位即可得到10个影响力。";
        textViewEffectRewardIntroduce.setText(introduce);
        imageViewIcon.setImageResource(R.drawable.mine_icon_add_friends);
        String contentName = "添加30位好友";
        textViewContentName.setText(contentName);
        // The progress hint is a fixed string, so it shows 0 of 30 whatever friends the user
        // actually has.
        String contentHint = "已添加（0/30）";
        textViewContentHint.setText(contentHint);
        String operation = "+ 添加";
        textViewOperation.setText(operation);
    }

    private void initIncludePerfectInformation() {
        // Same pattern as the add-friends card, scoped to the profile-completion include.
        View include_perfect_information = $(R.id.include_perfect_information);
        TextView textViewEffectRewardName = (TextView) include_perfect_information.findViewById(R.id.tv_effect_reward_name);
        TextView textViewEffectRewardIntroduce = (TextView) include_perfect_information.findViewById(R.id.tv_effect_reward_introduce);
        ImageView imageViewIcon = (ImageView) include_perfect_information.findViewById(R.id.iv_icon);
        TextView textViewContentName = (TextView) include_perfect_information.findViewById(R.id.tv_content_name);
        TextView textViewContentHint = (TextView) include_perfect_information.findViewById(R.id.tv_content_hint);
        TextView textViewOperation = (TextView) include_perfect_information.findViewById(R.id.tv_operation);
        textViewOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.popUpToast("去完善");
            }
        });
        String name = "完善资料涨影响力";
        textViewEffectRewardName.setText(name);
        String introduce = "完善职场经历和教育经历，展示你的才华让高薪机会找到你，完善100%即可的10个影响力。";
        textViewEffectRewardIntroduce.setText(introduce);
        imageViewIcon.setImageResource(R.drawable.mine_icon_perfect_information);
        String contentName = "完善资料信息";
        textViewContentName.setText(contentName);
        // Completion status is hard-coded as not finished.
        String contentHint = "未完成";
        textViewContentHint.setText(contentHint);
        String operation = "+ 完善";
        textViewOperation.setText(operation);
    }

    private void initIncludeRequestFriends() {
        // Same pattern, scoped to the invite-friends include.
        View include_request_friends = $(R.id.include_request_friends);
        TextView textViewEffectRewardName = (TextView) include_request_friends.findViewById(R.id.tv_effect_reward_name);
        TextView textViewEffectRewardIntroduce = (TextView) include_request_friends.findViewById(R.id.tv_effect_reward_introduce);
        ImageView imageViewIcon = (ImageView) include_request_friends.findViewById(R.id.iv_icon);
        TextView textViewContentName = (TextView) include_request_friends.findViewById(R.id.tv_content_name);
        TextView textViewContentHint = (TextView) include_request_friends.findViewById(R.id.tv_content_hint);
        TextView textViewOperation = (TextView) include_request_friends.findViewById(R.id.tv_operation);
        textViewOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.popUpToast("去邀请");
            }
        });
        String name = "邀请好友涨影响力";
        textViewEffectRewardName.setText(name);
        String introduce = "你的人脉蕴藏者大量的机会，选择你最关键的人脉加入智财，每邀请1位即得3点影响力（最多50分）。";
        textViewEffectRewardIntroduce.setText(introduce);
        imageViewIcon.setImageResource(R.drawable.mine_icon_request_friends);
        String contentName = "邀请好友";
        textViewContentName.setText(contentName);
        // A fixed score of 3 out of a 50 cap, matching one invite at 3 points each.
        String contentHint = "得分（3/50）";
        textViewContentHint.setText(contentHint);
        String operation = "+ 邀请";
        textViewOperation.setText(operation);
    }

    private void initIncludeAuthentication() {
        // Same pattern, scoped to the certification include.
        View include_authentication = $(R.id.include_authentication);
        TextView textViewEffectRewardName = (TextView) include_authentication.findViewById(R.id.tv_effect_reward_name);
        TextView textViewEffectRewardIntroduce = (TextView) include_authentication.findViewById(R.id.tv_effect_reward_introduce);
        ImageView imageViewIcon = (ImageView) include_authentication.findViewById(R.id.iv_icon);
        TextView textViewContentName = (TextView) include_authentication.findViewById(R.id.tv_content_name);
        TextView textViewContentHint = (TextView) include_authentication.findViewById(R.id.tv_content_hint);
        TextView textViewOperation = (TextView) include_authentication.findViewById(R.id.tv_operation);
        textViewOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.popUpToast("去认证");
            }
        });
        String name = "认证涨影响力";
        textViewEffectRewardName.setText(name);
        String introduce = "认证你的真实职业身份提升搜索瀑光率，解锁最多30个加好友名额，认证成功可以获得最高30点影响力。";
        textViewEffectRewardIntroduce.setText(introduce);
        imageViewIcon.setImageResource(R.drawable.mine_icon_authentication);
        String contentName = "成为认证用户";
        textViewContentName.setText(contentName);
        String contentHint = "未认证";
        textViewContentHint.setText(contentHint);
        String operation = "+ 认证";
        textViewOperation.setText(operation);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Routes the back arrow to this activity's `onClick`. The base class's `onInitListener`
        // runs first.
        mIv_left_back.setOnClickListener(this);
    }

    @Override
    protected boolean getFitsSystemWindows() {
        // Returning false keeps the content from fitting system windows.
        return false;
    }

    /**
     * Nothing is loaded, because every card value above is static.
     */
    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The only id handled here is the back arrow, which closes the page. Other clicks fall
        // through to `super.onClick`.
        if (view.getId() == R.id.iv_left_back) {
            finish();
        }
    }
}
