/*
 * Feeds a two-level industry list to an ExpandableListView. Each group is a RowsBean and its rows
 * are that bean's children. groupHintString is a parallel list holding one hint per group. A group
 * whose hint is empty is drawn as a choosable item with a check mark instead of an expand arrow.
 * Check state is only read from the beans' isCheck flags and is never changed here, so the screen
 * that owns the list must set the flags and then call setData or notify to redraw.
 */
package com.bj.zchj.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;

import java.util.List;

/**
 * <pre>
 *      desc   : 二级列表适配器
 * </pre>
 */
public class SelectIndustryAdapter extends BaseExpandableListAdapter {


    private LayoutInflater inflater;
    /**
     * May be null, which gives zero groups. The child methods, however, assume it is non-null
     * whenever they are called.
     */
    private List<IndustryEntity.RowsBean> mRowsBeanList;
    /**
     * Indexed by groupPosition next to mRowsBeanList, so it must be at least as long as that list
     * or getGroupView throws.
     */
    private List<String> groupHintString;
    private Context mContext;


    public SelectIndustryAdapter(Context context, List<IndustryEntity.RowsBean> mRowsBeanList, List<String> groupHintString) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mRowsBeanList = mRowsBeanList;
        this.groupHintString = groupHintString;
    }

    /**
     * Replaces both lists at once so they stay aligned, then redraws.
     */
    public void setData(List<IndustryEntity.RowsBean> mRowsBeanList, List<String> groupHintString) {
        this.mRowsBeanList = mRowsBeanList;
        this.groupHintString = groupHintString;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {  //返回数据数量
        return mRowsBeanList == null ? 0 : mRowsBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {  //返回子数据数量
        // A group with null children reports 0 rows, so getChild and getChildView are never asked
        // for its rows.
        return mRowsBeanList.get(groupPosition).getChildren() == null ? 0 : mRowsBeanList.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {  //返回数据
        return mRowsBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {  //返回子数据
        // Reads straight through to the child bean; the position must be within the range given by
        // getChildrenCount.
        return mRowsBeanList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {  //返回组的位置
        // Ids are the positions themselves; a group id is its group index.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {  //返回子条目的位置
        // A child id is only its index within its own group, so children in different groups share
        // ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.login_select_industry_partent_item, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_big_industry_name = convertView.findViewById(R.id.tv_big_industry_name);
            groupViewHolder.tv_industry_name_example = convertView.findViewById(R.id.tv_industry_name_example);
            groupViewHolder.iv_expand_icon = convertView.findViewById(R.id.iv_expand_icon);
            groupViewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }
        groupViewHolder.tv_big_industry_name.setText(mRowsBeanList.get(groupPosition).getText());
        groupViewHolder.tv_industry_name_example.setText(groupHintString.get(groupPosition));
        // The icon is made visible first so that a recycled view hidden by an unchecked hint-less
        // group shows up again for other groups.
        groupViewHolder.iv_expand_icon.setVisibility(View.VISIBLE);
        // Collapsed groups show the divider and a down arrow. Expanded groups show an up arrow,
        // and hide the divider only when they have a hint.
        if (!isExpanded) {
            groupViewHolder.view_line.setVisibility(View.VISIBLE);
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_unroll_down);
        }else {
            if(!StringUtils.isEmpty(groupHintString.get(groupPosition)))
                groupViewHolder.view_line.setVisibility(View.INVISIBLE);
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_close_up);
        }

        /**
         * 没有提示文字的组本身作为可选项，显示勾选状态
         */
        if(mRowsBeanList.get(groupPosition).isCheck() && StringUtils.isEmpty(groupHintString.get(groupPosition))){
            // A checked hint-less group gets blue text, and the check icon takes the arrow's
            // place.
            groupViewHolder.tv_big_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_check);
            groupViewHolder.iv_expand_icon.setVisibility(View.VISIBLE);
        }else if(!mRowsBeanList.get(groupPosition).isCheck() && StringUtils.isEmpty(groupHintString.get(groupPosition))){
            // An unchecked hint-less group gets dark text, and the icon is hidden while still
            // holding the check image.
            groupViewHolder.tv_big_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
            groupViewHolder.iv_expand_icon.setImageResource(R.drawable.basic_icon_check);
            groupViewHolder.iv_expand_icon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewChildHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.login_select_industry_child_item, null);

            viewChildHolder = new ChildViewHolder();
            viewChildHolder.tv_small_industry_name =  convertView.findViewById(R.id.tv_small_industry_name);
            viewChildHolder.iv_check = convertView.findViewById(R.id.iv_check);
            viewChildHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewChildHolder);
        } else {
            viewChildHolder = (ChildViewHolder)convertView.getTag();
        }
        // The last child in a group hides its divider; all others show it.
        if(isLastChild){
            viewChildHolder.view_line.setVisibility(View.GONE);
        }else{
            viewChildHolder.view_line.setVisibility(View.VISIBLE);
        }
        IndustryEntity.RowsBean.ChildrenBean childrenBean = mRowsBeanList.get(groupPosition).getChildren().get(childPosition);
        viewChildHolder.tv_small_industry_name.setText(childrenBean.getText());
        // A checked child is drawn in blue with its check mark; an unchecked one is drawn dark
        // with the mark kept invisible so its space is still taken.
        if(childrenBean.isCheck()){
            viewChildHolder.tv_small_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            viewChildHolder.iv_check.setVisibility(View.VISIBLE);
        }else{
            viewChildHolder.tv_small_industry_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
            viewChildHolder.iv_check.setVisibility(View.INVISIBLE);
        }
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {  //子条目可以被选中
        return true;
    }

    /**
     * Keeps the looked-up views for a group row in the row's tag.
     */
    public class GroupViewHolder {
        public TextView tv_big_industry_name;
        public TextView tv_industry_name_example;
        public ImageView iv_expand_icon;
        public View view_line;
    }

    /**
     * Keeps the looked-up views for a child row in the row's tag.
     */
    public class ChildViewHolder {
        public TextView tv_small_industry_name;
        public ImageView iv_check;
        public View view_line;

    }
}
