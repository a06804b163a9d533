/*
 * A title bar that inflates basic_base_title_view into itself and keeps references to the inner
 * bar (mRootView), the left back icon and the right button group. Setters configure these children
 * and return the child they touched so callers can adjust it further. Setting a middle title also
 * shows the back icon and gives it a click action, by default Activity.onBackPressed on the view's
 * context. addStatusBarHeight and setBackgroundColor act on the inner bar rather than on this
 * outer frame.
 */
package com.bj.zchj.app.basic.widget.rootdefault;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;

public class BaseTitleView extends FrameLayout {

    /**
     * Package-private entry used by TitleView.getTitle; passes null attributes and style 0 to the
     * full constructor, which runs initView.
     */
    BaseTitleView(Context context) {
        this(context, null);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ViewGroup mRootView;

    /**
     * 右边的按钮的线性布局组
     */
    private LinearLayout mRightTitleGroup;

    /**
     * 返回的按钮
     */
    private ImageView mLeftBack;

    private void initView() {
        View.inflate(getContext(), R.layout.basic_base_title_view, this);
        // These lookups need the inflate call above to have attached the layout to this view;
        // later methods use the bar and right group directly without another lookup.
        mRootView = findViewById(R.id.base_activity_title);
        mRightTitleGroup = findViewById(R.id.ll_right_title_group);
        mLeftBack = findViewById(R.id.iv_left_back);
    }

    /**
     * 设置左边显示的Icon并显示
     */
    public ImageView setLeftDrawableImage(int resId) {
        mLeftBack = findViewById(R.id.iv_left_back);
        mLeftBack.setImageResource(resId);
        mLeftBack.setVisibility(VISIBLE);
        return mLeftBack;
    }

    /**
     * 设置中间的标题并显示左边的按钮和有点击回退的动作
     *
     * @param titleText 标题文字
     * @param resId     资源id的图标
     */
    public TextView setMiddleTitleAndLeftIcon(String titleText, int resId) {
        // The default click handler casts the context to Activity, so this bar must be created
        // with an Activity context or a tap throws ClassCastException.
        TextView middle = setMiddleTitle(titleText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        mLeftBack = findViewById(R.id.iv_left_back);
        mLeftBack.setImageResource(resId);
        mLeftBack.setVisibility(VISIBLE);
        return middle;
    }

    /**
     * 设置标题的文字，并存在图标
     *
     * @param titleText 标题的文字
     * @param resId     装图标的ID
     * @param paddings  间距
     */
    public TextView setMiddleTitleAndLeftIcon(String titleText, int resId, int paddings) {
        TextView middle = setMiddleTitle(titleText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        mLeftBack = findViewById(R.id.iv_left_back);
        // Padding in pixels on all four sides shrinks the icon inside its bounds; it is set before
        // the image.
        mLeftBack.setPadding(paddings, paddings, paddings, paddings);
        mLeftBack.setImageResource(resId);
        mLeftBack.setVisibility(VISIBLE);
        return middle;
    }

    /**
     * 设置标题的名称并且显示
     *
     * @param titleText 标题的名称
     */
    public TextView setMiddleTitle(String titleText) {
        return setMiddleTitle(titleText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    /**
     * 设置中间的标题和跳转按钮的点击事件
     *
     * @param middleName    标题的文字
     * @param clickListener 按钮的点击按钮
     */
    public TextView setMiddleTitle(String middleName, OnClickListener clickListener) {
        // Every title setter routes here, so setting a title always makes the back icon visible
        // and replaces its click listener; call setIsShowBackView(false) afterwards to hide it.
        mLeftBack = findViewById(R.id.iv_left_back);
        TextView middle = findViewById(R.id.tv_middle_title);
        middle.setVisibility(VISIBLE);
        middle.setText(middleName);
        mLeftBack.setOnClickListener(clickListener);
        mLeftBack.setVisibility(VISIBLE);
        return middle;
    }

    /**
     * 在右边添加一个按钮
     */
    public TextView addRightTextButton(String buttonName, OnClickListener clickListener) {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        // COMPLEX_UNIT_PX takes the resolved dimension as raw pixels with no extra scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.basic_x32));
        textView.setPadding(getDimension(R.dimen.basic_x15), getDimension(R.dimen.basic_x15), getDimension(R.dimen.basic_x15), getDimension(R.dimen.basic_x15));
        textView.setBackgroundResource(R.drawable.basic_selector_bg_pressed_radius);
        textView.setTextColor(getColor(R.color.basic_FF439AFF));
        textView.setGravity(Gravity.CENTER);
        textView.setText(buttonName);
        textView.setOnClickListener(clickListener);
        // The group is made visible on the first add; each new button is appended after those
        // already in it.
        mRightTitleGroup.setVisibility(VISIBLE);
        mRightTitleGroup.addView(textView);
        return textView;
    }

    /**
     * 添加右边图片按钮
     *
     * @param resId         rid
     * @param clickListener 点击事件
     */
    public ImageView addRightImgButton(int resId, OnClickListener clickListener) {
        ImageView imageView = new ImageView(getContext());
        // Unlike text buttons, image buttons get a fixed width from basic_x88 and fill the bar's
        // height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getDimension(R.dimen.basic_x88), ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(getDimension(R.dimen.basic_x25), getDimension(R.dimen.basic_x25), getDimension(R.dimen.basic_x25), getDimension(R.dimen.basic_x25));
        imageView.setBackgroundResource(R.drawable.basic_selector_bg_pressed_radius);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(clickListener);
        mRightTitleGroup.setVisibility(VISIBLE);
        mRightTitleGroup.addView(imageView);
        return imageView;
    }

    /**
     * 设置是否显示底部的线条
     *
     * @param isShowBottomLine false 隐藏 true 展现
     */
    public void setIsShowBottomLine(boolean isShowBottomLine) {
        findViewById(R.id.bottom_line).setVisibility(isShowBottomLine ? VISIBLE : GONE);
    }


    /**
     * 设置是否显示回退按钮
     *
     * @param isShow false 隐藏 true 显示
     */
    public void setIsShowBackView(boolean isShow) {
        // mLeftBack is looked up in initView and again by the setters that use the back icon.
        mLeftBack.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 使用自定义座占位的布局
     *
     * @param customTitleView 自定义的View
     */
    public void useCustomLayout(View customTitleView) {
        // Every child of the inner bar is replaced by the custom view, while the bar keeps its
        // height, padding and background.
        mRootView.removeAllViews();
        mRootView.addView(customTitleView);
    }

    /**
     * 添加状态栏的高
     */
    public BaseTitleView addStatusBarHeight() {
        // Example: a bar 100px high with a 60px status bar becomes 160px with 60px top padding,
        // leaving 100px for its contents. The height is added on each call, but the padding is
        // set, not added.
        mRootView.getLayoutParams().height += WindowUtils.getStatusHeight(getContext());
        final int statusHeight = WindowUtils.getStatusHeight(getContext());
        mRootView.setPadding(0, statusHeight, 0, 0);
        return this;
    }


    /**
     * 获取标题的高度
     */
    public int getTitleHeight() {
        // Returns 0 until the view has been laid out.
        return mRootView.getHeight();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner bar, so the colour also fills the top padding added by
        // addStatusBarHeight.
        mRootView.setBackgroundColor(color);
    }

    /**
     * 获取dimension
     */
    private int getDimension(int resId) {
        return ResUtils.getDimen(resId);
    }

    /**
     * 获取颜色
     */
    private int getColor(int resId) {
        return ResUtils.getColor(resId);
    }
}
