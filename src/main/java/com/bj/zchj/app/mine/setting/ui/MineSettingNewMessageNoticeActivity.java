/*
 * Settings screen for new-message notifications. It only sets its layout and title, loads nothing
 * from the server, and jumpTo starts it from any Context.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.mine.R;

/**
 * 功能：消息通知设置
 */
public class MineSettingNewMessageNoticeActivity extends BaseActivity {

    /**
     * Builds an explicit Intent from the caller's Context, so callers need no knowledge of this
     * screen's layout or title.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MineSettingNewMessageNoticeActivity.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_setting_new_message_notice;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitView() {
        setDefaultTitle("新消息通知设置");
    }

}
