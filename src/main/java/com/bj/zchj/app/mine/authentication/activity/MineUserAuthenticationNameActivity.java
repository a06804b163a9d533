/*
 * Real-name authentication screen, opened from the personal authentication menu through jumpTo. It
 * sets its layout and a title without a bottom line, and it loads nothing remotely.
 */
package com.bj.zchj.app.mine.authentication.activity;

import android.content.Context;
import android.content.Intent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.mine.R;

public class MineUserAuthenticationNameActivity extends BaseActivity {

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MineUserAuthenticationNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_user_authentication_name;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("实名认证").setIsShowBottomLine(false);
    }

    @Override
    protected void onLoadData2Remote() {

    }
}
