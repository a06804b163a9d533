/*
 * Backs a two-level expandable industry picker: each group is an IndustryEntity.RowsBean, and its
 * children are that row's ChildrenBean list. A second list of hint strings runs in step with the
 * groups by index and decides how a group row is drawn. A non-empty hint gives the group an
 * expand/collapse arrow. An empty hint turns the group into a checkable row whose icon becomes a
 * check mark. Selection is read only from each bean's isCheck flag, so callers change the flags
 * and then call setData or notifyDataSetChanged to redraw.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

/**
 * 功能: 类说明选择行业适配器
 */
public class SelectIndustryAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to resolve text colors when rows are bound.
     */
    private Context mContext;
    private List<IndustryEntity.RowsBean> mRowsBeanList;
    private LayoutInflater inflater;
    /**
     * Indexed by group position, so it must hold at least as many entries as mRowsBeanList; an
     * empty entry marks a group that is drawn as a checkable row instead of an expandable one.
     */
    private List<String> groupHintString;

    public SelectIndustryAdapter(final Context mContext, final List<IndustryEntity.RowsBean> mRowsBeanList, List<String> groupHintString) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mRowsBeanList = mRowsBeanList;
        this.groupHintString = groupHintString;
    }

    /**
     * Swaps both lists together before redrawing, keeping each hint aligned with the group at the
     * same index.
     */
    public void setData(List<IndustryEntity.RowsBean> mRowsBeanList, List<String> groupHintString) {
        this.mRowsBeanList = mRowsBeanList;
        this.groupHintString = groupHintString;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mRowsBeanList == null ? 0 : mRowsBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no children, so the list never asks
        // for child rows under it.
        return mRowsBeanList.get(groupPosition).getChildren() == null ? 0 : mRowsBeanList.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mRowsBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mRowsBeanList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, so a child's id is unique only within its own
        // group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //当item对应的组展开时返回true
        GroupViewHolder groupViewHolder = null;
        // Inflates and caches a holder only for a fresh view; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_select_industry_partent_item, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_big_industry_name = (TextView) convertView.findViewById(R.id.tv_big_industry_name);
            groupViewHolder.tv_industry_name_example = (TextView) convertView.findViewById(R.id.tv_industry_name_example);
            groupViewHolder.iv_expand_icon = (ImageView) convertView.findViewById(R.id.iv_expand_icon);
            groupViewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_big_industry_name.setText(mRowsBeanList.get(groupPosition).getText());
        groupViewHolder.tv_industry_name_example.setText(groupHintString.get(groupPosition));
        // Made visible first because the unchecked branch below may have hidden this icon when the
        // view last showed another group.
        groupViewHolder.iv_expand_icon.setVisibility(View.VISIBLE);
        // Collapsed rows keep their divider and show the down arrow; expanded rows show the up
        // arrow and, only when they have a hint, hide the divider.
        if (!isExpanded) {
            groupViewHolder.view_line.setVisibility(View.VISIBLE);
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_unroll_down);
        } else {
            if (!StringUtils.isEmpty(groupHintString.get(groupPosition))) {
                groupViewHolder.view_line.setVisibility(View.INVISIBLE);
            }
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_close_up);
        }
        // Runs after the arrow logic, so for a group with an empty hint the check icon replaces
        // the arrow. Checked rows show it with the 439AFF text color; unchecked rows use the
        // 141E32 color and make the icon invisible, which keeps its space in the layout. Groups
        // with a hint match neither branch.
        if (mRowsBeanList.get(groupPosition).isCheck() && StringUtils.isEmpty(groupHintString.get(groupPosition))) {
            groupViewHolder.tv_big_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_check);
            groupViewHolder.iv_expand_icon.setVisibility(View.VISIBLE);
        } else if (!mRowsBeanList.get(groupPosition).isCheck() && StringUtils.isEmpty(groupHintString.get(groupPosition))) {
            groupViewHolder.tv_big_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_check);
            groupViewHolder.iv_expand_icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_select_industry_child_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_small_industry_name = (TextView) convertView.findViewById(R.id.tv_small_industry_name);
            childViewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            childViewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Hides the divider under the last child of a group.
        if (isLastChild) {
            childViewHolder.view_line.setVisibility(View.GONE);
        }
        // Assumes a non-null children list, which holds for any child position the list asks for,
        // since getChildrenCount reports 0 otherwise.
        IndustryEntity.RowsBean.ChildrenBean childrenBean = mRowsBeanList.get(groupPosition).getChildren().get(childPosition);
        childViewHolder.tv_small_industry_name.setText(childrenBean.getText());

        // Checked children get the 439AFF color and a visible check; all others get 141E32 with
        // the check invisible, so both states are rewritten on every bind.
        if (childrenBean.isCheck()) {
            childViewHolder.tv_small_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            childViewHolder.iv_check.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.tv_small_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
            childViewHolder.iv_check.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts clicks; the handler set on the list decides what a click does.
        return true;
    }

    /**
     * Caches a group row's views so findViewById runs once per inflated view.
     */
    public class GroupViewHolder {
        public TextView tv_big_industry_name;
        public TextView tv_industry_name_example;
        public ImageView iv_expand_icon;
        public View view_line;
    }

    public class ChildViewHolder {
        public TextView tv_small_industry_name;
        public ImageView iv_check;
        public View view_line;
    }
}
