/*
 * Binds a list of strings into expert-recommendation rows of a RecyclerView, inflating one row
 * layout per holder and filling every row with the same literal texts and visibility flags. Only
 * the list size matters: it sets the row count, and the string at each position does not change
 * what is shown. A tap on the row is forwarded to onItem and a tap on the price text to onAsk,
 * each with the bound position, through the single listener stored by setOnClickListener. That
 * listener must be set before the user taps, since both handlers call it directly.
 */
package com.bj.zchj.app.workplace.industryasked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.workplace.R;

import java.util.List;

public class ExpertsRecommendAdapter extends RecyclerView.Adapter<ExpertsRecommendAdapter.ViewHolder> {

    /**
     * Callbacks the host implements: onItem for a tap anywhere on the row, onAsk for a tap on the
     * price text; both receive the tapped view and the position the row was bound at.
     */
    public interface OnClickListener {
        void onItem(View v, int position);

        void onAsk(View v, int position);


    }

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list object itself, so getItemCount follows later changes to it, though
     * rows only redraw after the adapter is notified.
     */
    private List<String> mList;
    public OnClickListener mOnClickListener;

    public ExpertsRecommendAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets its own inflated copy of the same row layout; viewType is not
        // consulted, so all rows share one layout.
        View view = mInflater.inflate(R.layout.workplace_experts_recommend, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String data = mList.get(position);

        // The anonymous listener captures the final position parameter, so a tap reports the
        // position this holder was last bound at.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItem(v, position);

            }
        });

        // Every row receives these same literal texts, and the badge, authentication icon,
        // influence and response-time views are forced visible, so a recycled row never keeps a
        // hidden state from an earlier bind.
        holder.tv_expert_name.setText("张三");
        holder.tv_is_expert.setVisibility(View.VISIBLE);
        holder.tv_company_and_position.setText("公司名·职位");
        holder.iv_is_authentication.setVisibility(View.VISIBLE);
        holder.tv_address_and_industry.setText("省市 行业");
        holder.tv_effect.setText("影响力：869");
        holder.tv_effect.setVisibility(View.VISIBLE);
        holder.tv_average_response_time.setText("平均回应时间：15分钟");
        holder.tv_average_response_time.setVisibility(View.VISIBLE);
        holder.tv_answer_number.setText("1024 回答");
        holder.tv_listen_number.setText("990 收听");
        holder.tv_ask_money.setText("¥30 问");
        // Because the price view has its own click listener, a tap on it is handled here and goes
        // to onAsk rather than to the row's onItem.
        holder.tv_ask_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onAsk(v, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows; mList must not be null.
        return this.mList.size();
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;

        private ImageView iv_logo;
        private TextView tv_is_expert;
        private TextView tv_expert_name;
        private ImageView iv_is_authentication;
        private TextView tv_company_and_position;
        private TextView tv_address_and_industry;
        private TextView tv_effect;
        private TextView tv_average_response_time;
        private TextView tv_answer_number;
        private TextView tv_listen_number;
        private TextView tv_ask_money;

        /**
         * Looks up each child view once when the holder is created, so onBindViewHolder only sets
         * values and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.rl_item);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_is_expert = itemView.findViewById(R.id.tv_is_expert);
            tv_expert_name = itemView.findViewById(R.id.tv_expert_name);
            iv_is_authentication = itemView.findViewById(R.id.iv_is_authentication);
            tv_company_and_position = itemView.findViewById(R.id.tv_company_and_position);
            tv_address_and_industry = itemView.findViewById(R.id.tv_address_and_industry);
            tv_effect = itemView.findViewById(R.id.tv_effect);
            tv_average_response_time = itemView.findViewById(R.id.tv_average_response_time);
            tv_answer_number = itemView.findViewById(R.id.tv_answer_number);
            tv_listen_number = itemView.findViewById(R.id.tv_listen_number);
            tv_ask_money = itemView.findViewById(R.id.tv_ask_money);


        }
    }


}
