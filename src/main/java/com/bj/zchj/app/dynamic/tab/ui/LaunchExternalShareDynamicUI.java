/*
 * Screen for sharing an external link as a post. jumpTo stores the title and source URL in static
 * fields before starting the activity, and onInitView reads them to prefill the editable text and
 * fill the link card. The Share button follows the trimmed text through afterTextChanged, and a
 * click sends the title, URL and text to the presenter. On success the dynamic list is told to
 * refresh, the list fragment is opened and the screen closes.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.contract.LaunchExternalShareDynamicContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchExternalShareDynamicPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享外部数据到头条
 */

public class LaunchExternalShareDynamicUI extends BaseActivity<LaunchExternalShareDynamicPresenter>
        implements LaunchExternalShareDynamicContract.View, TextWatcher{

    /**
     * Static so jumpTo can set them before the activity is created; each launch through jumpTo
     * overwrites both.
     */
    private static String mTitle     = "";                  // 标题
    private static String mSourceUrl = "";                  // 原文链接

    private RoundImageView riv_author_head_portrait;        // 作者头像
    private TextView       tv_author_title;                 // 作者标题
    private TextView       tv_author_name;                  // 作者名称
    private TextView       tv_dynamic_type;                 // 内容类型

    private EditText         et_content;                // 发布文字
    private TextView         mPublishText;              // 发布

    public static void jumpTo(Context context, String title, String sourceUrl){
        Intent intent = new Intent(context, LaunchExternalShareDynamicUI.class);
        mTitle              = title;
        mSourceUrl          = sourceUrl;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_share_external_dynamic;
    }

    @Override
    protected void onInitView() {
        BaseTitleView baseTitleView = setDefaultTitle("分享到智财动态");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        mPublishText  = baseTitleView.addRightTextButton("分享", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        mPublishText.setEnabled(false);

        et_content = (EditText)$(R.id.et_content);
        // The prefix is added only when the title is non-empty and does not already contain it
        // anywhere, so a title X becomes 我分享了X while a title that already has it is kept as is.
        if (!StringUtils.isEmpty(mTitle) && !mTitle.contains("我分享了")){
            et_content.setText("我分享了" + mTitle); // 自定义编辑
        }else {
            et_content.setText(mTitle);
        }
        riv_author_head_portrait = (RoundImageView) $(R.id.riv_author_head_portrait);
        tv_author_title          = (TextView) $(R.id.tv_author_title);
        tv_author_name           = (TextView) $(R.id.tv_author_name);
        tv_dynamic_type          = (TextView) $(R.id.tv_dynamic_type);
        showData();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The initial text is set before the watcher is added, so the Share state is applied
        // once here for a prefilled title.
        et_content.addTextChangedListener(this);
        afterTextChanged(et_content.getText());
    }

    private void showData(){
        // The card shows only the link icon and the title, capped at two lines; the content type
        // and author name views are hidden.
        tv_dynamic_type.setVisibility(View.GONE);
        // Both the placeholder and the error image are the link icon.
        ImageLoader.getInstance()
                .load("")
                .placeholder(R.drawable.basic_icon_link)
                .error(R.drawable.basic_icon_link)
                .into(riv_author_head_portrait);
        tv_author_title.setText(mTitle);
        tv_author_title.setMaxLines(2);
        tv_author_name.setVisibility(View.GONE);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mPublishText)){ // 发布信息
            String dynamicStr = et_content.getText().toString().trim();
            // There is no emptiness check here; afterTextChanged keeps the button disabled while
            // the trimmed text is empty.
            mPresenter.getAddHeadLineFeed(mTitle, mSourceUrl, dynamicStr);
        }
    }

    @Override
    public void getAddHeadLineFeedSuc(BaseResponseNoData data) {
        ToastUtils.popUpToast("分享成功");
        // Only the general dynamic list refresh event is posted, while the compose screen also
        // posts the circle list event.
        EventBus.getDefault().post(new Event.DyanmicListEvent(1, new Object()));
        ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                .navigation();

        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same rule as on the compose screen: non-empty trimmed text enables Share in blue;
        // otherwise it is grey and disabled.
        if (s != null){
            String input = s.toString().trim();
            if (!StringUtils.isEmpty(input)){
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            }else{
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }
}
