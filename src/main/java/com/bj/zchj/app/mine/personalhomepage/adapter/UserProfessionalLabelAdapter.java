/*
 * Binds a list of user label entries to rows that show the label name and a delete control.
 * Tapping the delete control removes nothing here. It passes the entry's otherFlagId and row
 * position to the registered OnDeleteUserLabelListener. Any removal has to happen in the caller,
 * which can then pass the new list to setData.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

public class UserProfessionalLabelAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<UserFlagDataEntity.RowsBean> mRowsBeanList;

    public UserProfessionalLabelAdapter(final Context context, final List<UserFlagDataEntity.RowsBean> rowsBeanList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mRowsBeanList = rowsBeanList;
    }

    public void setData(final List<UserFlagDataEntity.RowsBean> rowsBeanList) {
        this.mRowsBeanList = rowsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        PopupWindowViewHolder videoItemViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item_professional_label, null);
            videoItemViewHolder = new PopupWindowViewHolder();
            videoItemViewHolder.ll_is_delete = (LinearLayout) convertView.findViewById(R.id.ll_is_delete);
            videoItemViewHolder.tv_label_name = (TextView) convertView.findViewById(R.id.tv_label_name);
            convertView.setTag(videoItemViewHolder);
        } else {
            videoItemViewHolder = (PopupWindowViewHolder) convertView.getTag();
        }

        final UserFlagDataEntity.RowsBean bean = mRowsBeanList.get(position);

        // Rows whose flag name is empty hide the label text entirely, leaving only the delete
        // control.
        if (!StringUtils.isEmpty(bean.getFlagName())) {
            videoItemViewHolder.tv_label_name.setVisibility(View.VISIBLE);
            videoItemViewHolder.tv_label_name.setText(bean.getFlagName());
        } else {
            videoItemViewHolder.tv_label_name.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so it captures this row's bean and position rather
        // than those of the item the recycled view showed before.
        videoItemViewHolder.ll_is_delete.setOnClickListener(v -> {
            // 防多次点击
            if (ClickUtils.isClick() && mOnDeleteUserLabelListener != null) {
                // Fires only when ClickUtils.isClick allows it and a listener is registered, so
                // taps before setOnLabelSelectChangeListener are ignored.
                mOnDeleteUserLabelListener.onLabelClick(bean.getOtherFlagId(), position);
            }
        });

        return convertView;
    }

    /**
     * Holds one inflated row's views; stored in the view's tag for reuse.
     */
    public class PopupWindowViewHolder {
        private TextView tv_label_name;
        private LinearLayout ll_is_delete;
    }

    private OnDeleteUserLabelListener mOnDeleteUserLabelListener;

    public void setOnLabelSelectChangeListener(OnDeleteUserLabelListener onDeleteUserLabelListener) {
        this.mOnDeleteUserLabelListener = onDeleteUserLabelListener;
    }

    /**
     * Receives the otherFlagId of the entry to delete and its position in the current list.
     */
    public interface OnDeleteUserLabelListener {
        void onLabelClick(String otherFlagId, int position);
    }

}
