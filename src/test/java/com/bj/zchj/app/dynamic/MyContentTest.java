/*
 * Robolectric tests for the screens that list a signed-in user's own content: the hub opened from
 * the Mine tab's 动态 row, the lists each hub row opens, the notices list, the three-tab column
 * screen, and the empty and error states. Each test first seeds the stub DynamicStore and signs a
 * user in. It then opens screens by tapping rows or by ARouter routes, waits for the lists with
 * until and rows, and reads row texts through rowText. The helpers keep no fields. Test data sits
 * in the store that setUp clears through Feeds.reset before each test.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.idle;
import static com.bj.zchj.app.dynamic.Feeds.settle;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.my.fragment.MyReadersListUI;
import com.bj.zchj.app.dynamic.my.fragment.MySpecialColumnArticleListUI;
import com.bj.zchj.app.dynamic.my.fragment.MySubscribeSpecialColumnArticleListUI;
import com.bj.zchj.app.dynamic.my.ui.DynamicListUI;
import com.bj.zchj.app.dynamic.my.ui.MyAnswerListUI;
import com.bj.zchj.app.dynamic.my.ui.MyHistoryDynamicNoticeUI;
import com.bj.zchj.app.dynamic.my.ui.MyJoinDynamicListUI;
import com.bj.zchj.app.dynamic.my.ui.MyOccupationQUI;
import com.bj.zchj.app.dynamic.my.ui.MyQuestionListUI;
import com.bj.zchj.app.dynamic.my.ui.MyReleaseDynamicListUI;
import com.bj.zchj.app.dynamic.my.ui.MySpecialColumnUI;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** My content: the my-dynamics hub and its lists, from the Mine tab and a profile. */
@RunWith(RobolectricTestRunner.class)
public class MyContentTest {

    @Before
    public void setUp() throws Exception {
        // Each test seeds its own users and items after this reset, so the row counts it asserts
        // follow only from what that test added.
        Feeds.reset();
    }

    /** The hub as the Mine tab's 动态 row opens it, after the tab was told of this many new notices. */
    private static DynamicListUI openHub(int notices) throws Exception {
        // The Mine tab is looked up by its route path and shown before the notice count is posted
        // and its 动态 row tapped.
        MineFragment tab = Feeds.show(Feeds.route("/mine/fragment/MineFragment"));
        // The count posted here drives the hub's red dot: hubShowsTheNoticeDot posts 2 and asserts
        // the dot on the history row is shown.
        EventBus.getDefault().post(new Event.ControlMessageNumEvent(notices));
        tap(tab.getView().findViewById(com.bj.zchj.app.mine.R.id.citb_dynamic));
        return TestApp.awaitNext(DynamicListUI.class);
    }

    /** The list a hub row opens. */
    private static <T extends Activity> T open(DynamicListUI hub, int row, Class<T> screen) throws Exception {
        // The hub stays open, so one hub can open several lists in turn, as the tests do.
        tap(hub.findViewById(row));
        return TestApp.awaitNext(screen);
    }

