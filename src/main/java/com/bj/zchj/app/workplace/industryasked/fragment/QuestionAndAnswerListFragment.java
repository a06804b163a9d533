/*
 * Shows the question-and-answer list in a fragment, reusing the expert list's layout for its
 * refresh container and RecyclerView. onInitView sets a vertical layout manager, a divider and an
 * adapter over five entries, then handles taps: a row opens the question-details screen, and the
 * like, comment and share controls switch their own icon to the pressed variant and set a fixed
 * count. Those handlers change only the tapped row's views, never the list.
 */
package com.bj.zchj.app.workplace.industryasked.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.industryasked.activity.IndustryAskDetailsActivity;
import com.bj.zchj.app.workplace.industryasked.adapter.QuestionAndAnswerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionAndAnswerListFragment extends BaseFragment {

    /**
     * Looked up, but unlike the expert list fragment no refresh or load-more listeners are
     * attached to it.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<String> mQuestionAndAnswerList = new ArrayList<>();
    private QuestionAndAnswerAdapter mQuestionAndAnswerAdapter;

    @Override
    protected int getLayoutResource() {
        // Same layout as the expert list fragment, so it must contain both the
        // smart_refresh_layout and recycler_view ids.
        return R.layout.workplace_expert_recommend_list;
    }

    @Override
    protected void onInitView(Bundle bundle) {

        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Uses a different divider drawable from the expert list, separating the larger question
        // rows.
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, 0, R.drawable.basic_layerlist_recyclerview_divider_10_margin_15));

        mQuestionAndAnswerList.add("1");
        mQuestionAndAnswerList.add("2");
        mQuestionAndAnswerList.add("3");
        mQuestionAndAnswerList.add("4");
        mQuestionAndAnswerList.add("5");

        mQuestionAndAnswerAdapter = new QuestionAndAnswerAdapter(mContext, mQuestionAndAnswerList);
        mRecyclerView.setAdapter(mQuestionAndAnswerAdapter);

        // Registered before the user can tap, as the adapter calls this listener directly from its
        // click handlers.
        mQuestionAndAnswerAdapter.setOnClickListener(new QuestionAndAnswerAdapter.OnClickListener() {
            @Override
            public void onItem(View v, int position) {
                IndustryAskDetailsActivity.jumpTo(mContext);
            }


            @Override
            public void onFabulous(View v) {

                ImageView iv_fabulous;
                TextView tv_fabulous_number;

                // v is the tapped ll_fabulous container, so these lookups search only inside it
                // and find the icon and count of that one row; they return null if either lies
                // outside the container.
                iv_fabulous = v.findViewById(R.id.iv_fabulous);
                tv_fabulous_number = v.findViewById(R.id.tv_fabulous_number);

                iv_fabulous.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_fabuloused));
                // The count is set to a fixed value rather than incremented, so repeated taps
                // leave it at 100.
                tv_fabulous_number.setText("100");

            }

            @Override
            public void onComment(View v) {

                ImageView iv_comment;
                TextView tv_comment_number;

                // Same pattern as onFabulous: the search starts at the tapped comment container of
                // that row.
                iv_comment = v.findViewById(R.id.iv_comment);
                tv_comment_number = v.findViewById(R.id.tv_comment_number);

                iv_comment.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_commented));
                // Fixed at 200 however many times it is tapped.
                tv_comment_number.setText("200");

            }

            @Override
            public void onShare(View v) {

                ImageView iv_share;
                TextView tv_share_number;

                // Searches only inside the tapped share container, so only this row's icon and
                // count change.
                iv_share = v.findViewById(R.id.iv_share);
                tv_share_number = v.findViewById(R.id.tv_share_number);

                iv_share.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_shared));
                // Fixed at 300 however many times it is tapped.
                tv_share_number.setText("300");
            }

        });
    }

    @Override
    protected void onLoadData2Remote() {

    }
}
