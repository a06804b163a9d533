package com.bj.zchj.app.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewpager.NoScrollViewPager;
import com.bj.zchj.app.dynamic.tab.ui.LaunchExternalShareDynamicUI;
import com.bj.zchj.app.dynamic.tab.ui.PublishPageUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.main.R;
import com.bj.zchj.app.main.adapter.MainFragmentAdapter;
import com.bj.zchj.app.main.contract.MainContract;
import com.bj.zchj.app.main.presenter.MainPresenter;
import com.bj.zchj.app.main.widget.CustomBottomNavigationView;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.umeng.model.Custom;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.app.utils.file.FileUtils;
import com.bj.zchj.login.ui.PerfectUserInfoUI;
import com.bj.zchj.register.ui.PrefectUserInformationUI;
import com.bj.zchj.register.ui.ProfessionalImageUI;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.taobao.agoo.a_2;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hosts the four bottom-tab fragments, routes push-notification clicks and incoming ACTION_SEND
 * shares, and shows unread badges.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {


    private NoScrollViewPager mSvp_container_pager;
    private CustomBottomNavigationView mBnv_navigation;
    private ImageView mIv_fab;
    private List<Fragment> mFragments = new ArrayList<>();
    private MainFragmentAdapter fragmentAdapter;
    private PublishPageUI mPublishPageUI;
    private BaseFragment dynamicFragment, industryFragment, messageFragment, mineFragment;

    private static final String TAG = MainActivity.class.getSimpleName();


    /**
     * Push-click helper; its onMessage forwards to this activity, and it must be fed both onCreate
     * and onNewIntent intents.
     */
    private a_2 baseNotifyClick = new a_2() {
        @Override
        public void onMessage(Intent intent) {
            MainActivity.this.onMessage(intent);
        }
    };

    /**
     * Parses the clicked push: the "body" extra is the message JSON, while "id" and "task_id" are
     * copied in for click tracking. Any failure, such as a null body or a missing custom field, is
     * caught and only logged.
     */
    public void onMessage(Intent intent) {

        try {
            MLog.i(TAG, "onMessage trackMiPushMsgClick begin.");
            if (intent == null) {
                MLog.i(TAG, "onMessage intent is null.");
                return;
            }

            //根据API返回的消息格式自定义解析方式
            String s = intent.getStringExtra("body");
            MLog.i(TAG, "onMessage body :" + s);
            UMessage msg = new UMessage(new JSONObject(s));
            //获取消息id
            msg.message_id = intent.getStringExtra("id");
            msg.task_id = intent.getStringExtra("task_id");

            //用于统计
            UTrack.getInstance(MainActivity.this).trackMiPushMsgClick(msg);

            MLog.i(TAG, "onMessage ZCMessage begin.");

            Gson gson = new Gson();
            Custom custom = gson.fromJson(msg.custom, Custom.class);
            MLog.i(TAG, "onMessage Custom is message obj:" + custom.toString());
            // Navigation is decided only by the "custom" JSON inside the message.
            jumpTo(custom);

        } catch (Throwable e) {
            MLog.e(TAG, "onMessage throwable:" + e.getMessage());
        }

    }

    /**
     * noticeType 1 opens question details, 2 opens the answer history, 3 dispatches on
     * contentType, and anything else reopens this activity. Routing errors are swallowed.
     */
    private void jumpTo(Custom custom) {

        try {
            int noticeType = custom.getNoticeType();
            if (noticeType == 1) {
                //我提的问题
                ARouter.getInstance().build("/dynamic/ui/QuestionAndAnswerDetails")
                        .withString("userQuesId", custom.getContentId())
                        .withTransition(0, 0).navigation();

            } else if (noticeType == 2) {
                //我的回答
                ARouter.getInstance().build("/dynamic/fragment/MyHistoryList")
                        .withString("isRead", "0")
                        .withTransition(0, 0).navigation();
            } else if (noticeType == 3) {

                int contentType = custom.getContentType();
                String contentId = custom.getContentId();
                // Content types 1 and 2 open nothing; only 4 navigates.
                if (contentType == 1) {
                    //问答
                } else if (contentType == 2) {
                    //文章
                } else if (contentType == 4) {
                    //问答评论
                    ARouter.getInstance().build("/dynamic/ui/QuestionAndAnswerDetails")
                            .withString("userQuesId", contentId)
                            .withTransition(0, 0).navigation();
                }

            } else {
                ARouter.getInstance().build("/app/MainActivity").withTransition(0, 0).navigation();
            }
        } catch (Exception e) {

        }


    }


    @Override
    protected void onCreateSuccess(Bundle savedInstanceState) {
        super.onCreateSuccess(savedInstanceState);
        // Passes the launch intent so a push that cold-started the app is still handled.
        baseNotifyClick.onCreate(this,getIntent());
    }

    @Override
    public int setLayoutResource() {
        return R.layout.main_activity_main;
    }

    @Override
    protected void onInitView() {
        if (PermissionUtils.getInstance().checkAllPermission(this)) {
            //初始化用户缓存目录
            FileUtils.initUserCacheDir();
        }
        mSvp_container_pager = (NoScrollViewPager) $(R.id.svp_container_pager);
        // A limit of 4 keeps all four tab fragments alive, so switching tabs does not recreate
        // them.
        mSvp_container_pager.setOffscreenPageLimit(4);
        mIv_fab = (ImageView) $(R.id.iv_fab);

        mBnv_navigation = (CustomBottomNavigationView) $(R.id.bnv_navigation);
        mBnv_navigation.enableItemShiftingMode(false);
        mBnv_navigation.enableShiftingMode(false);
        mBnv_navigation.enableAnimation(false);
        mBnv_navigation.setIconSize(24, 24);
        mBnv_navigation.setTextSize(10);
        dynamicFragment = (BaseFragment) ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment")
                .navigation();
        industryFragment = (BaseFragment) ARouter.getInstance().build("/dynamic/fragment/AskAndAnswerFragment")
                .navigation();
        messageFragment = (BaseFragment) ARouter.getInstance().build("/message/fragment/MessageFragment")
                .navigation();
        mineFragment = (BaseFragment) ARouter.getInstance().build("/mine/fragment/MineFragment")
                .navigation();
        // The order of this list must match the positions 0..3 used in initEvent and
        // onDyanmicList.
        mFragments.add(dynamicFragment);
        mFragments.add(industryFragment);
        mFragments.add(messageFragment);
        mFragments.add(mineFragment);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), mFragments);
        mSvp_container_pager.setAdapter(fragmentAdapter);

        initEvent();

        addRedDot();
        // Uses action and bundle filled from the launch intent by the ARouter injector.
        launchContent(action, bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for code that reads it later.
        setIntent(intent);
        baseNotifyClick.onNewIntent(intent);
        // A share arriving while the activity already exists is handled here rather than in
        // onInitView.
        launchContent(intent.getStringExtra("action"), intent.getBundleExtra("bundle"));
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    private void initEvent() {
        mBnv_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            // Starts at -1 so the first selection always moves the pager.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = 0;
                int itemId = item.getItemId();
                if (itemId == R.id.i_dynamic) {
                    position = 0;
                    // Tapping the current tab twice quickly posts -1 (dynamic) or -2 (headlines),
                    // which other subscribers read as a refresh request; onDyanmicList ignores -1.
                    if (ClickUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new Event.DyanmicListEvent(-1, new Object()));
                    }
                } else if (itemId == R.id.i_industry_headlines) {
                    position = 1;
                    if (ClickUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new Event.DyanmicListEvent(-2, new Object()));
                    }
                } else if (itemId == R.id.i_release) {
                    // Returning false keeps the centre "release" item from becoming selected;
                    // publishing is opened from the fab instead.
                    return false;
                } else if (itemId == R.id.i_message) {
                    position = 2;
                    if (!StringUtils.isEmpty(PrefUtilsData.getRongToken())){
                        // A stored Rong token of "31004" makes the message tab show a maintenance
                        // toast, but the tab still opens.
                        if (PrefUtilsData.getRongToken().equals("31004")) {
                            ToastUtils.popUpToast("消息维护中，请体谅！");
                        }
                    }
                } else if (itemId == R.id.i_mine) {
                    position = 3;
                }
                // Page indexes skip the release item: menu items 0,1,3,4 map to pages 0,1,2,3.
                if (previousPosition != position) {
                    mSvp_container_pager.setCurrentItem(position, false);
                    previousPosition = position;
                }
                return true;
            }
        });
        mIv_fab.setOnClickListener(v -> showPublishPage(v));//发布动态
    }

    private TextView tvDynamic, tvIh, tvMessge, tvMine;

    /**
     * Adds a hidden badge to each menu item. Badge indexes follow menu positions, so index 2, the
     * release item, is skipped, and the message badge is index 3. Must run before any badge event
     * arrives or clearRedDot, which dereference these fields.
     */
    private void addRedDot() {
        // 首先拿到LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(this);
        // 拿到菜单
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBnv_navigation.getChildAt(0);
        // 遍历
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // 判断是否为BottomNavigationItemView
            if (menuView.getChildAt(i) instanceof BottomNavigationItemView) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                if (itemView != null) {
                    // 获取自定义徽标
                    View badgeView = inflater.inflate(R.layout.main_item_badge, menuView, false);
                    // 把自定义徽标添加到itemView
                    itemView.addView(badgeView);
                    TextView tvRedDot = (TextView) badgeView.findViewById(R.id.tv_red_dot);
                    // 默认隐藏
                    tvRedDot.setVisibility(View.GONE);
                    // 获取各个item的未读数TextView的引用
                    if (i == 0) {
                        tvDynamic = tvRedDot;
                    }
                    if (i == 1) {
                        tvIh = tvRedDot;
                    }
                    if (i == 3) {
                        tvMessge = tvRedDot;
                    }
                    if (i == 4) {
                        tvMine = tvRedDot;
                    }
                }
            }
        }
    }

    /**
     * 数据在远程加载
     */
    @Override
    protected void onLoadData2Remote() {

        // Both requests start together; their results arrive independently.
        mPresenter.DataInit();//用户初始化;

        mPresenter.getUserMtaInfo();

    }

    private void showPublishPage(View view) {
        // Created once on first use, then reused.
        if (mPublishPageUI == null) {
            mPublishPageUI = new PublishPageUI(this);
            mPublishPageUI.init();
        }
        mPublishPageUI.showMoreWindow(view);
    }

    private void clearRedDot() {
        tvIh.setVisibility(View.GONE);
        tvIh.setText("");
        tvDynamic.setVisibility(View.GONE);
        tvDynamic.setText("");
        tvMessge.setVisibility(View.GONE);
        tvMessge.setText("");
        tvMine.setVisibility(View.GONE);
        tvMine.setText("");
    }


    /**
     * Errors while removing fragments are only printed, so exit goes on.
     */
    private void clearFragmentCache() {

        try {

            removeFragment(dynamicFragment);
            removeFragment(industryFragment);
            removeFragment(messageFragment);
            removeFragment(mineFragment);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void DataInitSuc(BaseResponseNoData baseResponse) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitApp(Event.ExitAppEvent event) {

        // Tags 55554 and 55553 both clear the badges and fragments, then finish; other tags are
        // ignored.
        if (event.tag == 55554) {

            clearRedDot();
            clearFragmentCache();
            this.finish();

        } else if (event.tag == 55553) {

            clearRedDot();
            clearFragmentCache();
            this.finish();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodFriendsNum(Event.GoodFriendsNumEvent event) {
        int goodFriendsNum = event.goodFriendsNum;
        if (goodFriendsNum == 0) {
            tvDynamic.setVisibility(View.GONE);
        } else {
            // Counts above 99 display as "99+", so 100 shows "99+" and 42 shows "42".
            if (goodFriendsNum > 99) {
                tvDynamic.setText("99+");
                tvDynamic.setVisibility(View.VISIBLE);
            } else {
                tvDynamic.setText("" + goodFriendsNum);
                tvDynamic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNum(Event.MessageNumEvent event) {
        int messageNum = event.messageNum;
        if (messageNum == 0) {
            tvMessge.setVisibility(View.GONE);
        } else {
            if (messageNum > 99) {
                tvMessge.setText("99+");
                tvMessge.setVisibility(View.VISIBLE);
            } else {
                tvMessge.setText("" + messageNum);
                tvMessge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drives the badge on the "mine" tab, despite the event name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlMessageNumEvent(Event.ControlMessageNumEvent event) {
        int messageNum = event.messageNum;
        if (messageNum == 0) {
            tvMine.setVisibility(View.GONE);
        } else {
            if (messageNum > 99) {
                tvMine.setText("99+");
                tvMine.setVisibility(View.VISIBLE);
            } else {
                tvMine.setText("" + messageNum);
                tvMine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDyanmicList(Event.DyanmicListEvent event) {
        // vpIndex 1, 2 (the dynamic tab's 朋友圈 / 职Q pages, which DynamicListFragmentUI shows and
        // refreshes after a publish) and 3 select the first tab; -1 and other values do nothing.
        // Pager and navigation are moved together so they stay in step.
        if (event.vpIndex != -1) {
            if (event.vpIndex == 3) {
                mSvp_container_pager.setCurrentItem(0, false);
                mBnv_navigation.setCurrentItem(0);
            } else if (event.vpIndex == 1) {
                mSvp_container_pager.setCurrentItem(0, false);
                mBnv_navigation.setCurrentItem(0);
            } else if (event.vpIndex == 2) {
                mSvp_container_pager.setCurrentItem(0, false);
                mBnv_navigation.setCurrentItem(0);
            }
        }
    }


    /**
     * Back sends the app to the home screen instead of finishing, so the tabs survive.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        super.startActivity(intent);
    }

    public String action;

    public Bundle bundle;


    /**
     * Handles only ACTION_SEND. Text before the first "http" becomes the title and the rest the
     * link; text with no link becomes a title with an empty link. If there is no text, configTitle
     * stays null and the final call throws.
     */
    private void launchContent(String action, Bundle bundle) {
        if (action != null &&
                Intent.ACTION_SEND.equals(action)) {
            CharSequence configTitle = null;
            CharSequence configUri = "";

            // The bundle must be non-null whenever action is ACTION_SEND.
            String text =
                    (String) bundle.getCharSequence(Intent.EXTRA_TEXT);
            if (text != null) {
                configUri = bundle.getCharSequence(Intent.EXTRA_SUBJECT);
                if (text.indexOf("http") < 0) {
                    // 没有链接时整段文字作为标题
                    configTitle = text;
                    configUri = "";
                } else if (configUri == null) {
                    configTitle = text.substring(0, text.indexOf("http"));
                    configUri = text.substring(text.indexOf("http"), text.length());

                } else if (configUri != null) {
                    configTitle = text.substring(0, text.indexOf("http"));
                    configUri = text.substring(text.indexOf("http"), text.length());
                }

                MLog.e("AAA", "onCreate2: " + configTitle);
            }


            Uri stream =
                    (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);
            if (stream != null) {
                MLog.e("AAA", "onCreate3: " + stream.toString());
            }


            LaunchExternalShareDynamicUI.jumpTo(MainActivity.this, configTitle.toString().trim(), configUri.toString());
        }
    }

    @Override
    public void getUserMtaInfoSuc(final String completeState) {

        // "3" means complete, so no dialog; "0", "1" and "2" each open a different completion
        // page.
        if (completeState.equals("3")) {
            return;
        }


        DialogUtils.showTipsDialog(this, "友情提醒", "是否完善信息", "以后再说", "去完善", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeState.equals("0")) {
                    //去完善基本信息
                    PerfectUserInfoUI.jumpTo(MainActivity.this, PrefUtilsData.getUserId());
                } else if (completeState.equals("1")) {
                    //去完善从业信息
                    ProfessionalImageUI.jumpTo(MainActivity.this, 0);
                } else if (completeState.equals("2")) {
                    //去完善个人信息
                    PrefectUserInformationUI.jumpTo(MainActivity.this, 0);
                }

            }
        }, true);
    }
}