    /** Waits as TestApp.waitFor does, but longer: a loaded machine answers slowly. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most ten rounds of TestApp.waitFor and stops early once the condition holds; it
        // asserts nothing, which is why tests check the condition again afterwards.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            TestApp.waitFor(condition);
        }
    }

    static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        // The activity and fragment overloads both look up the view with id recycler_view and wait
        // on it.
        return rows((RecyclerView) screen.findViewById(R.id.recycler_view), count);
    }

    static RecyclerView rows(Fragment page, int count) throws InterruptedException {
        return rows((RecyclerView) page.getView().findViewById(R.id.recycler_view), count);
    }

    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        // The check is at least count, not exactly count, so a list that already holds more rows
        // also passes; tests that need an exact size assert getItemCount themselves.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        // The count can be reached before the rows are laid out, so this idle gives the list time
        // to bind child views that rowText then reads.
        idle(600);
        return list;
    }

    static String rowText(RecyclerView list, int position, int id) {
        // Reads the text of view id inside the row at this adapter position, found through
        // Feeds.row.
        return text(Feeds.row(list, position), id);
    }

    static boolean shows(Activity screen, String text) {
        // Searches the whole window from the decor view, so titles in the title bar count as well
        // as list rows.
        return TestApp.findText(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void hubShowsTheNoticeDotAndOpensEachList() throws Exception {
        // The signed-in name appears in each list's title, for example 周青发布的实名动态 and 周青的提问.
        StubState.User me = signIn("周青");
        DynamicListUI hub = openHub(2);
        assertTrue(shows(hub, "我的动态"));
        // The red dot is looked up inside the history-notice row; the same view is checked again
        // after the notices screen has been opened.
        View dot = hub.findViewById(R.id.ctbl_real_name_history_dynamic).findViewById(com.bj.zchj.app.basic.R.id.iv_red_dot);
        assertTrue(dot.isShown());

        MyReleaseDynamicListUI released = open(hub, R.id.ctbl_release_real_name_dynamic, MyReleaseDynamicListUI.class);
        // The released list is opened for the signed-in user's own id.
        assertEquals(me.id, released.UserId);
        assertTrue(shows(released, "周青发布的实名动态"));
        assertTrue(shows(open(hub, R.id.ctbl_my_question, MyQuestionListUI.class), "周青的提问"));
        assertTrue(shows(open(hub, R.id.ctbl_my_answer, MyAnswerListUI.class), "周青的回答"));
        assertTrue(shows(open(hub, R.id.ctbl_release_column, MySpecialColumnUI.class), "周青的专栏"));
        MyHistoryDynamicNoticeUI notices = open(hub, R.id.ctbl_real_name_history_dynamic, MyHistoryDynamicNoticeUI.class);
        // The notices screen receives isRead "0" from the hub, and once it is open the hub's dot
        // is no longer shown.
        assertEquals("0", notices.isRead);
        assertFalse(dot.isShown());
    }
    @Test
    public void releasedDynamicsPageAndJoinedOnesAreTheOnesLikedOrForwarded() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("陈默");
        StubState.User friend = user("李想");
        // Twelve own dynamics plus the forward added below give 13 released items, more than the
        // first page of 10 holds.
        for (int i = 1; i <= 12; i++) {
            store.addFeed(me, DynamicStore.FEED_DYNAMIC, "我的动态" + i, null, "", "");
        }
        DynamicStore.Feed liked = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "点过赞的", null, "", "");
        DynamicStore.Feed shared = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "转发过的", null, "", "");
        store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "没碰过的", null, "", "");
        // The friend's three posts differ only in what the signed-in user does: one is liked, one
        // is forwarded, one is left alone, and only the first two should appear as joined.
        store.like(me.id, liked.id, true);
        store.addFeed(me, DynamicStore.FEED_FORWARD, "转给大家", null, "", shared.id);
        DynamicListUI hub = openHub(0);

        MyReleaseDynamicListUI released = open(hub, R.id.ctbl_release_real_name_dynamic, MyReleaseDynamicListUI.class);
        RecyclerView list = rows(released, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // The forward was added last and comes first, so the released list runs newest first.
        assertEquals("转给大家", rowText(list, 0, R.id.etv_content));
        // Lets pending work finish before loading more, so the second page request is not made
        // while the first load is still in progress.
        settle();
        ((SmartRefreshLayout) released.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // After the second page all 13 items are listed, and the bottom row is the oldest one,
        // 我的动态1.
        rows(released, 13);
        assertEquals("我的动态1", text(Feeds.bottom(list), R.id.etv_content));

        MyJoinDynamicListUI joined = open(hub, R.id.ctbl_join_real_name_dynamic, MyJoinDynamicListUI.class);
        assertTrue(shows(joined, "陈默参与的实名动态"));
        RecyclerView joinedList = rows(joined, 2);
        assertEquals(2, joinedList.getAdapter().getItemCount());
        // Only the forwarded and the liked posts are listed, the forwarded one first; the
        // untouched post is absent, so exactly 2 rows.
        assertEquals("转发过的", rowText(joinedList, 0, R.id.etv_content));
        assertEquals("点过赞的", rowText(joinedList, 1, R.id.etv_content));
    }

    @Test
    public void myQuestionsFromTheHubAndAnotherUsersAnswersFromTheirProfile() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("赵敏");
        StubState.User expert = user("钱进");
        DynamicStore.Question question = store.addQuestion(me, "研发费用怎么加计扣除？", "", null, "");
        // The question is also entered as a feed item of type FEED_QUESTION that points at the
        // question's id; the answer below is entered the same way as FEED_ANSWER.
        store.addFeed(me, DynamicStore.FEED_QUESTION, "", null, "", question.id);
        DynamicStore.Answer answer = store.addAnswer(expert, question, "先看是否符合研发活动的定义", null, "");
        store.addFeed(expert, DynamicStore.FEED_ANSWER, "", null, "", answer.id);

        MyQuestionListUI questions = open(openHub(0), R.id.ctbl_my_question, MyQuestionListUI.class);
        RecyclerView list = rows(questions, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(questions, "研发费用怎么加计扣除？"));

        // Opens the expert's profile through the shared helper, not from the hub, so the answer
        // list is shown for another user.
        com.bj.zchj.app.basic.util.AppUtils.jumpToHmoePage(expert.id, "", "");
        Activity profile = TestApp.awaitNext(com.bj.zchj.app.mine.personalhomepage.activity.OthersHomePageUI.class);
        // Waits until the profile has loaded the expert's name before tapping its row.
        until(() -> shows(profile, "钱进"));
        // On a profile the ll_question row opens MyAnswerListUI, which must carry the profile
        // owner's id rather than the signed-in user's.
        tap(profile.findViewById(com.bj.zchj.app.mine.R.id.ll_question));
        MyAnswerListUI answers = TestApp.awaitNext(MyAnswerListUI.class);
        assertEquals(expert.id, answers.UserId);
        assertTrue(shows(answers, "钱进的回答"));
        rows(answers, 1);
        assertTrue(shows(answers, "研发费用怎么加计扣除？"));
    }

    @Test
    public void releasedAndJoinedCareerQuestions() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("孙悦");
        StubState.User other = user("匿名用户");
        store.addCareerQ(me, "我发的职Q", "小财迷", "", null);
        DynamicStore.CareerQ liked = store.addCareerQ(other, "我赞过的职Q", "老会计", "", null);
        store.addCareerQ(other, "别人的职Q", "老会计", "", null);
        // Liking another user's career question makes it joined content; the third question is
        // left untouched and must not appear.
        store.like(me.id, liked.id, true);
        DynamicListUI hub = openHub(0);

        // Both hub rows open the same MyOccupationQUI; only the title and the rows tell released
        // from joined.
        MyOccupationQUI released = open(hub, R.id.ctbl_release_occupation_q, MyOccupationQUI.class);
        assertTrue(shows(released, "我发布的职Q"));
        RecyclerView list = rows(released, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("我发的职Q", rowText(list, 0, R.id.etv_content));

        MyOccupationQUI joined = open(hub, R.id.ctbl_join_occupation_q, MyOccupationQUI.class);
        assertTrue(shows(joined, "我参与的职Q"));
        RecyclerView joinedList = rows(joined, 1);
        assertEquals(1, joinedList.getAdapter().getItemCount());
        assertEquals("我赞过的职Q", rowText(joinedList, 0, R.id.etv_content));
    }

    @Test
    public void noticesListWhatOthersDidAndAreReadOnceShown() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("吴用");
        StubState.User fan = user("老友");
        // Three other users' actions on one dynamic (a like, a forward by 同事, a comment) each give
        // a notice.
        DynamicStore.Feed mine = store.addFeed(me, DynamicStore.FEED_DYNAMIC, "周末加班记", null, "", "");
        store.like(fan.id, mine.id, true);
        store.addFeed(user("同事"), DynamicStore.FEED_FORWARD, "", null, "", mine.id);
        store.addComment(fan, mine.id, "辛苦了", "", "");
        // One unread notice is posted, so the hub shows its dot.
        DynamicListUI hub = openHub(1);

        MyHistoryDynamicNoticeUI notices = open(hub, R.id.ctbl_real_name_history_dynamic, MyHistoryDynamicNoticeUI.class);
        assertTrue(shows(notices, "实名动态通知"));
        RecyclerView list = rows(notices, 3);
        // The notices come newest first: the comment, then the forward, then the like, each row
        // also naming the user and quoting the dynamic.
        assertEquals("评论了你的动态：辛苦了", rowText(list, 0, R.id.tv_content));
        assertEquals("转发了你的动态", rowText(list, 1, R.id.tv_content));
        assertEquals("同事", rowText(list, 1, R.id.tv_user_name));
        assertEquals("赞了你的动态", rowText(list, 2, R.id.tv_content));
        assertEquals("周末加班记", rowText(list, 2, R.id.tv_dynamic_content));
        // Tapping a notice row starts the dynamic's detail screen.
        tap(Feeds.row(list, 2));
        TestApp.awaitStart("com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI");

        MyHistoryDynamicNoticeUI again = open(hub, R.id.ctbl_real_name_history_dynamic, MyHistoryDynamicNoticeUI.class);
        // Reopening the notices screen shows the empty text, because the notices were marked read
        // once shown.
        until(() -> shows(again, "暂无实名动态通知"));
        assertTrue(shows(again, "暂无实名动态通知"));
    }

    @Test
    public void aColumnWithItsArticlesSubscriptionsAndReaders() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林晓");
        StubState.User author = user("钱进");
        StubState.User reader = user("何平");
        // Two columns by the signed-in user; the one added second is listed first on the articles
        // tab.
        store.addColumn(me, "聊聊合并报表", "正文", "1", null);
        store.addColumn(me, "年终结账清单", "正文", "1", null);
        // The signed-in user subscribes to 钱进, and 何平 subscribes to the signed-in user, which
        // fills the subscriptions tab and the readers tab respectively.
        store.subscribe(me.id, author.id, true);
        store.subscribe(reader.id, me.id, true);

        MySpecialColumnUI column = open(openHub(0), R.id.ctbl_release_column, MySpecialColumnUI.class);
        // Waits until the header shows the owner's name, so the screen has loaded before the tabs
        // are read.
        until(() -> "林晓".equals(text(column.getWindow().getDecorView(), R.id.tv_user_name)));
        ViewPager pager = column.findViewById(R.id.viewpager);
        assertEquals("我的订阅", pager.getAdapter().getPageTitle(1));
        assertEquals("我的读者", pager.getAdapter().getPageTitle(2));
        assertEquals("年终结账清单", rowText(tabRows(column, 0, MySpecialColumnArticleListUI.class), 0,
                R.id.tv_special_column_title));
        // Tab 1 lists the authors the owner subscribes to; tab 2 lists the owner's readers.
        assertEquals("钱进", rowText(tabRows(column, 1, MySubscribeSpecialColumnArticleListUI.class), 0, R.id.tv_user_name));
        assertEquals("何平", rowText(tabRows(column, 2, MyReadersListUI.class), 0, R.id.tv_user_name));
    }

    /** Another user's column, recreated by the system on its readers tab, still lists that user's readers. */
    @Test
    public void aRecreatedColumnStillListsItsOwnersReaders() throws Exception {
        DynamicStore store = store();
        signIn("陆安");
        StubState.User author = user("钱进");
        store.subscribe(user("何平").id, author.id, true);
        // Opens the column of a user other than the one signed in, passing that user's id and
        // nickname as route extras.
        ARouter.getInstance().build("/dynamic/fragment/MySpecialColumnUI")
                .withString("targetId", author.id).withString("nickName", "钱进").navigation();
        // The started intent is handed to a controller so the activity can later be recreated as
        // the system would.
        ActivityController<MySpecialColumnUI> screen = Robolectric.buildActivity(MySpecialColumnUI.class,
                TestApp.awaitStart(MySpecialColumnUI.class.getName())).setup();
        // The readers tab is selected before recreation, so the recreated screen comes back on
        // that tab.
        tabRows(screen.get(), 2, MyReadersListUI.class);
        MySpecialColumnUI column = screen.recreate().get();
        // After recreation the readers tab must still list the owner's reader, 何平, and not the
        // signed-in user's readers.
        assertEquals("何平", rowText(tabRows(column, 2, MyReadersListUI.class), 0, R.id.tv_user_name));
    }

