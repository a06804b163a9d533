/*
 * Shows a share screen where the user adds a remark before resharing an item into the dynamic
 * feed. jumpTo packs the item's fields into intent extras. onLoadData2Remote copies them into
 * fields and calls showData, which picks how the preview card looks from mFrom and mModuleType.
 * The TextWatcher keeps the share button disabled until the remark has non-blank text. A click on
 * that button sends the remark through the presenter's getAddForwart, and getAddForwartSuc shows a
 * toast and closes the screen.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.contract.LaunchShareDynamicContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchShareDynamicPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.utils.StringUtils;

public class LaunchShareDynamicUI extends BaseActivity<LaunchShareDynamicPresenter> implements LaunchShareDynamicContract.View, TextWatcher {
    private EditText et_content;
    private RoundImageView riv_author_head_portrait;
    private TextView tv_author_name;
    private TextView tv_author_title;
    private TextView tv_dynamic_type;

    private TextView mPublishText;
    /**
     * Starts at -1 but is overwritten in onLoadData2Remote; when the extra is absent, getInt
     * returns 0, which sends showData to its final else branch.
     */
    private int mFrom = -1;
    private String mUserId = "";
    private String mFkValueId = "";
    private int mModuleType;
    private String mPhotoMiddle = "";
    private String mTitle = "";
    private String mColumnType = "";
    private String mName = "";

    /**
     * Pixel sizes and colors are resolved once in onInitView and reused by showData and
     * setIndustryHeadlinesState; mAuthorImageWith is the side of the square the resized avatar is
     * scaled to.
     */
    private int mAuthorImageWith;
    private int mOriginalSize;
    private int mOriginalColor;
    private int mTitleColor;

    /**
     * Each argument travels as an extra under the key matching its parameter name, and the from
     * and moduleType values passed here are the ones showData and setModuleType branch on.
     */
    public static void jumpTo(Context context, int from, String fkValueId, int moduleType, String userId,
                              String photoMiddle, String name, String title, String columnType) {
        Intent mIntent = new Intent(context, LaunchShareDynamicUI.class);
        mIntent.putExtra("from", from);
        mIntent.putExtra("fkValueId", fkValueId);
        mIntent.putExtra("moduleType", moduleType);
        mIntent.putExtra("userId", userId);
        mIntent.putExtra("photoMiddle", photoMiddle);
        mIntent.putExtra("name", name);
        mIntent.putExtra("title", title);
        mIntent.putExtra("columnType", columnType);
        context.startActivity(mIntent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_share_dynamic;
    }

    @Override
    protected void onInitView() {
        BaseTitleView titleView = setDefaultTitle("分享到智财动态");
        titleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        titleView.setIsShowBottomLine(false);
        mPublishText = titleView.addRightTextButton("分享", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        // Starts disabled so an empty remark cannot be shared; afterTextChanged enables it once
        // non-blank text appears.
        mPublishText.setEnabled(false);

        mAuthorImageWith = ResUtils.getDimen(R.dimen.basic_x90);
        mOriginalSize = ResUtils.getDimen(R.dimen.basic_x20);
        mOriginalColor = ResUtils.getColor(R.color.basic_F75177);
        mTitleColor = ResUtils.getColor(R.color.basic_theme_text_color_141E32);

        et_content = $(R.id.et_content);
        riv_author_head_portrait = $(R.id.riv_author_head_portrait);
        tv_author_title = $(R.id.tv_author_title);
        tv_author_name = $(R.id.tv_author_name);
        tv_dynamic_type = $(R.id.tv_dynamic_type);

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        et_content.addTextChangedListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // getExtras returns null if the activity was started without extras, so this expects the
        // screen to be opened through jumpTo.
        Bundle bundle = getIntent().getExtras();
        mFrom = bundle.getInt("from");
        mFkValueId = bundle.getString("fkValueId");
        mModuleType = bundle.getInt("moduleType");
        mUserId = bundle.getString("userId");
        mPhotoMiddle = bundle.getString("photoMiddle");
        mName = bundle.getString("name");
        mTitle = bundle.getString("title");
        mColumnType = bundle.getString("columnType");

        // showData writes into the views found in onInitView, so they must already be bound when
        // this runs.
        showData();
    }

    private void showData() {
        tv_author_name.setText(mName);
        tv_dynamic_type.setText(AppUtils.showDynamicType(mModuleType));

        // Example: from 1 with moduleType 3 loads the avatar with the user head placeholder; from
        // 1 with moduleType 10 or 2 uses the link-style card; from 1 with any other type loads the
        // avatar resized to a mAuthorImageWith square. From 2 always uses the link-style card, and
        // any other from value shows the avatar unresized with the title.
        if (mFrom == 1) {
            tv_author_title.setText(mTitle);
            tv_author_title.setMaxLines(1);
            if (mModuleType == 3) {
                setOccupationQState();
            } else if (mModuleType == 10 || mModuleType == 2) {
                setIndustryHeadlinesState();
            } else {
                ImageLoader.getInstance().load(mPhotoMiddle)
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .resize(mAuthorImageWith, mAuthorImageWith)
                        .into(riv_author_head_portrait);
            }
        } else if (mFrom == 2) {
            setIndustryHeadlinesState();
        } else {
            ImageLoader.getInstance().load(mPhotoMiddle)
                    .placeholder(R.drawable.basic_icon_default)
                    .error(R.drawable.basic_icon_default)
                    .into(riv_author_head_portrait);
            tv_author_title.setText(mTitle);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.equals(mPublishText)) {
            String contentText = et_content.getText().toString().trim();
            // Repeats the blank check made by afterTextChanged, so a whitespace-only remark is
            // refused here as well.
            if (StringUtils.isEmpty(contentText)) {
                ToastUtils.popUpToast("请说两句分享到智财动态");
                return;
            }

            mPresenter.getAddForwart(mFkValueId, setModuleType(), contentText, mUserId, mFrom);
        }
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData data) {
        ToastUtils.popUpToast("分享成功");
        finish();
    }

    /**
     * Example: from 1 always sends "1", whatever mModuleType is, while from 2 with moduleType 10
     * sends "10".
     */
    private String setModuleType() {
        if (mFrom == 1) {
            return "1";
        } else {
            return mModuleType + "";
        }
    }

    /**
     * Builds the link-style card: it hides the name and allows two title lines. For moduleType 10,
     * only a columnType of "1" prefixes the title with the original label span, sized
     * mOriginalSize and colored mOriginalColor, with the title in mTitleColor. For moduleType 2
     * the title is plain, and for other types the title text is left as it was.
     */
    private void setIndustryHeadlinesState() {
        ImageLoader.getInstance().load(mPhotoMiddle)
                .placeholder(R.drawable.basic_icon_link)
                .error(R.drawable.basic_icon_link)
                .into(riv_author_head_portrait);
        tv_author_name.setVisibility(View.GONE);
        tv_author_title.setMaxLines(2);
        if (mModuleType == 10) {
            if (!StringUtils.isEmpty(mColumnType) && mColumnType.equals("1")) {
                SpannableString originalText = AppUtils.showVerticalCenterSpan(ResUtils.getString(R.string.dynamic_original_name),
                        mTitle, mOriginalSize, mOriginalColor,
                        10, mTitleColor);
                tv_author_title.setText(originalText);
            } else {
                tv_author_title.setText(mTitle);
            }
        } else if (mModuleType == 2) {
            tv_author_title.setText(mTitle);
        }
    }

    private void setOccupationQState() {
        ImageLoader.getInstance().load(mPhotoMiddle)
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(riv_author_head_portrait);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the trimmed text decides the state, so a remark made only of spaces keeps the button
     * grey and disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        if (StringUtils.isEmpty(s.toString().trim())) {
            mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
            mPublishText.setEnabled(false);
        } else {
            mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
            mPublishText.setEnabled(true);
        }
    }
}
