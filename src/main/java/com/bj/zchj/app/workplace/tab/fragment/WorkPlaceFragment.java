/*
 * Builds the workplace home page. onInitView runs initView, initListener and initData in that
 * order. initView pads the title bar, starts an auto-scrolling banner and fills three lists. The
 * horizontal mentor row, the horizontal group row and the vertical small-talk list all read the
 * same mSelectGoodMentorsList. initListener makes this fragment the click listener for the
 * shortcut views and for three "view all" links. onClick sorts taps first by view id and then by
 * view identity, and onDestroy stops the banner timer.
 */
package com.bj.zchj.app.workplace.tab.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.viewpager.viewpagergallery.BannerViewPager;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.industryasked.activity.IndustryAskedListActivity;
import com.bj.zchj.app.workplace.tab.adapter.RecommendSmallTalkAdapter;
import com.bj.zchj.app.workplace.tab.adapter.SelectGoodMentorsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台界面
 */
public class WorkPlaceFragment extends BaseFragment implements View.OnClickListener {

    //banner轮播图
    private BannerViewPager mBvp_banner;

    //精选好导师
    private TextView mGoodMentorsLookAll;
    private RecyclerView mRv_select_good_mentors;

    //小组推荐
    private TextView mGroupRecommendationAll;
    private RecyclerView mRv_group_recommendation;

    //小讲推荐
    private TextView mRecommendSmallTalkAll;
    private RecyclerView mRv_recommend_small_talk;

    //轮播图List
    private List<String> urlList = new ArrayList<>();

    /**
     * Shared by all three adapters built in initView, so its size sets the row count of each list.
     * Changing it later would require notifying each of the three adapters.
     */
    private List<String> mSelectGoodMentorsList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.workplace_fragment;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener attaches listeners to the
        // three "view all" fields that initView assigns; in the other order those fields are still
        // null.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        RelativeLayout mrl_title = (RelativeLayout) $(R.id.rl_title);
        //沉浸式状态栏设置
        mrl_title.setPadding(0, WindowUtils.getStatusHeight(mActivity), 0, 0);

