/*
 * Drives the dynamic tab, obtained through its ARouter path, against the stub server, seeding
 * DynamicStore directly and then reading the rows the app renders. Each test starts from the state
 * Feeds.reset leaves, signs a user in through the real login call, opens the tab in a new host
 * activity and picks a page by selecting its TabLayout tab. Lists are awaited with Feeds.rows,
 * which polls the adapter count. In these tests every autoRefresh or autoLoadMore comes after
 * settle, so the previous refresh animation has ended. The tests check paging order (newest first,
 * ten rows per page), reopening, the empty view, likes, shielding, reporting and where the header
 * taps lead.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.bottom;
import static com.bj.zchj.app.dynamic.Feeds.idle;
import static com.bj.zchj.app.dynamic.Feeds.route;
import static com.bj.zchj.app.dynamic.Feeds.routed;
import static com.bj.zchj.app.dynamic.Feeds.row;
import static com.bj.zchj.app.dynamic.Feeds.rows;
import static com.bj.zchj.app.dynamic.Feeds.settle;
import static com.bj.zchj.app.dynamic.Feeds.show;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.circle.tab.CircleListFragment;
import com.bj.zchj.app.dynamic.circle.ui.CircleSquareUI;
import com.bj.zchj.app.dynamic.details.fragment.CommentListUI;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.tab.fragment.DynamicListFragmentUI;
import com.bj.zchj.app.dynamic.tab.fragment.GoodFriendsFragment;
import com.bj.zchj.app.dynamic.tab.fragment.OccupationQFragment;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dynamic tab against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Clears the server state, session and captured ARouter warnings, so a test never sees
        // data, a login or a routing log left by another.
        Feeds.reset();
    }

    /** The dynamic tab as MainActivity gets it, on one of its pages. */
    private static <T extends Fragment> T page(DynamicListFragmentUI tab, int index) {
        ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Advances 300 ms of main-looper time so the ViewPager can switch and attach the selected
        // child before the fragment manager is searched.
        idle(300);
        // The child manager can hold several pages at once, so a page is matched by the pair of
        // index and class, not by its position in getFragments: 0 is CircleListFragment, 1
        // GoodFriendsFragment, 2 OccupationQFragment.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (index == 0 && child instanceof CircleListFragment || index == 1 && child instanceof GoodFriendsFragment
                    || index == 2 && child instanceof OccupationQFragment) {
                @SuppressWarnings("unchecked")
                T page = (T) child;
                return page;
            }
        }
        // Reached when the index is outside 0..2 or when the page was not attached within the idle
        // time.
        throw new AssertionError("no page " + index);
    }

    /**
     * Every call builds a new fragment in a new host activity, so a second call in the same test
     * is a real reopening of the tab.
     */
    private static DynamicListFragmentUI openTab() {
        return show(route("/dynamic/fragment/DynamicListFragment"));
    }

    /**
     * Each content becomes one plain dynamic with no images, circle or forward target. Later
     * contents are newer, so posting 动态1..动态12 puts 动态12 at row 0.
     */
    private static void post(DynamicStore store, StubState.User author, String... contents) {
        for (String content : contents) {
            store.addFeed(author, DynamicStore.FEED_DYNAMIC, content, null, "", "");
        }
    }

    @Test
    public void pagesSwitchAndTheHeaderOpensItsScreens() throws Exception {
        StubState.User me = user("周青");
        // Set before signIn so the login answer carries them; the header then reads 新访客：3 and
        // 影响力：25.
        me.newVisitorCount = 3;
        me.effect = 25;
        signIn(me);
        DynamicListFragmentUI tab = openTab();
        View view = tab.getView();
        assertEquals("新访客：3", text(view, R.id.tv_new_visitor));
        assertEquals("影响力：25", text(view, R.id.tv_new_effect));
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        assertEquals("圈子", tabs.getTabAt(0).getText().toString());
        assertEquals("朋友圈", tabs.getTabAt(1).getText().toString());
        assertEquals("职Q", tabs.getTabAt(2).getText().toString());

        // Selecting through the TabLayout must move the ViewPager as well, which the check of
        // getCurrentItem confirms.
        OccupationQFragment occupationQ = page(tab, 2);
        assertEquals(2, ((ViewPager) view.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(occupationQ.getView().isShown());
        GoodFriendsFragment friends = page(tab, 1);
        assertTrue(friends.getView().isShown());

        // Each header tap starts a screen through ARouter. routed accepts either the started
        // Intent's class or, when the build has no route for the path, an ARouter warning naming
        // it.
        tap(view.findViewById(R.id.civ_user_head_portrait));
        routed("/mine/activity/PersonalHomePageUI", "com.bj.zchj.app.mine.personalhomepage.activity.PersonalHomePageUI");
        tap(view.findViewById(R.id.rl_visitor_effect));
        routed("/mine/activity/MyAccessList", "com.bj.zchj.app.mine.visitor.activity.MyAccessListUI");
        tap(view.findViewById(R.id.et_search));
        routed("/search/activity/searchEntrance", "com.bj.zchj.app.dynamic.search.ui.SearchEntranceUI");
    }

    @Test
    public void friendsFeedRefreshesAndLoadsTheNextPage() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("陈默");
        StubState.User friend = user("李想");
        // Only a befriended user's posts reach the friends feed, so the twelve posts below are
        // visible to the signed-in user.
        store.befriend(me.id, friend.id);
        for (int i = 1; i <= 12; i++) {
            post(store, friend, "动态" + i);
        }
        GoodFriendsFragment friends = page(openTab(), 1);
        // Twelve posts exist but the first page stops at ten, from 动态12 down to 动态3.
        RecyclerView list = rows(friends, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("动态12", text(row(list, 0), R.id.etv_content));
        assertEquals("李想", text(row(list, 0), R.id.tv_user_name));

        // A post by the signed-in user also shows in the friends feed, which makes it the newest
        // row after the refresh.
        post(store, me, "我的新动态");
        SmartRefreshLayout refresh = friends.getView().findViewById(R.id.smart_refresh_layout);
        settle();
        refresh.autoRefresh();
        // The refresh answer arrives asynchronously, so the test polls until row 0 changes instead
        // of asserting at once.
        TestApp.waitFor(() -> text(row(list, 0), R.id.etv_content).equals("我的新动态"));
        assertEquals("我的新动态", text(row(list, 0), R.id.etv_content));

        settle();
        // After the refresh the first page is the new post plus 动态12..动态4. Load-more brings 动态3,
        // 动态2 and 动态1, so there are 13 rows, row 10 is 动态3 and the last row is 动态1.
        refresh.autoLoadMore();
        rows(friends, 13);
        assertEquals("动态1", text(bottom(list), R.id.etv_content));
        assertEquals("动态3", text(row(list, 10), R.id.etv_content));
    }

    @Test
    public void emptyFeedShowsTheEmptyViewAndTheCacheShowsOnReopening() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("王一");
        GoodFriendsFragment empty = page(openTab(), 1);
        // With no friends and no posts the list stays empty, and the empty view shared from the
        // basic module shows its hint.
        TestApp.waitFor(() -> empty.getView().findViewById(com.bj.zchj.app.basic.R.id.tv_hint_name).isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dynamic_not_data_good_friend_dynamic),
                text(empty.getView(), com.bj.zchj.app.basic.R.id.tv_hint_name));

        post(store, me, "缓存里的动态");
        GoodFriendsFragment friends = page(openTab(), 1);
        rows(friends, 1);
        // The server's copy is marked deleted before the third opening, so the row asserted there
        // has to be the one kept from the second opening.
        store.feeds.get(store.feeds.size() - 1).deleted = true;
        GoodFriendsFragment reopened = page(openTab(), 1);
        RecyclerView list = rows(reopened, 1);
        assertEquals("缓存里的动态", text(row(list, 0), R.id.etv_content));
    }

    @Test
    public void occupationQFeedRefreshesAndLoadsMore() throws Exception {
        DynamicStore store = store();
        signIn("赵敏");
        StubState.User asker = user("匿名用户");
        for (int i = 1; i <= 12; i++) {
            store.addCareerQ(asker, "职Q" + i, "小财迷", "", null);
        }
        OccupationQFragment occupationQ = page(openTab(), 2);
        RecyclerView list = rows(occupationQ, 10);
        View first = row(list, 0);
        assertEquals("职Q12", text(first, R.id.etv_content));
        assertEquals("小财迷", text(first, R.id.tv_user_name));
        // The ID tag wraps the code the store keeps for the asker in 【ID:…】.
        assertEquals("【ID:" + store.careerCode(asker.id) + "】", text(first, R.id.tv_id));

        SmartRefreshLayout refresh = occupationQ.getView().findViewById(R.id.smart_refresh_layout);
        settle();
        refresh.autoLoadMore();
        // The first page held 职Q12..职Q3, so load-more adds 职Q2 and 职Q1 and row 10 is 职Q2.
        rows(occupationQ, 11);
        assertEquals("职Q2", text(row(list, 10), R.id.etv_content));

        store.addCareerQ(asker, "最新的职Q", "小财迷", "", null);
        settle();
        refresh.autoRefresh();
        TestApp.waitFor(() -> text(row(list, 0), R.id.etv_content).equals("最新的职Q"));
        // A refresh replaces the list with the first page only: there are 10 rows again, not the
        // 11 or more loaded before plus the new one.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Reopened on two cached pages of 职Q, loading more brings the third page, not the second again. */
    @Test
    public void occupationQLoadMoreAfterReopeningContinuesAfterTheCachedPages() throws Exception {
        DynamicStore store = store();
        signIn("钱多");
        StubState.User asker = user("匿名用户");
        for (int i = 1; i <= 25; i++) {
            store.addCareerQ(asker, "续页职Q" + i, "小财迷", "", null);
        }
        // The first opening loads two pages, 20 rows from 续页职Q25 down to 续页职Q6.
        OccupationQFragment first = page(openTab(), 2);
        rows(first, 10);
        settle();
        ((SmartRefreshLayout) first.getView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        rows(first, 20);

        OccupationQFragment reopened = page(openTab(), 2);
        RecyclerView list = rows(reopened, 20);
        settle();
        ((SmartRefreshLayout) reopened.getView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // Row 20 must be 续页职Q5, the head of the third page. Asking for page two again would put
        // 续页职Q15 there.
        rows(reopened, 21);
        assertEquals("续页职Q5", text(row(list, 20), R.id.etv_content));
    }

    @Test
    public void aDynamicWithoutACircleShowsNoCircleTagAfterARefresh() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("冯达");
        // Index 1 of the store's circle list. The two dynamics below are posted into it, so their
        // rows carry the circle tag.
        DynamicStore.Circle tax = store.circles.get(1);
        store.addFeed(me, DynamicStore.FEED_DYNAMIC, "圈里的一条", null, tax.id, "");
        store.addFeed(me, DynamicStore.FEED_DYNAMIC, "圈里的两条", null, tax.id, "");
        GoodFriendsFragment friends = page(openTab(), 1);
        RecyclerView list = rows(friends, 2);
        assertTrue(row(list, 0).findViewById(R.id.ll_show_circle).isShown());

        post(store, me, "不在圈里");
        settle();
        ((SmartRefreshLayout) friends.getView().findViewById(R.id.smart_refresh_layout)).autoRefresh();
        TestApp.waitFor(() -> text(row(list, 0), R.id.etv_content).equals("不在圈里"));
        // The new row 0 has no circle id, so its tag must be hidden even though rows bound earlier
        // showed one.
        assertFalse(row(list, 0).findViewById(R.id.ll_show_circle).isShown());
    }

    @Test
    public void aCommentLikedInItsReplySheetLeavesTheOccupationQRowsAlone() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("郑和");
        store.addCareerQ(user("匿名用户"), "职Q一", "小财迷", "", null);
        // The career-Q list is opened first and kept, so it can be checked after the like happens
        // elsewhere.
        RecyclerView careerQs = rows(page(openTab(), 2), 1);
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "周末加班", null, "", "");
        DynamicStore.Comment comment = store.addComment(user("秦川"), feed.id, "谁一起", "", "");
        DynamicDetailsUI details = Details.open(feed.id);
        // The comment list is reached through the details screen of the feed, and its first row is
        // the seeded comment.
        RecyclerView comments = Details.list(Details.tab(details, CommentListUI.class), 1);

        // tv_answer opens the reply sheet as a dialog, and the like is tapped inside that dialog.
        tap(row(comments, 0).findViewById(R.id.tv_answer));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fabulous_number));
        Details.until(() -> store.likedBy(comment.id, me.id));
        assertEquals("1", text(row(comments, 0), R.id.tv_fabulous_number));
        // The liked comment row shows 1, while the career-Q row keeps the 赞 label of an item
        // nobody has liked.
        assertEquals("赞", text(row(careerQs, 0), R.id.tv_fabulous_number));
    }

    @Test
    public void circleFeedShowsTheFollowedCirclesAndTheirContent() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("孙悦");
        StubState.User expert = user("钱进");
        DynamicStore.Circle tax = store.circles.get(1);
        // Following the circle is what puts it first in the recommendation strip and its answered
        // question in the feed.
        store.follow(me.id, tax, true);
        DynamicStore.Question question = store.addQuestion(expert, "研发费用怎么加计扣除？", "", null, tax.id);
        store.addAnswer(user("何平"), question, "先看是否符合研发活动的定义", null, "");

        CircleListFragment circles = page(openTab(), 0);
        RecyclerView list = rows(circles, 2);
        View header = row(list, 0);
        TestApp.waitFor(() -> header.findViewById(R.id.ll_recommend_circle).isShown());
        // The strip's first child is the LinearLayout that holds one view per circle.
        LinearLayout strip = (LinearLayout) ((android.view.ViewGroup) header.findViewById(R.id.hsv_recommend_circle)).getChildAt(0);
        assertEquals(tax.name, text(strip.getChildAt(0), R.id.tv_circle_name));
        // The followed circle comes first even though it is not the store's first, and every
        // circle in the store has a view.
        assertEquals(store.circles.size(), strip.getChildCount());

        View content = row(list, 1);
        assertEquals("研发费用怎么加计扣除？", text(content, R.id.tv_ans_title));
        // The answer text is shown after the circle's tag, marked with '#' and two spaces.
        assertEquals("#税务筹划  先看是否符合研发活动的定义", text(content, R.id.tv_content));
        assertEquals("何平", text(content, R.id.tv_user_name));

        // This screen is started directly, not through ARouter, so its Intent is read from the
        // shadow application.
        tap(header.findViewById(R.id.tv_more_circle));
        assertEquals(CircleSquareUI.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeFromAFeedRowChangesItAndTheServerKeepsIt() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("周到");
        post(store, me, "点赞这条");
        DynamicStore.Feed feed = store.feeds.get(store.feeds.size() - 1);
        RecyclerView list = rows(page(openTab(), 1), 1);

        // The count and icon change on the tap itself. Polling the store afterwards confirms the
        // like also reached the server.
        tap(row(list, 0).findViewById(R.id.ll_click_fabulous));
        assertEquals("1", text(row(list, 0), R.id.tv_fabulous_number));
        assertEquals(R.drawable.basic_icon_fabuloused,
                shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_fabulous)).getDrawable()).getCreatedFromResId());
        TestApp.waitFor(() -> store.likedBy(feed.id, me.id));
        assertTrue(store.likedBy(feed.id, me.id));

        // A second tap undoes the like: the label goes back to 赞 and the server drops the like.
        tap(row(list, 0).findViewById(R.id.ll_click_fabulous));
        assertEquals("赞", text(row(list, 0), R.id.tv_fabulous_number));
        TestApp.waitFor(() -> !store.likedBy(feed.id, me.id));
        assertFalse(store.likedBy(feed.id, me.id));
    }

    @Test
    public void shieldAndReportFromTheRowSheet() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("吴用");
        StubState.User noisy = user("广告号");
        StubState.User friend = user("老友");
        store.befriend(me.id, noisy.id);
        store.befriend(me.id, friend.id);
        post(store, friend, "朋友1");
        post(store, noisy, "广告一", "广告二");
        post(store, friend, "朋友2");
        GoodFriendsFragment friends = page(openTab(), 1);
        // Newest first, the rows are 朋友2, 广告二, 广告一 and 朋友1, so row 1 is a post from the user about
        // to be shielded.
        RecyclerView list = rows(friends, 4);

        tap(row(list, 1).findViewById(R.id.ll_delete));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(R.id.tv_shield_and_dyn).isShown());
        // Shielding removes only the tapped row at once, leaving 3 rows, and shows the feedback
        // toast while the sheet closes.
        sheet.findViewById(R.id.tv_shield_and_dyn).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("感谢您的反馈，我们尽快处理！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        tap(row(list, 0).findViewById(R.id.ll_delete));
        // Reporting row 0 (朋友2) drops it, so 广告一 becomes row 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_adv_vul).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("广告一", text(row(list, 0), R.id.etv_content));

        settle();
        ((SmartRefreshLayout) friends.getView().findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // After the refresh only 朋友1 is left: the shield also hid 广告一, and the reported post
        // stayed out.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("朋友1", text(row(list, 0), R.id.etv_content));
    }
}
