/*
 * Lays out groups of channels as titled four-column grids inside a vertical scroll view and moves
 * channels between groups on tap. setStyleAdapter copies the adapter's groups into mGroups, whose
 * index 0 is my channels, and build recreates every view from mGroups. Each tap, edit toggle or
 * fixed-count change edits the lists or flags and then calls build again. The style adapter
 * creates each item's ViewHolder and applies the fixed, edit, focused or normal look, while
 * OnChannelListener2 hears clicks, edit start and edit finish. Results are read back through
 * getMyChannel and getOtherChannel.
 */
package com.bj.zchj.app.dynamic.widget.sv;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zchj.app.dynamic.widget.sv.adapter.StyleAdapter;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 频道管理：按组显示频道，第 0 组是“我的频道”，其余组是可添加的频道。
 * Tapping a channel of another group moves it into my channels. In edit mode (the 编辑 label
 * beside the first title) tapping one of my non-fixed channels sends it back to the group it came
 * from (Channel.getChannelBelong()); 完成 ends editing and reports my channels. The first
 * channelFixedCount channels of my channels cannot move.
 */
public class ChannelView extends ScrollView {

    /** What happens to the channels. */
    public interface OnChannelListener2 {
        void channelItemClick(int position, Channel channel);

        void channelEditStateItemClick(int position, Channel channel);

        void channelEditFinish(List<Channel> channelList);

        void channelEditStart();
    }

    private static final int COLUMNS = 4;

    private final LinearLayout mContent;
    private StyleAdapter<ViewHolder> mStyleAdapter;
    private OnChannelListener2 mOnChannelListener;
    /**
     * Parallel to mGroups: the name at index g titles group g.
     */
    private final List<String> mGroupNames = new ArrayList<>();
    /**
     * Copies of the adapter's lists, so moves reorder these lists and not the adapter's; the
     * Channel objects themselves are shared.
     */
    private final List<List<Channel>> mGroups = new ArrayList<>();
    private int mFixedCount;
    private boolean mEditing;
    /**
     * Set by every move and read through isChange.
     */
    private boolean mChanged;
    /**
     * Recreated by each build, so it always refers to the label currently on screen.
     */
    private TextView mEditLabel;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(15);
        mContent.setPadding(pad, 0, pad, pad);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** How many of my channels (from the first) cannot be moved. */
    public void setChannelFixedCount(int fixedCount) {
        mFixedCount = fixedCount;
        // Before an adapter is set there is nothing to rebuild, and the first build uses the
        // stored count.
        if (mStyleAdapter != null) {
            build();
        }
    }

    @SuppressWarnings("unchecked")
    public void setStyleAdapter(StyleAdapter<? extends ViewHolder> styleAdapter) {
        // This unchecked cast works because the adapter is used only through ViewHolder, which
        // every holder type extends.
        mStyleAdapter = (StyleAdapter<ViewHolder>) styleAdapter;
        mGroupNames.clear();
        mGroups.clear();
        LinkedHashMap<String, List<Channel>> data = styleAdapter.getChannelData();
        if (data != null) {
            // The LinkedHashMap's insertion order gives the group order, so its first key must be
            // my channels.
            for (String name : data.keySet()) {
                mGroupNames.add(name);
                List<Channel> channels = data.get(name);
                // A null group becomes an empty list so that group indexes stay aligned with the
                // names.
                mGroups.add(channels == null ? new ArrayList<Channel>() : new ArrayList<>(channels));
            }
        }
        build();
    }

    public void setOnChannelListener(OnChannelListener2 listener) {
        mOnChannelListener = listener;
    }

    /** Whether any channel moved since the data was set. */
    public boolean isChange() {
        return mChanged;
    }

    public List<Channel> getMyChannel() {
        return mGroups.isEmpty() ? new ArrayList<Channel>() : new ArrayList<>(mGroups.get(0));
    }

    /** The channels of every other group, in display order. */
    public List<Channel> getOtherChannel() {
        List<Channel> others = new ArrayList<>();
        for (int i = 1; i < mGroups.size(); i++) {
            others.addAll(mGroups.get(i));
        }
        return others;
    }

