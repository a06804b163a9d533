/*
 * Wraps the material bottom bar with setters for label mode, item widening, label animation, icon
 * size and label size, plus selection by menu index. Label size and the animation flag are kept in
 * fields and both go through one pass over the item views, so calling either setter re-applies the
 * other's effect. The menu must already have its item views before the size setters run, or the
 * per-item changes do nothing.
 */
package com.bj.zchj.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.main.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Description: 主界面底部导航栏，可关闭位移模式和选中动画、设置图标与文字大小、按下标选中
 * The menu view stays the first child (getChildAt(0)), so callers can add their own views (the
 * unread badges) to its item views.
 */
public class CustomBottomNavigationView extends BottomNavigationView {

    /**
     * Whether the selected label grows; off gives both labels one size.
     */
    private boolean mAnimation = true;
    /**
     * Label size in sp set through setTextSize; 0 keeps the library's sizes.
     */
    private float mTextSize;

    public CustomBottomNavigationView(Context context) {
        super(context);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 每个item的位移模式：开启时只有选中的item显示文字
     */
    public void enableItemShiftingMode(boolean enable) {
        // LABEL_VISIBILITY_SELECTED shows only the selected label; LABELED shows every label, so
        // passing false keeps all labels visible.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * 整个菜单的位移模式：开启时选中的item变宽
     */
    public void enableShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * 选中时文字放大的动画
     */
    public void enableAnimation(boolean enable) {
        mAnimation = enable;
        // Re-applied at once, so the flag takes effect on the existing items rather than waiting
        // for the next size change.
        applyLabelSizes();
    }

    /**
     * 图标大小（dp）
     */
    public void setIconSize(int width, int height) {
        int w = dp2px(width);
        int h = dp2px(height);
        // setItemIconSize takes one square size, so the larger side is passed, and each icon's own
        // layout params then set the exact width and height; e.g. 24×20 dp at density 3 gives 72
        // px for the bar and 72×60 px for each icon.
        setItemIconSize(Math.max(w, h));
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // findViewById returns null when an item has no such id; instanceof is false for null,
            // so that item is skipped.
            View icon = menuView.getChildAt(i).findViewById(R.id.icon);
            if (icon instanceof ImageView) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = w;
                params.height = h;
                icon.setLayoutParams(params);
            }
        }
    }

    /**
     * 文字大小（sp），选中与未选中相同
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        applyLabelSizes();
    }

    /**
     * 选中第index个item（菜单中的下标），与点击一样通知选中监听
     */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        // A negative or too large index does nothing rather than throwing from getItem.
        if (index >= 0 && index < menu.size()) {
            setSelectedItemId(menu.getItem(index).getItemId());
        }
    }

    public BottomNavigationMenuView getMenuView() {
        // Casts the first child, so putting any other view at index 0 would make this and every
        // size setter throw ClassCastException.
        return (BottomNavigationMenuView) getChildAt(0);
    }

    /**
     * Gives the labels the size set, or with the animation off the unselected label's size to
     * both; re-applying a size-less text appearance makes each item work out its scale factors
     * again from the sizes now set.
     */
    private void applyLabelSizes() {
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Children that are not item views are skipped, so extra views in the menu view are
            // left alone.
            if (!(menuView.getChildAt(i) instanceof BottomNavigationItemView)) {
                continue;
            }
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            TextView small = item.findViewById(R.id.smallLabel);
            TextView large = item.findViewById(R.id.largeLabel);
            if (small == null || large == null) {
                continue;
            }
            // A set size wins and gives both labels the same size, e.g. 14 sp each, so the
            // selected label does not grow whatever mAnimation says.
            if (mTextSize > 0) {
                small.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                large.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            } else if (!mAnimation) {
                // getTextSize returns pixels, hence COMPLEX_UNIT_PX; with the animation on and no
                // size set, the library's sizes stay.
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
            }
            item.setTextAppearanceActive(R.style.main_BottomNavigationLabel);
        }
    }

    private int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 25 dp at density 1.5 is
        // 37.5, which becomes 38.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
