/*
 * Builds a page root: a vertical layout with an optional title bar above a weighted FrameLayout
 * that holds the caller's content and three state views for loading, no data and error. initView
 * inflates the state views unattached and wires both the no-data button and the error retry button
 * to one OnTryRefreshListener. The expected order is setContentView, then setShowView to stack the
 * hidden state views over the content, then showView with a BaseDefaultViewCode value whenever the
 * state changes. showView hides all state views first, so at most one is visible afterwards.
 */
package com.bj.zchj.app.basic.widget.rootdefault;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.utils.StringUtils;

public class BaseDefaultView extends LinearLayout {

    /**
     * 数据错误上半部分文字
     */
    private TextView base_tv_tips_state;

    /**
     * 数据错误的下部分的文字解释
     */
    private TextView base_tv_tips_state_explain;

    /**
     * 重试按钮
     */
    private TextView basic_tv_tips_try_again;

    /**
     * 无数据说明文字
     */
    private TextView mTvNoDataStateExplain;

    /**
     * 刷新视图
     */
    private TextView mTvTodoSth;

    /**
     * 占位符图片
     */
    private ImageView mIv_placeholder;

    /**
     * 加载中视图
     */
    private View mLodingView;

    /**
     * 数据错误
     */
    private View mDataErrorView;

    /**
     * 无数据视图
     */
    private View mNoDataView;

    /**
     * 请求成功，展示内容
     */
    private View mNormalView;

    /**
     * 重试监听器
     */
    private OnTryRefreshListener mOnRefreshListener;

    /**
     * 设置重试监听器
     *
     * @param helpOnRefreshListener 重试监听器
     */
    public void setOnTryTRefreshListener(OnTryRefreshListener helpOnRefreshListener) {
        // Both buttons read this field at click time, so it may be set or replaced after initView;
        // null makes taps do nothing.
        this.mOnRefreshListener = helpOnRefreshListener;
    }

    /**
     * 标题栏
     */
    private View mTitleLayout;

    /**
     * Holds the content and the state views; initView adds it with weight 1, so it takes the
     * height left under the title bar.
     */
    private FrameLayout frameLayout;

    public void setContentView(int id) {
        // With a non-null root, LayoutInflater attaches the layout and returns the root itself, so
        // mNormalView is frameLayout, not the inflated content; showView(DATA_NORMAL) therefore
        // just makes the frame visible. Until this runs, mNormalView is null.
        mNormalView = LayoutInflater.from(getContext()).inflate(id, frameLayout);
    }

    public interface OnTryRefreshListener {
        void onTryAgainData();
    }