    private void build() {
        // Every view is discarded and recreated, so the group and position each click listener
        // captures always match the current lists.
        mContent.removeAllViews();
        for (int g = 0; g < mGroups.size(); g++) {
            mContent.addView(titleRow(g));
            GridLayout grid = new GridLayout(getContext());
            List<Channel> channels = mGroups.get(g);
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                ViewHolder holder = mStyleAdapter.createStyleView(grid, channel.getName());
                ChannelAttr attr = new ChannelAttr();
                attr.type = ChannelAttr.CHANNEL;
                attr.groupIndex = g;
                // The item's column and row in its grid; for example, position 5 is column 1, row
                // 1.
                attr.coordinate = new PointF(i % COLUMNS, i / COLUMNS);
                attr.channel = channel;
                holder.itemView.setTag(attr);
                style(holder, g, i, channel);
                final int group = g;
                final int position = i;
                holder.itemView.setOnClickListener(v -> onChannelClick(group, position));
                grid.addView(holder.itemView);
            }
            mContent.addView(grid);
        }
    }

    private void style(ViewHolder holder, int group, int position, Channel channel) {
        // Order matters here. A fixed channel of mine keeps the fixed look even in edit mode, the
        // edit look applies only to my channels, and in other cases isSelect decides between
        // focused and normal.
        if (group == 0 && position < mFixedCount) {
            mStyleAdapter.setFixedStyle(holder);
        } else if (group == 0 && mEditing) {
            mStyleAdapter.setEditStyle(holder);
        } else if (channel.isSelect()) {
            mStyleAdapter.setFocusedStyle(holder);
        } else {
            mStyleAdapter.setNormalStyle(holder);
        }
    }

    private View titleRow(int group) {
        RelativeLayout row = new RelativeLayout(getContext());
        row.setPadding(0, dp(15), 0, dp(10));
        TextView title = new TextView(getContext());
        title.setText(mGroupNames.get(group));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF141E32);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Titles carry a TITLE attr with their group, matching the CHANNEL attrs set on items.
        title.setTag(titleAttr(group));
        row.addView(title);
        // Only my channels get the edit label, and its text follows mEditing at build time.
        if (group == 0) {
            mEditLabel = new TextView(getContext());
            mEditLabel.setText(mEditing ? "完成" : "编辑");
            mEditLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mEditLabel.setTextColor(0xFF439AFF);
            mEditLabel.setOnClickListener(v -> toggleEdit());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            row.addView(mEditLabel, lp);
        }
        return row;
    }

    private static ChannelAttr titleAttr(int group) {
        ChannelAttr attr = new ChannelAttr();
        attr.type = ChannelAttr.TITLE;
        attr.groupIndex = group;
        return attr;
    }

    private void toggleEdit() {
        mEditing = !mEditing;
        // The view is rebuilt before the listener is told, so the new styles and label are already
        // in place; channelEditFinish receives a copy of my channels.
        build();
        if (mOnChannelListener == null) {
            return;
        }
        if (mEditing) {
            mOnChannelListener.channelEditStart();
        } else {
            mOnChannelListener.channelEditFinish(getMyChannel());
        }
    }

    private void onChannelClick(int group, int position) {
        Channel channel = mGroups.get(group).get(position);
        if (group == 0) {
            // Outside edit mode a tap on one of my channels is only reported; nothing moves.
            if (!mEditing) {
                if (mOnChannelListener != null) {
                    mOnChannelListener.channelItemClick(position, channel);
                }
                return;
            }
            if (position < mFixedCount) {
                return;
            }
            // The listener hears the tap with the position from before the move.
            if (mOnChannelListener != null) {
                mOnChannelListener.channelEditStateItemClick(position, channel);
            }
            int back = channel.getChannelBelong();
            // An origin outside the other groups falls back to group 1; for example, with three
            // groups an origin of 5 goes to group 1. With only one group, Math.min(1, 0) is 0 and
            // the channel stays where it is.
            if (back <= 0 || back >= mGroups.size()) {
                back = Math.min(1, mGroups.size() - 1);
            }
            if (back <= 0) {
                return;
            }
            mGroups.get(0).remove(position);
            // The returning channel goes to the front of its group.
            mGroups.get(back).add(0, channel);
        } else {
            mGroups.get(group).remove(position);
            // Recording the source group lets a later edit send the channel back there. This move
            // works whether or not edit mode is on.
            channel.setChannelBelong(group);
            // Added channels go to the end of my channels.
            mGroups.get(0).add(channel);
        }
        mChanged = true;
        build();
    }

    private int dp(int value) {
        // Converts dp to pixels using the current display density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A grid of equal cells, COLUMNS per row. */
    private static class GridLayout extends ViewGroup {

        /**
         * 10dp in pixels, used between columns and between rows.
         */
        private final int mGap;

        GridLayout(Context context) {
            super(context);
            mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 330px width minus three 10px gaps gives (330 - 30) / 4 = 75px cells; any
            // remainder from the division is left at the right edge.
            int cell = (width - (COLUMNS - 1) * mGap) / COLUMNS;
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // All rows are measured as tall as the tallest child.
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // Rounds up: 5 items need 2 rows and a height of 2 * rowHeight plus one gap, while no
            // items give a height of 0.
            int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
            setMeasuredDimension(width, rows == 0 ? 0 : rows * rowHeight + (rows - 1) * mGap);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cell = (r - l - (COLUMNS - 1) * mGap) / COLUMNS;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = (i % COLUMNS) * (cell + mGap);
                // Each child's row offset uses its own measured height plus the gap.
                int top = (i / COLUMNS) * (child.getMeasuredHeight() + mGap);
                child.layout(left, top, left + cell, top + child.getMeasuredHeight());
            }
        }
    }
}
