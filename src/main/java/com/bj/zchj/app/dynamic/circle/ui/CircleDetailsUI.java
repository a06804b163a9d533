/*
 * Shows one circle's detail page. On load the presenter is asked for the circle's details. Its
 * success callback stores the CircleInfoEntity, builds a four-tab pager of list fragments, and
 * fills in the blurred cover, logo, name, introduction, follower count and follow button. Clicks
 * open the question composer, the creation ranking or the introduction dialog, toggle following,
 * or flip the sort order of the visible tab. A follow toggle updates the stored entity and count
 * locally, calls the presenter, and posts a FollowEvent so the list that opened this screen can
 * update its row. An EventBus event can switch to the pending-questions tab and insert a new
 * question there.
 */
package com.bj.zchj.app.dynamic.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.contract.CircleDetailsContract;
import com.bj.zchj.app.dynamic.circle.dialog.CircleIntroduceDialogUI;
import com.bj.zchj.app.dynamic.circle.fragment.CircleContentListFragment;
import com.bj.zchj.app.dynamic.circle.fragment.ResourceDataByCircleListFragment;
import com.bj.zchj.app.dynamic.circle.presenter.CircleDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionUI;
import com.bj.zchj.app.dynamic.widget.appbar.AppBarStateChangeListener;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  描述：圈子详情页面
 */
public class CircleDetailsUI extends BaseActivity<CircleDetailsPresenter> implements CircleDetailsContract.View ,TabLayout.OnTabSelectedListener {

    /**
     * Null until getCircleDetailSuc runs. Click handlers that need circle data return early while
     * it is null, and initViewPager must only run after it is set because getItem reads its circle
     * id.
     */
    private CircleInfoEntity mCircleInfoEntities;
    /**
     * The launch arguments live in static fields set by jumpTo, so a second jumpTo before this
     * screen loads overwrites them; the circle and user ids are also put in the Intent, and each
     * load reads them back from there.
     */
    private static String mCircleId;
    private static String mUserId;
    private static String mFromIn;
    private static int mPostion = -1; //来源列表中的位置，-1 时不回传关注状态
    private ImageView iv_more_function;
    private ViewPager mViewPager;
    private TextView tv_add_question_and_answer;
    private ImageView iv_head_background;//封面
    private RoundImageView iv_cir_logo;//头像
    private TextView tv_cir_name;//名称
    private TextView tv_cir_introduce;//简介
    /**
     * Opens the creation ranking; made visible once the details have loaded.
     */
    private TextView tv_cir_list;
    private TextView tv_middle_title;//查看标题
    private TextView tv_follow_content;//关注数据
    private TextView tv_add_follow;//关注or已关注
    private TextView tv_screen;//筛选View
    private ImageView iv_close_page;
    private AppBarLayout abLay;

    /**
     * Index of the page on screen; the sort toggle refreshes only the fragment at this index.
     */
    private int mCurViewPagerIndex = 0;
    /**
     * Follower count parsed from the details. Each follow toggle raises or lowers it by one, and
     * it is sent in the FollowEvent.
     */
    private int mFollowCount = 0;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * Pager pages used by the sort toggle and the question event; each stays null until its page
     * is instantiated.
     */
    private CircleContentListFragment mCircleDynamicListFragment1;
    private CircleContentListFragment mCircleDynamicListFragment2;
    private CircleContentListFragment mCircleDynamicListFragment3;
    private ResourceDataByCircleListFragment mResourceFragment4;

