/*
 * Personal authentication menu: it sets its layout, sets a title without a bottom line, and
 * registers four entries (name, occupation, education and certificate) with the activity as their
 * click listener. Only the name entry opens another screen, MineUserAuthenticationNameActivity,
 * through its jumpTo. Every click first goes through super.onClick. Nothing is loaded remotely.
 */
package com.bj.zchj.app.mine.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.mine.R;

/**
 * 描述: 个人认证
 */
public class MineUserAuthenticationActivity extends BaseActivity {

    /**
     * Starts this screen from any Context.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MineUserAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_user_authentication;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("个人认证").setIsShowBottomLine(false);

        // All four entries share this activity's onClick; the other three reach only
        // super.onClick.
        $(R.id.ll_goto_name_authentication).setOnClickListener(this);
        $(R.id.ll_goto_occupation_authentication).setOnClickListener(this);
        $(R.id.ll_goto_education_authentication).setOnClickListener(this);
        $(R.id.ll_goto_certificate_authentication).setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_goto_name_authentication) {
            MineUserAuthenticationNameActivity.jumpTo(this);
        }
    }
}
