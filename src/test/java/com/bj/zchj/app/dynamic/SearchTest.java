/*
 * Robolectric tests that drive the app's search screens against the stub server's data. Each test
 * seeds the store with users, friendships and content, opens search from a tab's search box, and
 * types a keyword. It then waits on the result lists and checks the text in their rows. The helper
 * list() finds a result fragment by its tag and polls until its adapter holds enough rows, so
 * assertions never read a list that is still filling. One test rebuilds a results screen from the
 * intent that jumpTo starts, recreates it, and checks that the people list survives.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.idle;
import static com.bj.zchj.app.dynamic.Feeds.route;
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
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.search.fragment.SearchConnectionsUI;
import com.bj.zchj.app.dynamic.search.ui.SearchAnswerResultUI;
import com.bj.zchj.app.dynamic.search.ui.SearchEntranceUI;
import com.bj.zchj.app.dynamic.search.ui.SearchResultUI;
import com.bj.zchj.app.dynamic.search.ui.SearchSingleResultUI;
import com.bj.zchj.app.utils.BaseARouterPath;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Searching against the stub server's state. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test seeds its own users and content after the reset
        // rather than relying on an earlier test's data.
        Feeds.reset();
    }

    /** The search screen as a tab's search box opens it (ARouter /search/activity/searchEntrance). */
    private static SearchEntranceUI openSearch(Fragment tab) throws InterruptedException {
        // Tapping the tab's search box is what launches the entrance screen; awaitNext then waits
        // for that activity and returns it.
        tap(tab.getView().findViewById(R.id.et_search));
        return TestApp.awaitNext(SearchEntranceUI.class);
    }

    private static EditText box(FragmentActivity screen) {
        // Every search screen here keeps its keyword box under the same id, so one helper serves
        // the entrance, single-result and Q&A screens.
        return screen.findViewById(R.id.et_search);
    }

    /** The list of a fragment the screen added (BaseActivity tags them by class name). */
    private static RecyclerView list(FragmentActivity screen, String fragment, int id, int count)
            throws InterruptedException {
        // The polled condition needs three things in turn: the fragment is attached under its tag,
        // its view exists, and its list holds at least count rows. Using >= means a list that
        // already holds more than the minimum also passes.
        TestApp.waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentByTag(fragment);
            return shown != null && shown.getView() != null
                    && ((RecyclerView) shown.getView().findViewById(id)).getAdapter().getItemCount() >= count;
        });
        // A short idle after the rows appear lets layout catch up before callers read child views
        // with row().
        Feeds.idle(300);
        // Looks the fragment up again rather than reusing the one seen inside the lambda, which is
        // not reachable from here.
        return screen.getSupportFragmentManager().findFragmentByTag(fragment).getView().findViewById(id);
    }

    @Test
    public void typingInTheDynamicTabsSearchListsEveryKindAndMoreLoadsTheNextPage() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("搜索者");
        StubState.User friend = user("青柠会计");
        store.befriend(me.id, friend.id);
        // Twelve feeds are more than the first page of ten, so the later load-more has exactly two
        // left to fetch: 10 + 2 = 12.
        for (int i = 1; i <= 12; i++) {
            store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "青柠动态" + i, null, "", "");
        }
        // The question is asked by someone else and its title lacks the keyword. Only the friend's
        // answer text contains 青柠, yet the answer list is expected to show the question title
        // 怎么报销.
        DynamicStore.Question q = store.addQuestion(user("提问人"), "怎么报销", "", null, "");
        store.addAnswer(friend, q, "青柠说先填单", null, "");
        store.addCareerQ(friend, "青柠的职Q", "匿名", "", null);
        store.addHeadline(null, "", "青柠头条", "日报", "", "", null);
        // The circle is put in the category of the first existing circle, so the store must
        // already hold at least one circle.
        store.addCircle(store.circles.get(0).categoryId, "青柠圈", "");

        SearchEntranceUI search = openSearch(show(route("/dynamic/fragment/DynamicListFragment")));
        // Setting the text alone is enough; no search action is sent, and the lists are expected
        // to fill as the text changes.
        box(search).setText("青柠");
        assertEquals("青柠会计", text(row(list(search, "SearchAllUI", R.id.rv_connections, 1), 0), R.id.tv_user_name));
        RecyclerView dynamics = list(search, "SearchAllUI", R.id.rv_dynamic, 10);
        // Row 0 holds the feed added last (number 12), so dynamics are listed newest first.
        assertEquals("青柠动态12", text(row(dynamics, 0), R.id.tv_content));
        assertEquals("怎么报销", text(row(list(search, "SearchAllUI", R.id.rv_answer, 1), 0), R.id.tv_content));
        assertEquals("青柠的职Q", text(row(list(search, "SearchAllUI", R.id.rv_occupation_q, 1), 0), R.id.tv_content));
        assertEquals("青柠头条", text(row(list(search, "SearchAllUI", R.id.rv_headline, 1), 0), R.id.tv_content));
        assertEquals("青柠圈", text(row(list(search, "SearchAllUI", R.id.rv_circle, 1), 0), R.id.tv_cir_name));

        // The "more" link for dynamics opens a screen that lists only that kind, with paging.
        tap(search.findViewById(R.id.tv_more_dynamic));
        SearchSingleResultUI single = TestApp.awaitNext(SearchSingleResultUI.class);
        RecyclerView all = list(single, "SearchDynamicUI", R.id.recycler_view, 10);
        // settle() runs before the load-more is triggered directly on the refresh layout, instead
        // of by scrolling the list.
        settle();
        ((SmartRefreshLayout) single.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // After the second page the list holds 12 rows, and the last index, 11, holds the oldest
        // feed, 青柠动态1.
        TestApp.waitFor(() -> all.getAdapter().getItemCount() == 12);
        assertEquals("青柠动态1", text(row(all, 11), R.id.tv_content));
    }

    @Test
    public void onePeopleSearchFromTheChannelPageSendsAFriendRequestTheServerKeeps() throws Exception {
        signIn("找人的人");
        StubState.User other = user("石榴财务");
        other.companyName = "石榴公司";
        SearchEntranceUI search = openSearch(show(route(BaseARouterPath.FRAGMENT_URL_INDUSTRY_HEADLINES)));
        // The people entry on the entrance screen opens the single-kind screen; its hint 搜索人脉
        // confirms which kind opened.
        tap(search.findViewById(R.id.ll_search_people));
        SearchSingleResultUI single = TestApp.awaitNext(SearchSingleResultUI.class);
        assertEquals("搜索人脉", box(single).getHint().toString());

        box(single).setText("石榴");
        RecyclerView people = list(single, "SearchConnectionsUI", R.id.recycler_view, 1);
        View person = row(people, 0);
        assertEquals("石榴财务", text(person, R.id.tv_user_name));
        assertEquals("加好友", text(person, R.id.tv_add_friends));
        tap(person.findViewById(R.id.tv_add_friends));
        // The toast is the signal that the request was accepted; the button's new label is read
        // only after it.
        TestApp.waitFor(() -> "申请已提交，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        // The idle lets the row redraw before it is read again; right after the request the button
        // is expected to read 待同意.
        Feeds.idle(500);
        assertEquals("待同意", text(row(people, 0), R.id.tv_add_friends));

        // A new keyword runs the search again, so this row comes from the server's answer. 已申请
        // there shows the server kept the request, even though the label shown right after the tap
        // was 待同意.
        box(single).setText("石榴财");
        TestApp.waitFor(() -> "已申请".equals(text(row(people, 0), R.id.tv_add_friends)));
        assertEquals("已申请", text(row(people, 0), R.id.tv_add_friends));
    }

    @Test
    public void qaSearchSuggestsTitlesWhileTypingAndOpensTheQuestion() throws Exception {
        DynamicStore store = store();
        signIn("问答搜索者");
        StubState.User asker = user("提问人");
        store.addQuestion(asker, "芒果税率是多少", "想知道", null, "");
        store.addQuestion(asker, "芒果发票怎么开", "", null, "");
        SearchEntranceUI search = openSearch(show(route("/dynamic/fragment/DynamicListFragment")));
        tap(search.findViewById(R.id.ll_search_answer));
        SearchAnswerResultUI qa = TestApp.awaitNext(SearchAnswerResultUI.class);

        box(qa).setText("芒果");
        RecyclerView suggestions = qa.findViewById(R.id.recycler_suggest_search_view);
        // Both questions contain 芒果, so exactly two suggestions appear. Row 0 is the one added
        // last, 芒果发票怎么开.
        TestApp.waitFor(() -> suggestions.getAdapter().getItemCount() == 2);
        assertEquals("芒果发票怎么开", text(row(suggestions, 0), R.id.tv_count));
        // Tapping the second suggestion searches with its full title. The box then holds that
        // title, and the first result row is that question.
        tap(row(suggestions, 1));
        RecyclerView results = qa.findViewById(R.id.recycler_view);
        // The results list is hidden while suggestions show, so the wait also needs isShown().
        TestApp.waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 2);
        assertEquals("芒果税率是多少", text(row(results, 0), R.id.tv_ans_title));
        assertEquals("芒果税率是多少", box(qa).getText().toString());

        tap(row(results, 0));
        // Opening a result is checked only by the class name of the activity it starts.
        TestApp.awaitStart("com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI");
    }

    @Test
    public void anEmptyKeywordFindsNothingAndTheQaSearchAsksForText() throws Exception {
        signIn("空搜索者");
        SearchEntranceUI search = openSearch(show(route("/dynamic/fragment/DynamicListFragment")));
        tap(search.findViewById(R.id.ll_search_people));
        SearchSingleResultUI single = TestApp.awaitNext(SearchSingleResultUI.class);
        // With nothing typed, the people search is expected to show its empty-state text 暂无相关人脉.
        TestApp.waitFor(() -> TestApp.findText(single.getWindow().getDecorView(), "暂无相关人脉") != null);
        assertTrue(TestApp.findText(single.getWindow().getDecorView(), "暂无相关人脉") != null);

        // The tap goes to the entrance screen's Q&A entry, which is still there behind the
        // single-result screen.
        tap(search.findViewById(R.id.ll_search_answer));
        SearchAnswerResultUI qa = TestApp.awaitNext(SearchAnswerResultUI.class);
        // Sending the search action with an empty box shows a toast instead of searching.
        box(qa).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入问答内容", ShadowToast.getTextOfLatestToast());
    }

    /** The results screen, recreated by the system on its people tab, still lists the keyword's people there. */
    @Test
    public void aRecreatedResultsScreenStillListsTheKeywordsPeople() throws Exception {
        signIn("重建的搜索者");
        user("山楂会计");
        // jumpTo is called from a plain FragmentActivity; awaitStart then captures the intent it
        // starts, and that intent builds the real results screen with keyword 山楂.
        SearchResultUI.jumpTo(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "山楂", 1);
        ActivityController<SearchResultUI> screen = Robolectric.buildActivity(SearchResultUI.class,
                TestApp.awaitStart(SearchResultUI.class.getName())).setup();
        // Each idle gives requests time to finish, first before the recreation and then after it,
        // before the fragments are read.
        idle(300);
        SearchResultUI results = screen.recreate().get();
        idle(300);
        // The recreated screen is searched for its people fragment. The test passes on the first
        // match, and falls through to the AssertionError if there is none.
        for (Fragment page : results.getSupportFragmentManager().getFragments()) {
            if (page instanceof SearchConnectionsUI) {
                assertEquals("山楂会计", text(row(rows(page, 1), 0), R.id.tv_user_name));
                return;
            }
        }
        throw new AssertionError("no people tab");
    }
}
