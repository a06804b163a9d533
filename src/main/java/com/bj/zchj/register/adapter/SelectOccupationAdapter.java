/*
 * Fills a flat list of occupations from RowsBean entries and draws the checked entry in blue with
 * a check mark. Tapping a row makes it the only checked bean in the list, reports that bean's text
 * and id to the registered OnSelectListener, and redraws every row. The listener is called without
 * a null check, so setOnSelectListener must run before the first tap.
 */
package com.bj.zchj.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.login.R;

import java.util.List;

/**
 * <pre>
 *      desc   : 职业选择列表适配器
 * </pre>
 */
public class SelectOccupationAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * May be null, which gives a count of 0; the click handler assumes it is non-null.
     */
    private List<IndustryEntity.RowsBean> mList;
    private Context mContext;
    private OnSelectListener mOnSelectListener;


    public SelectOccupationAdapter(Context context, List<IndustryEntity.RowsBean> mList) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Replaces the list, and with it all check flags, then redraws.
     */
    public void setData(List<IndustryEntity.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener){
        mOnSelectListener = onSelectListener;
    }

    @Override
    public int getCount() {  //返回数据数量
        return mList == null ? 0 : mList.size();
    }


    @Override
    public Object getItem(int position) {  //返回数据
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {  //返回条目的位置
        return position;
    }

    /**
     * Reuses convertView through the holder in its tag. A new click listener is attached on every
     * bind, so it always captures the current position and bean.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OccupationViewHolder occupationViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.login_select_occupation_item, null);

            occupationViewHolder = new OccupationViewHolder();
            occupationViewHolder.rl_occupation = convertView.findViewById(R.id.rl_occupation);
            occupationViewHolder.tv_occupation_name =  convertView.findViewById(R.id.tv_occupation_name);
            occupationViewHolder.iv_check = convertView.findViewById(R.id.iv_check);
            convertView.setTag(occupationViewHolder);
        } else {
            occupationViewHolder = (OccupationViewHolder)convertView.getTag();
        }
        IndustryEntity.RowsBean rowsBean = mList.get(position);
        occupationViewHolder.tv_occupation_name.setText(rowsBean.getText());

        // Resets to the unchecked look before applying isCheck, because a reused view may still
        // show the previous row's check.
        occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
        occupationViewHolder.iv_check.setVisibility(View.INVISIBLE);
        if(rowsBean.isCheck()){
            occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
            occupationViewHolder.iv_check.setVisibility(View.VISIBLE);
        }

        occupationViewHolder.rl_occupation.setOnClickListener(v -> {
            // Walks the whole list so that exactly one flag stays true. With three rows and a tap
            // on index 1, the flags become false, true, false, and the listener fires once with
            // row 1's text and id.
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_439AFF));
                    occupationViewHolder.iv_check.setVisibility(View.VISIBLE);
                    mList.get(i).setCheck(true);
                    mOnSelectListener.onSelectClick(rowsBean.getText(),rowsBean.getId());
                } else {
                    occupationViewHolder.tv_occupation_name.setTextColor(mContext.getResources().getColor(R.color.basic_theme_text_color_141E32));
                    occupationViewHolder.iv_check.setVisibility(View.INVISIBLE);
                    mList.get(i).setCheck(false);
                }
            }
            // Redraws every row from the flags just set, which decides the final look of all rows.
            notifyDataSetChanged();
        });

        return convertView;
    }


    /**
     * Keeps the looked-up views for a row in the row's tag.
     */
    public class OccupationViewHolder {

        public RelativeLayout rl_occupation;
        public TextView tv_occupation_name;
        public ImageView iv_check;
    }

    /**
     * Receives the chosen occupation's display text and id on each tap, including a tap on a row
     * that is already checked.
     */
    public interface OnSelectListener {
        void onSelectClick(String name,String id);
    }
}
