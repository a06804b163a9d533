/*
 * Binds a list of strings into question-and-answer rows, each showing a question text, an author
 * name and a time, plus like, comment and share controls that sit in an included sub-layout. The
 * list size sets the row count, and every row shows the same literal texts. A tap on the row
 * reports its position through onItem, while taps on the three controls report only the tapped
 * view, so the host updates that view itself rather than list data. setOnClickListener must be
 * called before any tap, since each handler calls the stored listener directly.
 */
package com.bj.zchj.app.workplace.industryasked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.workplace.R;

import java.util.List;

public class QuestionAndAnswerAdapter extends RecyclerView.Adapter<QuestionAndAnswerAdapter.ViewHolder> {

    /**
     * onItem gets the bound position; onFabulous, onComment and onShare get only the tapped
     * container view, which the host can search for the icon and count inside it.
     */
    public interface OnClickListener {
        void onItem(View v, int position);

        void onFabulous(View v);

        void onComment(View v);

        void onShare(View v);


    }

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list object itself, so the row count follows later changes to it once the
     * adapter is notified.
     */
    private List<String> mList;
    public OnClickListener mOnClickListener;

    public QuestionAndAnswerAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder inflates its own copy of the row layout; viewType is ignored, so all rows
        // look alike.
        View view = mInflater.inflate(R.layout.workplace_question_and_answer, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String data = mList.get(position);

        // The final position is captured at bind time and reported unchanged when the row is
        // tapped.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItem(v, position);

            }
        });

        // Same literal question, name and time for every row; none of them come from mList.
        holder.tv_question_content.setText("问题标题问题标题问题标题问题标题问题标题问题标题");
        holder.tv_expert_name.setText("张三");
        holder.tv_time.setText("2018-10-17 15: 02");

        // These three listeners pass only v, the tapped LinearLayout, so the host can change that
        // row's icon and count without knowing the position.
        holder.ll_fabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onFabulous(v);

            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onComment(v);

            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onShare(v);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; mList must not be null.
        return this.mList.size();
    }

    /**
     * Overwrites any earlier listener; the adapter keeps just one.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_item;
        private TextView tv_question_content;
        private CircleImageView CircleImageView;
        private TextView tv_expert_name;
        private TextView tv_time;


        //        include_expert_recommend
        private LinearLayout include_expert_recommend;
        private LinearLayout ll_fabulous;
        private ImageView iv_fabulous;
        private TextView tv_fabulous_number;
        private LinearLayout ll_comment;
        private ImageView iv_comment;
        private TextView tv_comment_number;
        private LinearLayout ll_share;
        private ImageView iv_share;
        private TextView tv_share_number;


        public ViewHolder(View itemView) {
            super(itemView);

            rl_item = itemView.findViewById(R.id.rl_item);
            tv_question_content = itemView.findViewById(R.id.tv_question_content);
            // The avatar view is stored here, but onBindViewHolder sets no image on it.
            CircleImageView = itemView.findViewById(R.id.iv_expert_logo);
            tv_expert_name = itemView.findViewById(R.id.tv_expert_name);
            tv_time = itemView.findViewById(R.id.tv_time);


//        include_expert_recommend
            include_expert_recommend = itemView.findViewById(R.id.include_expert_recommend);
            // The controls are searched for inside the included container rather than the whole
            // row, so their ids only need to be unique within that sub-layout;
            // include_expert_recommend must exist in the row layout or these lookups throw.
            ll_fabulous = include_expert_recommend.findViewById(R.id.ll_fabulous);
            iv_fabulous = include_expert_recommend.findViewById(R.id.iv_fabulous);
            tv_fabulous_number = include_expert_recommend.findViewById(R.id.tv_fabulous_number);
            ll_comment = include_expert_recommend.findViewById(R.id.ll_comment);
            iv_comment = include_expert_recommend.findViewById(R.id.iv_comment);
            tv_comment_number = include_expert_recommend.findViewById(R.id.tv_comment_number);
            ll_share = include_expert_recommend.findViewById(R.id.ll_share);
            iv_share = include_expert_recommend.findViewById(R.id.iv_share);
            tv_share_number = include_expert_recommend.findViewById(R.id.tv_share_number);

        }
    }


}
