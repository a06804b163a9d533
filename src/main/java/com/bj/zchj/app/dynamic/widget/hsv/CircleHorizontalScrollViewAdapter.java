/*
 * Supplies an Android adapter view with a horizontal list of circle entries, one row per
 * CircleInfoEntity in the given list. Each row shows a round logo image and the circle's name. A
 * row layout is inflated only when no recycled view is offered. Its ViewHolder is then stored in
 * the view's tag, so later binds reuse the looked-up child views instead of searching again.
 */
package com.bj.zchj.app.dynamic.widget.hsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;

import java.util.ArrayList;

/**
 * 横向圈子列表的Adapter
 */
public class CircleHorizontalScrollViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * Held by reference as passed in. Changes the owner makes to this list are what getCount and
     * getView read next time the adapter view asks.
     */
    private ArrayList<CircleInfoEntity> mList;
    
    public CircleHorizontalScrollViewAdapter(Context context, ArrayList<CircleInfoEntity> list){
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
        mList = list;
    }
    
    @Override
    public int getCount() {
        return mList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false applies the layout's own layout params
            // without adding the row, which the adapter view adds itself.
            convertView = mInflate.inflate(R.layout.dynamic_item_circle_list_headview, parent, false);
            viewHolder.mImg = (RoundImageView) convertView.findViewById(R.id.riv_circle_logo);
            viewHolder.mText = (TextView) convertView.findViewById(R.id.tv_circle_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CircleInfoEntity entity = mList.get(position);
        // The default icon is shown while the logo loads and also if loading fails.
        ImageLoader.getInstance()
                .load(entity.getImage())
                .placeholder(R.drawable.basic_icon_default)
                .error(R.drawable.basic_icon_default)
                .into(viewHolder.mImg);

        viewHolder.mText.setText(entity.getName());
        return convertView;
    }
    
    private class ViewHolder {
        RoundImageView mImg;
        TextView mText;
    }
}