    @Test
    public void anEmptyListSaysWhatIsMissingAndAnUnknownUserShowsTheErrorView() throws Exception {
        signIn("何平");
        // The signed-in user has no answers, so the list shows its empty-state text instead of
        // rows.
        MyAnswerListUI answers = open(openHub(0), R.id.ctbl_my_answer, MyAnswerListUI.class);
        until(() -> shows(answers, "还没有回答过问题"));
        assertTrue(shows(answers, "还没有回答过问题"));

        // A user id the stub server does not know makes the load fail, and the screen shows the
        // shared error view with its retry button.
        ARouter.getInstance().build("/dynamic/fragment/MyReleaseDynamicListUI")
                .withString("UserId", "no-such-user").withString("NickName", "某人").navigation();
        MyReleaseDynamicListUI unknown = TestApp.awaitNext(MyReleaseDynamicListUI.class);
        View retry = unknown.findViewById(com.bj.zchj.app.basic.R.id.basic_tv_tips_try_again);
        until(retry::isShown);
        assertTrue(retry.isShown());
    }

    /** The list on a tab of the column screen, once it has a row. */
    private static RecyclerView tabRows(FragmentActivity screen, int tab, Class<? extends Fragment> type)
            throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Gives the pager time to attach the fragment for the chosen tab before the fragment
        // manager is searched.
        idle(300);
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by class rather than by tab position, since the manager's
            // list holds every attached page.
            if (type.isInstance(page)) {
                return rows(page, 1);
            }
        }
        // Reached only when no attached fragment has the requested type.
        throw new AssertionError("no tab " + tab);
    }
}