    @Override
    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        super.setFitsSystemWindows(fitsSystemWindows);
    }


    public BaseDefaultView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameLayout = new FrameLayout(context);
        addView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so these views stay detached until setShowView adds them to
        // the frame, and their XML root layout attributes are not applied.
        mLodingView = inflater.inflate(R.layout.basic_base_loading_view, null);
        mNoDataView = inflater.inflate(R.layout.basic_base_no_data_view, null);
        mIv_placeholder = mNoDataView.findViewById(R.id.iv_placeholder);
        mTvNoDataStateExplain = mNoDataView.findViewById(R.id.tv_hint_name);
        mTvTodoSth = mNoDataView.findViewById(R.id.tv_todo_sth);
        // Same callback as the error view's retry button, so the listener cannot tell which state
        // the tap came from.
        mTvTodoSth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onTryAgainData();
                }
            }
        });
        mDataErrorView = inflater.inflate(R.layout.basic_base_data_or_net_err_view, null);
        base_tv_tips_state = mDataErrorView.findViewById(R.id.base_tv_tips_state);
        base_tv_tips_state_explain = mDataErrorView.findViewById(R.id.base_tv_tips_state_explain);
        basic_tv_tips_try_again = mDataErrorView.findViewById(R.id.basic_tv_tips_try_again);
        basic_tv_tips_try_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onTryAgainData();
                }
            }
        });
    }

    /**
     * Index 0 places the bar above the content frame; each call inserts another bar, so calling
     * setDefaultTitle twice stacks two bars.
     */
    private void addTitleLayout(View titleView) {
        mTitleLayout = titleView;
        addView(mTitleLayout, 0);
    }

    /**
     * 使用默认标题栏
     */
    public final BaseTitleView setDefaultTitle() {
        // addStatusBarHeight grows the bar by the status bar height and pads its top by the same
        // amount before the bar is inserted.
        BaseTitleView titleView = TitleView.getTitle(getContext());
        titleView.addStatusBarHeight();
        addTitleLayout(titleView);
        return titleView;
    }

    public final BaseTitleView setDefaultTitle(String centerTitle, OnClickListener clickListener) {
        BaseTitleView baseTitleView = setDefaultTitle();
        baseTitleView.setMiddleTitle(centerTitle, clickListener);
        return baseTitleView;
    }

    /**
     * 使用标题栏并设置中间的标题
     *
     * @param middleTitle 标题的文字
     */
    public final BaseTitleView setDefaultTitle(String middleTitle) {
        final BaseTitleView baseTitleView = setDefaultTitle();
        baseTitleView.setMiddleTitle(middleTitle);
        return baseTitleView;
    }

    /**
     * 使用标题栏并设置中间的标题显示
     *
     * @param middleTitle 标题的文字
     * @param mActivity   显示标题的Activity
     */
    public final BaseTitleView setDefaultTitle(String middleTitle, final Activity mActivity) {
        final BaseTitleView baseTitleView = setDefaultTitle();
        baseTitleView.addStatusBarHeight();
        baseTitleView.setMiddleTitle(middleTitle, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        return baseTitleView;
    }

    /**
     * Call after setContentView: in a FrameLayout, views added later are drawn on top, so the
     * state views cover the content when shown. Adding a view that already has a parent throws
     * IllegalStateException, so this runs only once.
     */
    public BaseDefaultView setShowView() {
        frameLayout.addView(mLodingView);
        frameLayout.addView(mNoDataView);
        frameLayout.addView(mDataErrorView);
        mLodingView.setVisibility(GONE);
        mNoDataView.setVisibility(GONE);
        mDataErrorView.setVisibility(GONE);
        return this;
    }

    /**
     * Example: showView(DATA_ERROR) hides loading and no-data, leaves the frame as is and shows
     * only the error view over the content. DATA_NORMAL keeps all three hidden and needs
     * setContentView to have run; a code matching no constant just hides everything.
     */
    public void showView(@BaseDefaultViewCode int code) {
        mLodingView.setVisibility(GONE);
        mNoDataView.setVisibility(GONE);
        mDataErrorView.setVisibility(GONE);
        if (code == BaseDefaultViewCode.DATA_NORMAL) {
            mNormalView.setVisibility(VISIBLE);
        }
        if (code == BaseDefaultViewCode.DATA_LOADING) {
            mLodingView.setVisibility(VISIBLE);
        }
        if (code == BaseDefaultViewCode.DATA_NULL) {
            mNoDataView.setVisibility(VISIBLE);
        }
        if (code == BaseDefaultViewCode.DATA_ERROR) {
            mDataErrorView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置没有数据的文案
     *
     * @param nullDataText 文案
     */
    public void setNullDataText(String nullDataText) {
        setNullDataText(nullDataText, true);
    }

    /**
     * 设置没有数据的文案
     *
     * @param nullDataText              文案内容
     * @param isNullDataDisPlayImgIcons 是否显示图片图标
     */
    public void setNullDataText(String nullDataText, boolean isNullDataDisPlayImgIcons) {
        // The icon is shown or hidden on every call, but the text is replaced only when
        // StringUtils.isEmpty is false, so an empty text keeps the text from the layout or an
        // earlier call.
        mIv_placeholder.setVisibility(isNullDataDisPlayImgIcons ? VISIBLE : GONE);
        if (!StringUtils.isEmpty(nullDataText)) {
            mTvNoDataStateExplain.setText(nullDataText);
        }
    }

    /**
     * 设置没有数据的按钮文字
     *
     * @param text 按钮的文字
     */
    public void setNullDataButton(String text) {
        // Forces the no-data button visible whatever its earlier state; taps on it fire the retry
        // callback.
        mTvTodoSth.setVisibility(VISIBLE);
        mTvTodoSth.setText(text);
    }

    /**
     * 设置数据错误头部文案
     *
     * @param dataErrTop 头部文案
     */
    public void setDataErrTopText(String dataErrTop) {
        // Only null is skipped here, so an empty string does clear the text, unlike
        // setNullDataText.
        if (dataErrTop != null) {
            base_tv_tips_state.setText(dataErrTop);
        }
    }

    /**
     * 设置数据错误的底下文案
     *
     * @param dataErrBottom 底部的文案
     */
    public void setDataErrBottomText(String dataErrBottom) {
        if (dataErrBottom != null) {
            base_tv_tips_state_explain.setText(dataErrBottom);
        }
    }

    /**
     * 设置数据错误的底下按钮
     *
     * @param dataErrBottomBtn 按钮的文案
     */
    public void setDataErrBottomButton(String dataErrBottomBtn) {
        if (dataErrBottomBtn != null) {
            basic_tv_tips_try_again.setText(dataErrBottomBtn);
        }
    }

    /**
     * 设置数据错误的文案
     *
     * @param dataErrTop    顶部文案
     * @param dataErrBottom 底部文案
     */
    public void setDataErrText(String dataErrTop, String dataErrBottom) {
        // A null for either side leaves that line's current text; the retry button text is set
        // separately.
        setDataErrTopText(dataErrTop);
        setDataErrBottomText(dataErrBottom);
    }

}
