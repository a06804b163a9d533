/*
 * Hosts the settings menu; each row opens another screen or a dialog, routed by view id in
 * onClick. The nickname row shows the stored HideName and is refreshed in onResume, so a name
 * saved in the edit screen appears on return. The cache row shows the image cache size and offers
 * to clear it. Sign-out asks for confirmation, then calls AppUtils.exitApp with the same number
 * this screen uses as its request code, and finishes.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.publicclass.ui.MinePublicEditTextActivity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

public class MineSettingActivity extends BaseActivity<BasePresenter> {

    /**
     * 启动方法
     *
     * @param context 上下文
     */
    public static void jumpTo(Context context) {
        // The context must be an Activity for the cast. 55554 is the request code here and is also
        // the value passed to AppUtils.exitApp on sign-out.
        Intent intent = new Intent(context, MineSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, 55554);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_setting;
    }

    /**
     * The cache size shown at setup. "0M" is both the starting value and the value that makes the
     * clear row skip its dialog.
     */
    private String size = "0M";

    private CustomTextBackLine ctb_mine_position_nickname,ctbl_clear_cache_size;//我的职Q昵名 清理缓存

    @Override
    protected void onInitView() {
        setDefaultTitle("设置");
        ctb_mine_position_nickname = $(R.id.ctb_mine_position_nickname);
        ctbl_clear_cache_size = $(R.id.ctbl_clear_cache_size);
        // The size is read once, when the views are set up; the clear dialog later updates the
        // label but not this field.
        size = ImageLoader.getInstance().getCacheSize(this);
        ctbl_clear_cache_size.setRightText(size);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after the edit screen saves a new name,
        // so the row shows the current stored value.
        super.onResume();
        //设置彼此Q昵名
        ctb_mine_position_nickname.setRightText(PrefUtilsData.getUserHideName());
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.ctb_new_message_notice).setOnClickListener(this);//新消息通知
        ctb_mine_position_nickname.setOnClickListener(this);//设置彼此Q昵名
        $(R.id.ctb_update_mail_list_to_zc).setOnClickListener(this);//更新通讯录到智查
        $(R.id.ctbl_account_number).setOnClickListener(this);//账号安全
        $(R.id.ctbl_opening_service_number).setOnClickListener(this);//我的开通服务号
        $(R.id.ctbl_attention_industry_dynamic).setOnClickListener(this);//关注的行业动态
        ctbl_clear_cache_size.setOnClickListener(this);//清理缓存
        $(R.id.ctbl_about).setOnClickListener(this);//关于
        $(R.id.tv_sign_out).setOnClickListener(this);//退出账号
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewID = view.getId();
        //新消息通知
        if (viewID == R.id.ctb_new_message_notice) {
            MineSettingNewMessageNoticeActivity.jumpTo(this);
        }
        //我的职Q昵名
        else if (viewID == R.id.ctb_mine_position_nickname) {
            // The third argument is the hint that the edit screen compares against to enable
            // nickname prefill and saving, so it must match the string checked there exactly. 250
            // is only the request code.
            MinePublicEditTextActivity.jumpTo(this, "我的职Q昵名", "我的昵名", 250);
        }
        //上传通讯录
        else if (viewID == R.id.ctb_update_mail_list_to_zc) {
            MineSettingAutoMailList.jumpTo(this);
        }
        //我的开通服务号
        else if (viewID == R.id.ctbl_opening_service_number) {
            OpeningServiceNumberUI.jumTp(this);
        }
        //关注的行业动态
        else if (viewID == R.id.ctbl_attention_industry_dynamic) {
            AttentionIndustryDynamicUI.jumpTo(this);
        }
        //账号
        else if (viewID == R.id.ctbl_account_number) {
            UpdatePasswordUI.jumpTo(this);
        }
        //清理缓存
        else if (viewID == R.id.ctbl_clear_cache_size) {
            // Compares against the size read in onInitView. Clearing updates only the label, so
            // this check still sees the earlier value.
            if(size.equals("0M")){
                return;
            }
            DialogUtils.showTipsDialog(this, "您确定清除？", "取消", "确定",
                    dialogView -> {
                        ImageLoader.getInstance().clearImageCache(this);
                        // Re-reads the size after clearing and shows the new figure on the row.
                        String size1 = ImageLoader.getInstance().getCacheSize(this);
                        ctbl_clear_cache_size.setRightText(size1);
                    }, true);
        }
        //关于智查
        else if (viewID == R.id.ctbl_about) {
            AboutZCUI.jumpTo(this);
        }
        //退出登陆
        else if (viewID == R.id.tv_sign_out) {
            DialogUtils.showTipsDialog(this, "提示", "您确定退出吗？",
                    "取消", "确定", dialogView ->{
                        // finish() runs after exitApp, so this settings screen closes as well.
                        AppUtils.exitApp(55554);
                        finish();
                    }, false);
        }
    }
}