        //初始化banner
        urlList.add(R.mipmap.workplace_icon_banner + "");
        // Together with the line above, four identical entries give four banner pages; each entry
        // is an image resource id turned into its decimal string by concatenating it with "".
        urlList.add(R.mipmap.workplace_icon_banner + "");
        urlList.add(R.mipmap.workplace_icon_banner + "");
        urlList.add(R.mipmap.workplace_icon_banner + "");
        mBvp_banner = (BannerViewPager) $(R.id.bvp_banner);
        // addPoint takes urlList.size(), so the indicator shows four dots, one per page, using the
        // two drawables given. addStartTimer(5) starts the timer that onDestroy stops.
        mBvp_banner.initBanner(urlList, true, true)
                .addPageMargin(-30, 8)
                .addPoint(urlList.size(), R.drawable.basic_shape_sliver_439aff_8_2, R.drawable.basic_shape_sliver_e8e8e8_8_2)
                .addStartTimer(5)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                    }
                });

        //精选好导师
        View selectGoodMentorsView = $(R.id.include_select_good_mentors_view);
        // All three module headers are included layouts that use the same ids. Looking up
        // tv_module_name and tv_look_all inside each include's root keeps each header's views
        // separate; a search from the fragment's root view would find only the first match.
        TextView goodMentorsName = (TextView) selectGoodMentorsView.findViewById(R.id.tv_module_name);
        goodMentorsName.setText("精选好导师");
        mGoodMentorsLookAll = (TextView) selectGoodMentorsView.findViewById(R.id.tv_look_all);
        mRv_select_good_mentors = (RecyclerView) $(R.id.rv_select_good_mentors);
        // Five entries, so the mentor row, the group row and the small-talk list each show five
        // rows.
        mSelectGoodMentorsList.add("获好评最多的导师");
        mSelectGoodMentorsList.add("回复最快的导师");
        mSelectGoodMentorsList.add("获好评最多的导师");
        mSelectGoodMentorsList.add("获好评最多的导师2");
        mSelectGoodMentorsList.add("获好评最多的导师3");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the mentor cards out side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv_select_good_mentors.setLayoutManager(layoutManager);
        SelectGoodMentorsAdapter selectGoodMentorsAdapter = new SelectGoodMentorsAdapter(mContext, mSelectGoodMentorsList);
        mRv_select_good_mentors.setAdapter(selectGoodMentorsAdapter);

        //小组推荐
        View groupRecommendationView = $(R.id.include_group_recommendation_view);
        TextView groupRecommendationName = (TextView) groupRecommendationView.findViewById(R.id.tv_module_name);
        groupRecommendationName.setText("小组推荐");
        mGroupRecommendationAll = (TextView) groupRecommendationView.findViewById(R.id.tv_look_all);
        mRv_group_recommendation = (RecyclerView) $(R.id.rv_group_recommendation);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv_group_recommendation.setLayoutManager(layoutManager2);
        // Uses the same adapter class and the same list as the mentor row, so the group row shows
        // the same five titles.
        SelectGoodMentorsAdapter groupRecommendationAdapter = new SelectGoodMentorsAdapter(mContext, mSelectGoodMentorsList);
        mRv_group_recommendation.setAdapter(groupRecommendationAdapter);

        //小讲推荐
        View recommendSmallTalkView = $(R.id.include_recommend_small_talk_view);
        TextView recommendSmallTalkName = (TextView) recommendSmallTalkView.findViewById(R.id.tv_module_name);
        recommendSmallTalkName.setText("小讲推荐");
        mRecommendSmallTalkAll = (TextView) recommendSmallTalkView.findViewById(R.id.tv_look_all);
        mRv_recommend_small_talk = (RecyclerView) $(R.id.rv_recommend_small_talk);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        // Vertical, unlike the two card rows above, so small-talk cards stack down the page.
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_recommend_small_talk.setLayoutManager(layoutManager3);
        // Only the list's size, five, affects this adapter, because its binding does not use the
        // strings.
        RecommendSmallTalkAdapter recommendSmallTalkAdapter = new RecommendSmallTalkAdapter(mContext, mSelectGoodMentorsList);
        mRv_recommend_small_talk.setAdapter(recommendSmallTalkAdapter);
    }

    private void initListener() {
        $(R.id.rl_search).setOnClickListener(this);//搜索
        $(R.id.ll_upload).setOnClickListener(this);//上传
        $(R.id.ll_learning_record).setOnClickListener(this);//学习记录
        $(R.id.ll_all_subscriptions).setOnClickListener(this);//全部订阅
        $(R.id.ll_my).setOnClickListener(this);//我的
        $(R.id.ll_job_hunting).setOnClickListener(this);//找工作
        $(R.id.ll_industry_asked).setOnClickListener(this);//行业问答
        $(R.id.ll_wisdom_small_talk).setOnClickListener(this);//智慧小讲
        $(R.id.ll_wealth_class).setOnClickListener(this);//财富课堂
        // The three "view all" fields are assigned in initView; they are the reason this method
        // runs after it.
        mGoodMentorsLookAll.setOnClickListener(this);//精选好导师查看全部
        mGroupRecommendationAll.setOnClickListener(this);//小组推荐查看全部
        mRecommendSmallTalkAll.setOnClickListener(this);//小讲推荐查看全部
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_search) {//搜索

        } else if (view.getId() == R.id.ll_upload || view.getId() == R.id.ll_learning_record
                || view.getId() == R.id.ll_all_subscriptions || view.getId() == R.id.ll_my) {//快捷键

        } else if (view.getId() == R.id.ll_job_hunting) {//找工作

        } else if (view.getId() == R.id.ll_industry_asked) {//行业问答
            // Opens the industry Q&A list through that activity's static jumpTo, passing this
            // fragment's context.
            IndustryAskedListActivity.jumpTo(mContext);
        } else if (view.getId() == R.id.ll_wisdom_small_talk) {//智慧小讲

        } else if (view.getId() == R.id.ll_wealth_class) {//财富课堂

        }
        // A separate if, not part of the chain above. The three "view all" views share the id
        // tv_look_all, so they are told apart by comparing the view objects rather than their ids.
        if (view.equals(mGoodMentorsLookAll)) {//精选好导师全部

        } else if (view.equals(mGroupRecommendationAll)) {//小组推荐全部

        } else if (view.equals(mRecommendSmallTalkAll)) {//小讲推荐全部

        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer started by addStartTimer in initView before the base cleanup runs.
        // mBvp_banner is set in initView, so this call relies on onInitView having run.
        mBvp_banner.stopTimer();
        super.onDestroy();
    }

    private void initData() {

    }
}
