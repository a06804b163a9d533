/*
 * Shows up to nine image URLs as square RoundImageViews in a grid of one, two or three columns.
 * setUrls keeps the first nine URLs in mUrls, creates image views only when there are fewer
 * children than URLs, and hides the spare ones. Children are added but never removed, so child i
 * always shows mUrls.get(i). onMeasure and onLayout both take the cell size from the width through
 * cellSize and the column count through columns, and handle only the first mUrls.size() children.
 */
package com.bj.zchj.app.basic.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张。一张时按宽度的 2/3 显示成方图；四张时排成 2×2；其余每行 3 张。
 * Each picture reports its index and view to the item click listener.
 */
public class NinePictureGridView extends ViewGroup {

    /** A tap on picture {@code position}. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private static final int MAX_COUNT = 9;

    private final int mSpacing;
    /**
     * Holds at most MAX_COUNT URLs; its size decides the column count, the cell size and which
     * children are measured and laid out.
     */
    private final List<String> mUrls = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public NinePictureGridView(Context context) {
        this(context, null);
    }

    public NinePictureGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePictureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /** Shows these pictures (the first nine), reusing the image views already made. */
    public void setUrls(List<String> urls) {
        mUrls.clear();
        if (urls != null) {
            // A list of 12 keeps items 0 to 8; a shorter list is kept whole.
            mUrls.addAll(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        }
        while (getChildCount() < mUrls.size()) {
            final RoundImageView imageView = new RoundImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The index is looked up when the tap happens; because children are never
                    // removed, it equals the picture's URL position.
                    mOnItemClickListener.onItemClick(indexOfChild(v), v);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            if (i < mUrls.size()) {
                child.setVisibility(VISIBLE);
                ImageLoader.getInstance().load(mUrls.get(i))
                        .placeholder(R.color.basic_grayBackground)
                        .error(R.color.basic_grayBackground)
                        .into(child);
            } else {
                // Views left over from an earlier, longer list are hidden rather than removed, so
                // they can be reused.
                child.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int columns() {
        int count = mUrls.size();
        // 1 picture gives 1 column, 2 or 4 give 2 columns (so 4 becomes 2×2), and any other count
        // gives 3.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    /** Side of one cell for a grid this wide. */
    private int cellSize(int width) {
        int count = mUrls.size();
        if (count == 1) {
            // Example: a width of 300 gives a single 200-pixel picture.
            return width * 2 / 3;
        }
        // Two or four pictures keep the 3-column cell size, so every grid's pictures match.
        return (width - 2 * mSpacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = mUrls.size();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Example: 300 wide with a 12px gap gives cells of (300 − 24)/3 = 92; two pictures then
        // take 92 + 12 + 92 = 196, starting at the left padding.
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            // Only the pictures being shown are measured; hidden children are skipped.
            getChildAt(i).measure(spec, spec);
        }
        // Rows by ceiling division: 4 pictures in 2 columns make 2 rows, and 7 in 3 columns make
        // 3.
        int rows = (count + columns() - 1) / columns();
        int height = rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        // The width is the spec's size whatever its mode; only the height is resolved against the
        // spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = mUrls.size();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < count; i++) {
            // Picture i sits at column i % columns and row i / columns; each step moves one cell
            // plus the gap.
            int left = getPaddingLeft() + (i % columns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