    /**
     * Puts the position, user id and origin in static fields for the next instance, and also puts
     * the circle and user ids in the Intent. A position of -1 turns off the FollowEvent broadcast
     * on follow toggles.
     */
    public static void jumpTo(Context mContext,String circleId,int postion ,String userId,String mFrom) {
        Intent intent = new Intent(mContext, CircleDetailsUI.class);
        mCircleId = circleId;
        mPostion = postion;
        mUserId = userId;
        mFromIn = mFrom;
        intent.putExtra("circleId", circleId);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
    }


    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_circle_details;
    }

    @Override
    protected void onInitView() {
        // initTitleView's app bar listener uses iv_close_page, which is set later in
        // onInitListener. initHeadView finds the views that onInitListener then wires.
        setShowView();
        initTitleView();
        initHeadView();
    }

    /**
     * Builds the tabs from mCircleInfoEntities, so it is called from getCircleDetailSuc rather
     * than from onInitView.
     */
    private void initViewPager(){
        // The number of titles also fixes the adapter's page count at 4, giving the positions 0 to
        // 3 matched in getItem.
        String[] mTitles = new String[]{"讨论","待问答","精华","下载"};

        TabLayout tabLayout = $(R.id.tab_layout);
        tabLayout.setOnTabSelectedListener(this);
        mViewPager = $(R.id.vp_view_page);

        FragmentPagerAdapter mFragmentStatePagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A field stays null until the pager has instantiated its page; instantiateItem
                // below sets it again for pages restored after recreation.
                if(position == 0){
                    // Each tab gets a new fragment for this circle; positions 0, 1 and 2 pass the
                    // list type strings "1", "2" and "4".
                    mCircleDynamicListFragment1 = CircleContentListFragment.getInstance(mCircleInfoEntities.getCircleId(),"1");
                    return mCircleDynamicListFragment1;
                }else if(position == 1){
                    mCircleDynamicListFragment2 = CircleContentListFragment.getInstance(mCircleInfoEntities.getCircleId(),"2");
                    return mCircleDynamicListFragment2;
                }else if(position == 2){
                    mCircleDynamicListFragment3 = CircleContentListFragment.getInstance(mCircleInfoEntities.getCircleId(),"4");
                   return mCircleDynamicListFragment3;
                }else if(position == 3){
                    mResourceFragment4 = ResourceDataByCircleListFragment.getInstance(mCircleInfoEntities.getCircleId());
                    return mResourceFragment4;
                }
                // Reached only for a position above 3, which getCount never asks for; it falls
                // back to the first tab's fragment.
                mCircleDynamicListFragment1 = CircleContentListFragment.getInstance(mCircleInfoEntities.getCircleId(),"1");
                return mCircleDynamicListFragment1;
            }

            // Pages the FragmentManager restores after recreation do not pass through getItem, so
            // the fields are also set here, where both new and restored pages come through.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if(position == 0){
                    mCircleDynamicListFragment1 = (CircleContentListFragment) item;
                }else if(position == 1){
                    mCircleDynamicListFragment2 = (CircleContentListFragment) item;
                }else if(position == 2){
                    mCircleDynamicListFragment3 = (CircleContentListFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mFragmentStatePagerAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so the pages beside the current
        // one are still created and kept.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index current so the sort toggle in onClick knows which fragment to
                // refresh.
                mCurViewPagerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // After recreation the pager goes back to the page it showed, and no page change fires.
        mCurViewPagerIndex = mViewPager.getCurrentItem();

        // Binds the tabs to the adapter's page titles; it runs after setAdapter so the tabs match
        // the four pages.
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void initTitleView(){
        tv_middle_title = $(R.id.tv_middle_title);
        iv_more_function = $(R.id.iv_more_function);
        iv_more_function.setVisibility(View.GONE);
        //透明渐变的监听
        abLay = $(R.id.abLay);
        // Maps the app bar state to the title colour and back-arrow icon. Expanded and in-between
        // states hide the title and use the white arrow; collapsed shows a black title with the
        // theme arrow.
        abLay.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开
                    tv_middle_title.setTextColor(Color.TRANSPARENT);
                    // iv_close_page is assigned in onInitListener, so this relies on that having
                    // run before the first state change.
                    iv_close_page.setImageDrawable(ResUtils.getDrawable(R.drawable.basic_vector_white_return_arrow_44));
                } else if (state == State.COLLAPSED) {//折叠
                    tv_middle_title.setTextColor(Color.BLACK);
                    iv_close_page.setImageDrawable(ResUtils.getDrawable(R.drawable.basic_vector_theme_return_arrow_44));
                } else {
                    tv_middle_title.setTextColor(Color.TRANSPARENT);
                    iv_close_page.setImageDrawable(ResUtils.getDrawable(R.drawable.basic_vector_white_return_arrow_44));
                }
            }
        });
    }

    private void initHeadView(){
        tv_add_question_and_answer = $(R.id.tv_add_question_and_answer);
        tv_add_question_and_answer.setOnClickListener(this);
        iv_head_background = $(R.id.iv_head_background);
        iv_cir_logo = $(R.id.iv_cir_logo);
        tv_cir_name = $(R.id.tv_cir_name);
        tv_cir_introduce = $(R.id.tv_cir_introduce);
        tv_cir_list = $(R.id.tv_cir_list);
        tv_follow_content = $(R.id.tv_follow_content);
        tv_add_follow = $(R.id.tv_add_follow);
        tv_screen = $(R.id.tv_screen);
    }

    @Override
    protected void onInitListener() {
        // Runs after onInitView. Apart from iv_close_page, the views wired here were found in
        // initTitleView and initHeadView and would be null otherwise.
        super.onInitListener();
        iv_close_page = $(R.id.iv_close_page);
        iv_close_page.setOnClickListener(this);
        iv_more_function.setOnClickListener(this);
        tv_cir_introduce.setOnClickListener(this);
        tv_cir_list.setOnClickListener(this);
        tv_add_follow.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onLoadData2Remote() {
        // The loading view stays until getCircleDetailSuc shows the normal view or
        // getCircleDetailError shows the error view.
        showLoadingView();
        // The circle id and user id come from this screen's Intent, or from the static fields set
        // by jumpTo when the Intent has none.
        if(getIntent().hasExtra("circleId")){
            mCircleId = getIntent().getStringExtra("circleId");
            mUserId = getIntent().getStringExtra("userId");
        }
        // The result arrives in getCircleDetailSuc or getCircleDetailError.
        mPresenter.getCircleDetail(mCircleId,mUserId);
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if(id == R.id.iv_close_page){
            finish();
        }else if(id == R.id.iv_more_function){

        }else if(id == R.id.tv_add_question_and_answer){
            // Each branch that needs circle data returns while the details have not loaded.
            if(mCircleInfoEntities == null) return ;
            LaunchQuestionUI.jumpTo(this,"",mCircleInfoEntities.getCircleId(),mCircleInfoEntities.getName());
        }else if(id == R.id.tv_cir_list){
            if(mCircleInfoEntities == null) return ;
            CreationListUI.jumpTo(this,mCircleInfoEntities.getCircleId());
        }else if(id == R.id.tv_cir_introduce){
            if(mCircleInfoEntities == null) return ;
            CircleIntroduceDialogUI.newInstance(mCircleInfoEntities.getIntroduce())
                    .show(getSupportFragmentManager(), "CircleIntroduceDialogUI");
        }else if(id == R.id.tv_add_follow){
            if(mCircleInfoEntities == null) return ;
            // Without a follow flag or a name the toggle does nothing; getCircleDetailSuc likewise
            // leaves the button unstyled in that case.
            if(StringUtils.isEmpty(mCircleInfoEntities.getIsFollow()) || StringUtils.isEmpty(mCircleInfoEntities.getName())){
                return;
            }
            // The UI and the local entity change at once, without waiting for followCircleSuc. For
            // example, with 1234 followers, following sets isFollow to "1", raises mFollowCount to
            // 1235 and shows addDivider("1235", ",", 3) followed by 人关注.
            if(mCircleInfoEntities.getIsFollow().equals("0")){ //去关注
                mPresenter.followCircle(mCircleInfoEntities.getCircleId());
                mCircleInfoEntities.setIsFollow("1");
                mFollowCount++;
                String s = StringUtils.addDivider(""+mFollowCount,",",3);
                tv_follow_content.setText(s+"人关注");
                tv_add_follow.setText("已关注");
                tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_6E7686));
                tv_add_follow.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
            }else if(mCircleInfoEntities.getIsFollow().equals("1")){
                mPresenter.cancelCircle(mCircleInfoEntities.getCircleId());
                mCircleInfoEntities.setIsFollow("0");
                mFollowCount--;
                String s = StringUtils.addDivider(""+mFollowCount,",",3);
                tv_follow_content.setText(s+"人关注");
                tv_add_follow.setText("+ 关注");
                tv_add_follow.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
                tv_add_follow.setBackgroundResource(R.drawable.basic_ripple_theme_click_white_btn_radius_3);
            }
            refreshDynamicFollow();
        }else if(id == R.id.tv_screen){
            String sortType = "";
            // The label flips on each tap and its new text picks the sort key. Tapping while it
            // reads 热度 sets 时间 and sends "time"; any other label becomes 热度 and sends "hot".
            if(tv_screen.getText().toString().equals("热度")){
                tv_screen.setText("时间");
                sortType = "time";
            }else{
                tv_screen.setText("热度");
                sortType = "hot";
            }
            // The download tab (index 3) has no sort refresh. A fragment field is null until the
            // pager has instantiated its page, so a page that does not exist yet is skipped.
            if(mCurViewPagerIndex == 0){ //讨论
                if(mCircleDynamicListFragment1 != null) mCircleDynamicListFragment1.refreshData(sortType);
            }else if(mCurViewPagerIndex == 1){//待问答
                if(mCircleDynamicListFragment2 != null) mCircleDynamicListFragment2.refreshData(sortType);
            }else if(mCurViewPagerIndex == 2){//精华
                if(mCircleDynamicListFragment3 != null) mCircleDynamicListFragment3.refreshData(sortType);
            }
        }
    }

    @Override
    public void getCircleDetailSuc(CircleInfoEntity entities) {
        // Stored first because getItem, called through initViewPager, reads the circle id from it.
        mCircleInfoEntities = entities;
        // Each successful load sets a new adapter on the pager.
        initViewPager(); //初始化标签内容
        tv_middle_title.setText(entities.getName());

        // The cover is blurred with radius argument 24, resized to the screen width by the
        // basic_x800 height and centre-cropped. A solid colour shows while it loads or if it
        // fails.
        ImageLoader.getInstance().load(entities.getBackground()).transform(new BlurTransformation(this, 24)).placeholder(R.color.basic_5A6787)
                .error(R.color.basic_5A6787).resize(WindowUtils.getScreenWidth(this), (int) getResources().getDimension(R.dimen.basic_x800))
                .centerCrop().into(iv_head_background);
        ImageLoader.getInstance().load(entities.getImage())
                .placeholder(R.drawable.basic_icon_default).error(R.drawable.basic_icon_default).into(iv_cir_logo);
        tv_cir_name.setText(entities.getName());
        tv_cir_introduce.setText(entities.getIntroduce());
        if(!StringUtils.isEmpty(entities.getFollowCount())){
            // parseInt expects a plain decimal string: "1234" gives 1234, and a non-numeric string
            // throws NumberFormatException. An empty count shows 0 and leaves mFollowCount
            // unchanged.
            mFollowCount = Integer.parseInt(entities.getFollowCount());
            String s = StringUtils.addDivider(""+mFollowCount,",",3);
            tv_follow_content.setText(s+"人关注");
        }else{
            tv_follow_content.setText("0人关注");
        }
        // With no follow flag or name, or a flag other than "0" or "1", the button keeps the
        // visibility and style the layout gave it.
        if(!StringUtils.isEmpty(entities.getIsFollow()) && !StringUtils.isEmpty(entities.getName())){
            if(entities.getIsFollow().equals("0")){ //去关注
                tv_add_follow.setVisibility(View.VISIBLE);
                tv_add_follow.setText("+ 关注");
                tv_add_follow.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
                tv_add_follow.setBackgroundResource(R.drawable.basic_ripple_theme_click_white_btn_radius_3);
            }else if(entities.getIsFollow().equals("1")){
                tv_add_follow.setVisibility(View.VISIBLE);
                tv_add_follow.setText("已关注");
                tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_6E7686));
                tv_add_follow.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
            }
        }
        tv_cir_list.setVisibility(View.VISIBLE);
        showNormalView();
    }

    @Override
    public void getCircleDetailError(int errcode, String msg) {
        // The error code and message are not used; only the error view is shown.
        showDataErrView();
    }

    /**
     * The follow and cancel callbacks leave the UI as onClick already set it.
     */
    @Override
    public void followCircleSuc(BaseResponseNoData entity) {

    }

    @Override
    public void followCircleError(int errcode, String msg) {

    }

    @Override
    public void cancelCircleSuc(BaseResponseNoData entity) {

    }

    @Override
    public void cancelCircleError(int errcode, String msg) {

    }

    /**
     * Posts a FollowEvent with the source-list position, the new count as a string, and the
     * origin. It is skipped when no position was given (-1) or the entity lacks a follow flag or
     * name. For example, position 3 with 1235 followers posts (3, "1235", mFromIn).
     */
    private void refreshDynamicFollow(){
        if(mPostion == -1 || StringUtils.isEmpty(mCircleInfoEntities.getIsFollow()) || StringUtils.isEmpty(mCircleInfoEntities.getName())){
            return;
        }
        EventBus.getDefault().post(new Event.FollowEvent(mPostion,""+mFollowCount,mFromIn));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleEvent(Event.CircleDynamicListEvent event) {
        // Only events for index 1 are handled. The pager switches to the pending-questions tab and
        // the event's object, which must be a QuestionContentBean, is added to that tab. Before
        // the details load, mViewPager is null and the event is dropped.
        if(event.vpIndex == 1){//待问答
            if(mViewPager == null) return;
            QuestionContentBean entity = (QuestionContentBean)event.object;
            // Set directly because setCurrentItem fires no onPageSelected when the pager is
            // already on page 1.
            mCurViewPagerIndex = 1;
            mViewPager.setCurrentItem(1);
            if(mCircleDynamicListFragment2 != null) mCircleDynamicListFragment2.addItem(entity);
        }
    }

    /**
     * The tab callbacks are empty; page tracking uses the pager's page-change listener instead.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
