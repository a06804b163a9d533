/*
 * Feeds a ListView from a list of RowsBean rows. Each row view shows getText() and is styled by
 * isSelected(). updateCityList swaps in a new list and refreshes, so one adapter serves successive
 * levels. A null list becomes an empty one, so getCount returns 0 instead of failing.
 */
package com.bj.zchj.app.basic.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.entities.BaseCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择省/市/区弹窗的列表适配器：每行显示地区名，选中的一行用主题色加粗显示。
 * The list is shown as given (not copied), so flags set on its rows show after notifyDataSetChanged.
 */
public class BottomSelectCityAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not final because updateCityList replaces it; it is never null after construction.
     */
    private List<BaseCityEntity.RowsBean> mList;

    public BottomSelectCityAdapter(Context context, List<BaseCityEntity.RowsBean> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<BaseCityEntity.RowsBean>() : list;
    }

    /**
     * 换成另一级的列表并刷新
     */
    public void updateCityList(List<BaseCityEntity.RowsBean> list) {
        this.mList = list == null ? new ArrayList<BaseCityEntity.RowsBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BaseCityEntity.RowsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a row across updateCityList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is offered for reuse; the ViewHolder kept in its
        // tag saves repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_item_bottom_select_city, parent, false);
            holder = new ViewHolder();
            holder.tv_city_name = convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseCityEntity.RowsBean rowsBean = getItem(position);
        holder.tv_city_name.setText(rowsBean.getText());
        boolean selected = rowsBean.isSelected();
        // Colour and typeface are set in both branches, because a reused view may still carry the
        // selected style of its previous row.
        holder.tv_city_name.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.basic_theme_text_color_439AFF : R.color.basic_theme_text_color_141E32));
        holder.tv_city_name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_city_name;
    }
}
