/*
 * RecyclerView adapter for the recommended small-talk cards. The row count follows the size of the
 * list passed in. Each row inflates the card layout, and a ViewHolder caches the card's image view
 * and five text views. Binding fills the five text views with literal strings, so every card shows
 * the same text and only the number of cards depends on the list.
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
 * 推荐小讲适配器
 */
public class RecommendSmallTalkAdapter extends RecyclerView.Adapter<RecommendSmallTalkAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stored by reference, not copied, so rows follow whatever the caller puts into this list once
     * the adapter is notified.
     */
    private List<String> mList;

    public RecommendSmallTalkAdapter(Context mContext, List<String> mList) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecommendSmallTalkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.workplace_recommend_small_talk, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendSmallTalkAdapter.ViewHolder holder, int position) {
        String data = mList.get(position);
        holder.tv_title_name.setText("如何创业");
        holder.tv_synopsis.setText("马爸爸的创业口诀");
        holder.tv_name_and_time.setText("马某 | 28分钟");
        holder.tv_address_and_industry.setText("江西省赣州市 互联网");
        holder.tv_join_number.setText("1000人参加");
    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, so an empty list shows no cards.
        return mList.size();
    }

    /**
     * Looks up each card's views once when the row is inflated, so binding does not search the
     * view tree again every time a row is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_logo;
        private TextView tv_title_name;
        private TextView tv_synopsis;
        private TextView tv_name_and_time;
        private TextView tv_address_and_industry;
        private TextView tv_join_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title_name = (TextView) itemView.findViewById(R.id.tv_title_name);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            tv_name_and_time = (TextView) itemView.findViewById(R.id.tv_name_and_time);
            tv_address_and_industry = (TextView) itemView.findViewById(R.id.tv_address_and_industry);
            tv_join_number = (TextView) itemView.findViewById(R.id.tv_join_number);
        }
    }
}
