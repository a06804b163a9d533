/*
 * Full-screen image pager started through JumpTo. JumpTo packs a copied url list and a clamped
 * start index into the intent and opens the activity on the UI thread, with a shared element or
 * fade animation. onInitView reads those extras, onLoadData2Remote attaches the adapter and
 * selects the start page, and onInitListener keeps the "n/total" counter in step with the page.
 * Each page is an ImageView built on demand, and tapping it closes the screen.
 */
package com.bj.zchj.app.basic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * 图片预览：黑底全屏，左右滑动查看多张图片，底部显示“当前/总数”，点击图片关闭。
 * Images may be network addresses or local file paths. When opened from a thumbnail view, the
 * pager grows out of that view (shared element transition).
 */
public class PreviewImageUI extends BaseActivity {

    /**
     * Intent keys shared by JumpTo, which writes them, and onInitView, which reads them.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    /**
     * The same name is given to the thumbnail in JumpTo and to the pager in onInitView, which
     * pairs them for the shared element animation.
     */
    private static final String TRANSITION_NAME = "basic_preview_image";

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private ArrayList<String> mUrls;
    private int mPosition;

    /**
     * 打开图片预览
     *
     * @param urls     图片地址
     * @param position 先显示第几张（超出范围时从第一张或最后一张开始）
     * @param view     被点击的缩略图，有则从它放大进入；可为 null
     */
    public static void JumpTo(final Activity activity, ArrayList<String> urls, int position, final View view) {
        // With nothing to show, the call returns without opening anything.
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        final Intent intent = new Intent(activity, PreviewImageUI.class);
        // The intent gets its own list, so later changes to the caller's list do not affect the
        // preview.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        // Clamped to 0..size-1: with 3 urls, position 7 becomes 2 and -1 becomes 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(urls.size() - 1, position)));
        // 网页中的 JS 接口在其他线程调用，切回主线程再打开
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted runnable may run after the activity began finishing, and in that case
                // nothing is started.
                if (activity.isFinishing()) {
                    return;
                }
                // The scene transition needs a view on screen. A missing or detached view falls
                // back to a plain fade.
                if (view != null && ViewCompat.isAttachedToWindow(view)) {
                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME).toBundle();
                    ActivityCompat.startActivity(activity, intent, options);
                } else {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_activity_preview_image;
    }

    @Override
    protected boolean userViewRoot() {
        return false;
    }

    @Override
    protected void onInitView() {
        // Null when started without the extra. An empty list keeps the adapter and counter from
        // failing.
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mViewPager = (ViewPager) $(R.id.vp_preview_image);
        mTvIndex = (TextView) $(R.id.tv_preview_index);
        // Makes the pager the target of the shared element animation started in JumpTo.
        ViewCompat.setTransitionName(mViewPager, TRANSITION_NAME);
    }

    @Override
    protected void onLoadData2Remote() {
        mViewPager.setAdapter(new PreviewAdapter());
        // JumpTo already clamps the index, but this check also covers intents built elsewhere.
        // Otherwise the pager stays on page 0.
        if (mPosition >= 0 && mPosition < mUrls.size()) {
            mViewPager.setCurrentItem(mPosition, false);
        }
        // Reads the pager's actual item rather than mPosition, so the counter always matches the
        // page shown.
        updateIndex(mViewPager.getCurrentItem());
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    private void updateIndex(int position) {
        // One image or none needs no counter. Example: 5 images on index 2 shows "3/5".
        if (mUrls.size() <= 1) {
            mTvIndex.setVisibility(View.GONE);
        } else {
            mTvIndex.setVisibility(View.VISIBLE);
            mTvIndex.setText((position + 1) + "/" + mUrls.size());
        }
    }

    @Override
    protected void initOutAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Builds one page per url on demand. The ImageView itself is the page key, compared by
     * identity in isViewFromObject.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reverses the shared element transition when the screen opened with one, and
                    // otherwise just finishes.
                    supportFinishAfterTransition();
                }
            });
            // The string goes straight to ImageLoader, which takes both network addresses and
            // local file paths.
            ImageLoader.getInstance().load(mUrls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages scrolled out of range are removed here and rebuilt later by instantiateItem.
            container.removeView((View) object);
        }
    }
}
