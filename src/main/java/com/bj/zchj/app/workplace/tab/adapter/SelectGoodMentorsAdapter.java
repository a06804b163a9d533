/*
 * RecyclerView adapter that shows one string per card. Each row inflates the mentor card layout,
 * and a ViewHolder caches its logo and title views. Binding writes the string at the row's
 * position into the title, and each item id is simply the row position.
 */
package com.bj.zchj.app.workplace.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.workplace.R;

import java.util.List;

/**
 * 选择好导师适配器
 */
public class SelectGoodMentorsAdapter extends RecyclerView.Adapter<SelectGoodMentorsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stored by reference; the row count and the titles both come straight from this list.
     */
    private List<String> mList;

    public SelectGoodMentorsAdapter(Context mContext, List<String> mList) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public SelectGoodMentorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.workplace_select_good_mentors, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectGoodMentorsAdapter.ViewHolder holder, int position) {
        String data = mList.get(position);
        // Index 1 of WorkPlaceFragment's list is the second string, so the second card shows that
        // string as its title.
        holder.mentorTitle.setText(data);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the two card views once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mentorLogo;
        private TextView mentorTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mentorLogo = (ImageView) itemView.findViewById(R.id.iv_mentor_logo);
            mentorTitle = (TextView) itemView.findViewById(R.id.tv_mentor_title);
        }
    }
}
