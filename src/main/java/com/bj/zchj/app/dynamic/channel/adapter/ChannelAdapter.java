/*
 * Supplies ChannelView with grouped channel data and with the look of each channel chip in each
 * state. The view asks createStyleView for one holder per item title, then applies one of the four
 * style setters depending on whether the chip is shown normally, is fixed, is in edit mode or has
 * focus. The map given to the constructor is handed back as is by getChannelData, so its insertion
 * order decides the group order.
 */
package com.bj.zchj.app.dynamic.channel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.widget.sv.ViewHolder;
import com.bj.zchj.app.dynamic.widget.sv.adapter.BaseStyleAdapter;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.LinkedHashMap;
import java.util.List;

public class ChannelAdapter extends BaseStyleAdapter<ChannelAdapter.MyViewHolder> {
    /**
     * Group title mapped to that group's channels; LinkedHashMap iterates in insertion order,
     * which is the order the groups are shown in.
     */
    private LinkedHashMap<String, List<Channel>> data;

    public ChannelAdapter(LinkedHashMap<String, List<Channel>> data) {
        this.data = data;
    }

    @Override
    public MyViewHolder createStyleView(ViewGroup parent, String item) {
        // With a null root the parent only supplies the Context, so the layout's own root
        // LayoutParams are not applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_item_channel, null);
        MyViewHolder holder = new MyViewHolder(view);
        holder.tv.setText(item);
        return holder;
    }

    @Override
    public LinkedHashMap<String, List<Channel>> getChannelData() {
        return data;
    }

    @Override
    public void setNormalStyle(MyViewHolder viewHolder) {
        viewHolder.tv.setBackgroundResource(R.drawable.basic_shape_bg_f5f6f6_radius_6);
        // INVISIBLE rather than GONE keeps the delete icon's space, so chips keep the same size
        // when switching into or out of edit mode.
        viewHolder.iv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setFixedStyle(MyViewHolder viewHolder) {
        // The fixed style greys the text and leaves the delete icon as it was.
        viewHolder.tv.setTextColor(ResUtils.getColor(R.color.basic_6E7686));
        viewHolder.tv.setBackgroundResource(R.drawable.basic_shape_bg_f5f6f6_radius_6);
    }

    @Override
    public void setEditStyle(MyViewHolder viewHolder) {
        viewHolder.tv.setBackgroundResource(R.drawable.basic_shape_bg_f5f6f6_radius_6);
        viewHolder.iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFocusedStyle(MyViewHolder viewHolder) {
        viewHolder.tv.setBackgroundResource(R.drawable.basic_shape_bg_f5f6f6_radius_6);
    }

    /**
     * Holds the chip label and its delete icon, both looked up once at construction.
     */
    class MyViewHolder extends ViewHolder {
        TextView tv;
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_channel);
            iv = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}
