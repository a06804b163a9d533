/*
 * Shows a flat single-choice list of occupations, each row bound from an IndustryEntity.RowsBean's
 * text and isCheck flag. Tapping a row rewrites isCheck on every item so only the tapped one is
 * true. The tap then reports that item's text and id to the registered OnSelectListener and
 * redraws all rows from the flags. The selection therefore lives in the beans, so the list given
 * to the constructor or to setData is changed in place.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.mine.R;

import java.util.List;

public class SelectOccupationAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndustryEntity.RowsBean> mList;
    private LayoutInflater inflater;

    public SelectOccupationAdapter(Context mContext, final List<IndustryEntity.RowsBean> mList) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setData(List<IndustryEntity.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OccupationViewHolder occupationViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_select_occupation_item, null);
            occupationViewHolder = new OccupationViewHolder();
            occupationViewHolder.rl_occupation = (RelativeLayout) convertView.findViewById(R.id.rl_occupation);
            occupationViewHolder.tv_occupation_name = (TextView) convertView.findViewById(R.id.tv_occupation_name);
            occupationViewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(occupationViewHolder);
        } else {
            occupationViewHolder = (OccupationViewHolder) convertView.getTag();
        }
        final IndustryEntity.RowsBean bean = mList.get(position);
        occupationViewHolder.tv_occupation_name.setText(bean.getText());
        // Resets color and check before applying isCheck, so a recycled view that last showed a
        // selected item does not carry that look over.
        occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
        occupationViewHolder.iv_check.setVisibility(View.INVISIBLE);
        if (bean.isCheck()) {
            occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            occupationViewHolder.iv_check.setVisibility(View.VISIBLE);
        }
        // Copied into a final local so the click lambda can capture it.
        final OccupationViewHolder holder = occupationViewHolder;
        occupationViewHolder.rl_occupation.setOnClickListener(v -> {

            // Example: with three items and position 1 tapped, the flags become false, true,
            // false, and the listener is called once with item 1's text and id.
            for (int i = 0; i < mList.size(); i++) {
                if( i ==  position){
                    holder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
                    holder.iv_check.setVisibility(View.VISIBLE);
                    mList.get(i).setCheck(true);
                    // Called without a null check, so setOnSelectListener must run before any row
                    // can be tapped.
                    mOnSelectListener.onSelectClick(bean.getText(), bean.getId());
                }else {
                    holder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
                    holder.iv_check.setVisibility(View.INVISIBLE);
                    mList.get(i).setCheck(false);
                }
            }
            // Redraws every row from the updated flags, which is what finally shows the new single
            // selection across the list.
            notifyDataSetChanged();

        });

        return convertView;
    }

    public class OccupationViewHolder {
        public RelativeLayout rl_occupation;
        public TextView tv_occupation_name;
        public ImageView iv_check;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Set through setOnSelectListener and called on each row tap.
     */
    private OnSelectListener mOnSelectListener;

    /**
     * Receives the tapped row's display text and id.
     */
    public interface OnSelectListener {

        void onSelectClick(String industryName, String industryId);
    }
}
