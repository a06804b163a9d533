/*
 * Shows a full-screen popup that links to the publishing screens for a dynamic post, an occupation
 * question, a question, a vote or a special column, along with today's day, week and month.year
 * over a blurred background. init must run before showMoreWindow, because it sets the popup size
 * and loads the typeface used by the date texts. showMoreWindow inflates a fresh layout, staggers
 * its children sliding up and shows the popup at the bottom. A click on a child, filtered by
 * ClickUtils, opens that child's screen and then runs closeAnimation, which slides the children
 * down in reverse order and schedules dismiss at the step for the tv_recruit child.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.utils.KickBackAnimator;

import java.util.Date;

/**
 * <p>Title:PublishPageUI </p>
 * <p>Description:发布页面 </p>
 */
public class PublishPageUI extends PopupWindow implements View.OnClickListener {

    /**
     * The host activity, used for window metrics, assets, layout inflation and starting the
     * publishing screens.
     */
    Activity mContext;
    private RelativeLayout layout_2;
    /**
     * Runs the staggered show and close steps on the looper of the thread that built this popup.
     */
    private Handler mHandler = new Handler();
    private int mWidth, mHeight, statusBarHeight;

    private Typeface tf;

    public PublishPageUI(Activity context) {
        this.mContext = context;
    }

    public void init() {
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height and added to the popup
        // height, so the popup spans the whole screen.
        statusBarHeight = frame.top;

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        setWidth(mWidth);
        setHeight(statusBarHeight + mHeight);
        // showMoreWindow applies this typeface to the date texts, so init has to run first.
        tf=Typeface.createFromAsset(mContext.getAssets(), "font/DINCond_Light_1.otf");//字体

    }

    public void showMoreWindow(View anchor) {
        // A new layout is inflated on every show, so each opening starts with fresh views and
        // listeners.
        layout_2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dynamic_ui_publish_page, null);
        setContentView(layout_2);

        TextView tv_day = layout_2.findViewById(R.id.tv_day);
        TextView tv_week = layout_2.findViewById(R.id.tv_week);
        TextView tv_year_mouth = layout_2.findViewById(R.id.tv_year_mouth);
        Date date = new Date(); //获取当前时间
        tv_day.setText(DateUtil.format(DateUtil.Constant.dd, date));//今天是几号
        tv_day.setTypeface(tf);

        tv_week.setText(DateUtil.showWeek(DateUtil.dateToCalendar(date)));

        // Shown as month.year, using the same typeface as the day number.
        tv_year_mouth.setText(DateUtil.format(DateUtil.Constant.MM, date) + "." + DateUtil.format(DateUtil.Constant.yyyy, date));
        tv_year_mouth.setTypeface(tf);

        ImageView iv_bg = (ImageView) layout_2.findViewById(R.id.iv_bg);
        ImageView iv_close_page = (ImageView) layout_2.findViewById(R.id.iv_close_page);
        // The close animation runs only while the popup is showing.
        iv_close_page.setOnClickListener(v -> {
            if (isShowing()){
                closeAnimation(layout_2);
            }
        });

        // The background is a blurred shape (radius 60) resized to the full screen, with a
        // translucent white colour for placeholder and error.
        ImageLoader.getInstance()
                .load(R.drawable.dynamic_shape_bg_80ffffff)
                .transform(new BlurTransformation(mContext, 60))
                .placeholder(R.color.basic_CCFFFFFF)
                .error(R.color.basic_CCFFFFFF)
                .resize(mWidth, mHeight)
                .centerCrop()
                .into(iv_bg);

        // Children are hidden and scheduled to animate before the popup is shown, so they slide in
        // after it appears.
        showAnimation(layout_2);
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // ClickUtils filters out rapid repeat taps, so a double tap does not open a screen twice.
        if (isClick()) {
            int i = v.getId();
            if (i == R.id.tv_dynamic) {
                LaunchDynamicUI.jumpTo(mContext, "", "");
            } else if (i == R.id.tv_occupation_q) {
                LaunchOccupationQUI.jumpTo(mContext);
            } else if (i == R.id.tv_question) {
                LaunchQuestionUI.jumpTo(mContext, "", "", "");
            } else if (i == R.id.tv_vote) {
                LaunchVoteUI.jumpTo(mContext);
            } else if (i == R.id.tv_special_column) {  //发布专栏
                LaunchSpecialColumnUI.jumpTo(mContext);
            } else if (i == R.id.tv_recruit) {

            }

            // After opening a screen, the popup closes with the slide-down animation.
            if (isShowing()) {
                closeAnimation(layout_2);
            }
        }
    }

    /**
     * 防止快速点击
     */
    private boolean isClick() {
        return ClickUtils.isClick();
    }

    private void showAnimation(final ViewGroup layout) {
        // Every child except the close button gets this click listener, starts hidden and slides
        // up 600 px after i * 50 ms; e.g. the third child (i = 2) starts at 100 ms.
        for (int i = 0, c = layout.getChildCount(); i < c; i++) {
            final View view = layout.getChildAt(i);
            if (view.getId() == R.id.iv_close_page) {
                continue;
            }
            view.setOnClickListener(this);
            view.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //招才按钮保持隐藏
                    if (view.getId() == R.id.tv_recruit) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    ObjectAnimator anim = ObjectAnimator.ofFloat(
                            view, "translationY", 600f, 0f);
                    anim.setDuration(300L);
                    KickBackAnimator kickBackAnimator = new KickBackAnimator();
                    kickBackAnimator.setDuration(150);
                    anim.setEvaluator(kickBackAnimator);
                    anim.start();
                }
            }, i * 50);
        }
    }

    private void closeAnimation(final ViewGroup layout) {
        // The delays run in reverse, (count - i - 1) * 30 ms, so the last child moves first; e.g.
        // with 6 children, i = 0 starts at 150 ms and i = 5 at 0 ms.
        for (int i = 0, c = layout.getChildCount(); i < c; i++) {
            final View view = layout.getChildAt(i);
            if (view.getId() == R.id.iv_close_page) {
                continue;
            }
            view.setOnClickListener(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //招才按钮保持隐藏
                    if (view.getId() == R.id.tv_recruit) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    ObjectAnimator anim = ObjectAnimator.ofFloat(
                            view, "translationY", 0f, 600f);
                    anim.setDuration(200L);
                    KickBackAnimator kickBackAnimator = new KickBackAnimator();
                    kickBackAnimator.setDuration(100);
                    anim.setEvaluator(kickBackAnimator);
                    anim.start();
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Each child is hidden once it has slid down 600 px.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }, (layout.getChildCount() - i - 1) * 30);
            // Dismiss is scheduled only from the tv_recruit step, at (count - i) * 30 + 80 ms;
            // e.g. count 7 with tv_recruit at i = 6 gives 110 ms.
            if (view.getId() == R.id.tv_recruit) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, ((layout.getChildCount() - i) * 30) + 80);
            }
        }
    }
}
