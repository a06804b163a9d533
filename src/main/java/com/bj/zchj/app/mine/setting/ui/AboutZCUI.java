/*
 * Shows the about screen. It displays the local version name with a V prefix, plus rows that check
 * for an upgrade through Bugly's Beta API or open web pages for the management standard, the
 * service agreement and the privacy policy. Views are bound in onInitView, listeners are attached
 * in onInitListener, and clicks are routed by view id in onClick.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.ui.activity.ZCWebActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.mine.R;
import com.tencent.bugly.beta.Beta;

public class AboutZCUI extends BaseActivity<BasePresenter> {

    private TextView tv_app_version;
    private CustomTextBackLine ctbl_check_update, ctbl_to_praise, ctbl_question_help;
    private TextView tv_service_agreement, tv_privacy_policy;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, AboutZCUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_about;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("关于");
        tv_app_version = $(R.id.tv_app_version);
        ctbl_check_update = $(R.id.ctbl_check_update);
        ctbl_to_praise = $(R.id.ctbl_to_praise);
        ctbl_question_help = $(R.id.ctbl_question_help);
        tv_service_agreement = $(R.id.tv_service_agreement);
        tv_privacy_policy = $(R.id.tv_privacy_policy);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Registers the activity itself as the listener; each click reaches onClick below together
        // with the clicked view's id.
        ctbl_check_update.setOnClickListener(this);
        ctbl_to_praise.setOnClickListener(this);
        ctbl_question_help.setOnClickListener(this);
        tv_service_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // The version name is read when the data loads; for a version name of 1.2.0, the label
        // reads V1.2.0.
        tv_app_version.setText("V" + AppUtils.getLocalVersionName(this));
    }

    @Override
    public void onClick(View view, int viewId) {
        super.onClick(view, viewId);
        //检查更新
        if (viewId == R.id.ctbl_check_update) {
            // The upgrade check is delegated entirely to Bugly's Beta API.
            Beta.checkUpgrade();
        }
        //去评价
        else if (viewId == R.id.ctbl_to_praise) {

        }
        //管理标准
        else if (viewId == R.id.ctbl_question_help) {
            // Each web row passes a localized title string and a fixed URL constant from HttpUtils
            // to the shared web activity.
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_management_standard), HttpUtils.BASE_MANAGEMENT_STANDARD);
        }
        //智查服务协议
        else if (viewId == R.id.tv_service_agreement) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_zc_server_protocol), HttpUtils.BASE_SERVER_PROTOCOL);
        }
        //智查隐私政策
        else if (viewId == R.id.tv_privacy_policy) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_privacy_policy), HttpUtils.BASE_PRIVACY_POLICY);
        }
    }
}
