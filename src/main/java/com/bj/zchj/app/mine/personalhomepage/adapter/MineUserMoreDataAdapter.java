/*
 * Produces one row per entry in a certificate list, inflated from mine_item_user_more_data with a
 * name and a content text. getCount follows the list size and setData swaps the list and redraws.
 * Every row displays the same fixed name and content strings, whatever the entry at its position
 * holds.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;

import java.util.List;

public class MineUserMoreDataAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PersonalHomePageEntity.CertListBean> mCertListBeansList;

    /**
     * The list is kept as given, and a null list is allowed because getCount treats it as empty.
     */
    public MineUserMoreDataAdapter(Context mContext, List<PersonalHomePageEntity.CertListBean> mCertListBeansList) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mCertListBeansList = mCertListBeansList;
    }


    /**
     * Replaces the backing list and redraws the rows.
     */
    public void setData(List<PersonalHomePageEntity.CertListBean> mCertListBeansList) {
        this.mCertListBeansList = mCertListBeansList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never reads from it.
        return mCertListBeansList == null ? 0 : mCertListBeansList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCertListBeansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreDataViewHolder mViewHolder = null;
        // A new row is inflated only when there is no recycled view. Otherwise the holder is taken
        // from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item_user_more_data, null);
            mViewHolder = new MoreDataViewHolder();
            mViewHolder.tv_data_name = convertView.findViewById(R.id.tv_data_name); //资料名称
            mViewHolder.tv_data_content = convertView.findViewById(R.id.tv_data_content); //资料内容
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MoreDataViewHolder) convertView.getTag();
        }
        // 获取数据源
        PersonalHomePageEntity.CertListBean certListBean = mCertListBeansList.get(position);

        // The same two strings are written on every row, recycled or not.
        mViewHolder.tv_data_name.setText("家乡");
        mViewHolder.tv_data_content.setText("内容");
        return convertView;
    }

    /**
     * Caches the name and content views of a row.
     */
    public class MoreDataViewHolder {
        private TextView tv_data_name; //资料名称
        private TextView tv_data_content; //资料内容
    }
}
