/*
 * Lists label groups, each row showing a group name over a LabelsView of child labels. Tapping a
 * label toggles it and reports the caller's shared list of selected flag IDs. Each child's "1"/"0"
 * isChecked string drives its selected look when drawn. On click the adapter updates that string,
 * the view state and mChangeLabelList together, then passes the list to the registered listener.
 * setData swaps both lists and redraws.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.zchj.app.basic.widget.viewgroup.LabelsView;
import com.bj.zchj.app.entities.mine.AddProfessionalLabelEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

public class AddProfessionalLabelAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<AddProfessionalLabelEntity.RowsBean> mRowsBeanList;
    /**
     * Selected flag IDs, shared with the caller. Clicks change this list in place rather than a
     * copy.
     */
    private List<String> mChangeLabelList;

    /**
     * Must be set before any label is clicked while mChangeLabelList is non-null, because the
     * click handler calls it without a null check.
     */
    private OnLabelSelectChangeListener mOnLabelSelectChangeListener;

    public AddProfessionalLabelAdapter(Context mContext, List<AddProfessionalLabelEntity.RowsBean> mRowsBeanList, List<String> mChangeLabelList) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mRowsBeanList = mRowsBeanList;
        this.mChangeLabelList = mChangeLabelList;
    }

    /**
     * Replaces both the groups and the selected-ID list, then redraws every row.
     */
    public void setData(List<AddProfessionalLabelEntity.RowsBean> mRowsBeanList, List<String> mChangeLabelList){
        this.mRowsBeanList = mRowsBeanList;
        this.mChangeLabelList = mChangeLabelList;
        notifyDataSetChanged();
    }


    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener mOnLabelSelectChangeListener){
        this.mOnLabelSelectChangeListener = mOnLabelSelectChangeListener;
    }

    @Override
    public int getCount() {
        // A null group list yields zero rows, so getView is never reached with null data.
        return mRowsBeanList == null ? 0 : mRowsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRowsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupWindowViewHolder mViewHolder = null;
        // Inflates a new row only when no recycled view is given. Otherwise it reuses the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item_add_professional_label, null);
            mViewHolder = new PopupWindowViewHolder();
            mViewHolder.tv_parent_flag_name = convertView.findViewById(R.id.tv_parent_flag_name);
            mViewHolder.labels_view = convertView.findViewById(R.id.labels_view);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (PopupWindowViewHolder) convertView.getTag();
        }
        // 获取数据源
        AddProfessionalLabelEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        //初始化获取到的数据
        if (!StringUtils.isEmpty(rowsBean.getFlagName())) {
            // Set explicitly both ways, because a recycled row may still carry the visibility of
            // an earlier group.
            mViewHolder.tv_parent_flag_name.setVisibility(View.VISIBLE);
            mViewHolder.tv_parent_flag_name.setText(rowsBean.getFlagName());
        } else {
            mViewHolder.tv_parent_flag_name.setVisibility(View.GONE);
        }
        //设置标签相关属性
        mViewHolder.labels_view.setLabels(rowsBean.getChildren(), (labelView, labelIndex, label) -> {
            // Restores each label's selected state from isChecked, which must be non-null for
            // equals to run. The returned flag name is the text the label shows.
            if (label.getIsChecked().equals("1")) {
                labelView.setSelected(true);
            } else {
                labelView.setSelected(false);
            }
            return label.getFlagName();
        });

        mViewHolder.labels_view.setOnLabelClickListener((labelView, dataObject, labelIndex) -> {
            //选中后改变相关的状态
            AddProfessionalLabelEntity.RowsBean.ChildrenBean childrenBean = (AddProfessionalLabelEntity.RowsBean.ChildrenBean) dataObject;
            // Toggle by flag ID. If the clicked ID is already in the list it is removed and set to
            // "0". Otherwise it is appended and set to "1". For example, with ["12"], clicking 12
            // gives [] and clicking 7 gives ["12","7"]. The listener then receives the list. When
            // mChangeLabelList is null, the click does nothing.
            if (mChangeLabelList != null) {
                boolean isNumber = false;
                for (int index = 0; index < mChangeLabelList.size(); index++) {
                    if (mChangeLabelList.get(index).equals(childrenBean.getFlagId())) {
                        mChangeLabelList.remove(index);
                        childrenBean.setIsChecked("0");  //“0”：不选中 “1”:选中
                        labelView.setSelected(false);  //不选中
                        isNumber = true;
                    }
                }
                //说明该项未被选中
                if (!isNumber) {
                    mChangeLabelList.add(childrenBean.getFlagId());
                    childrenBean.setIsChecked("1");
                    labelView.setSelected(true); //选中
                }
                //将结果返给上一层
                mOnLabelSelectChangeListener.onSelectChange(mChangeLabelList);
            }
        });

        return convertView;
    }

    /**
     * Caches the two child views of a row, stored in the row's tag.
     */
    public class PopupWindowViewHolder {
        private TextView tv_parent_flag_name;
        private LabelsView labels_view;

    }

    public interface OnLabelSelectChangeListener {
        void onSelectChange(List<String> mChangeLabelAdapterList);
    }

}
