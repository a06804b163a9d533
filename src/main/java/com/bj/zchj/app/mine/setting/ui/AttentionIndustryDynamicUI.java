/*
 * Opens a screen that only inflates its layout and sets its title. It loads no data.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.mine.R;

public class AttentionIndustryDynamicUI extends BaseActivity {

    public static void jumpTo(Context context) {
        // Started with plain startActivity, so no result comes back to the caller.
        context.startActivity(new Intent(context, AttentionIndustryDynamicUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_attention_industry_dynamic;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("关注的行业动态");
    }


    @Override
    protected void onLoadData2Remote() {
    }
}
