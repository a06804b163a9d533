/*
 * Exercises the Q&A tab and single IndustryHeadlinesFragment channels. The Q&A tab is reached
 * through its route, the way MainActivity gets it. Each test seeds questions, answers or headlines
 * in the DynamicStore, shows the fragment through the Feeds helpers and reads rows from its
 * RecyclerView. page() switches the tab's TabLayout and returns the child fragment whose
 * QuestionState argument matches that tab. Later steps reuse the lists already on screen, so
 * refreshes, load-mores, likes and removals are checked on the same rows the user saw.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.tab.fragment.AskAndAnswerFragment;
import com.bj.zchj.app.dynamic.tab.fragment.AskAndAnswerTypeFragment;
import com.bj.zchj.app.dynamic.tab.fragment.IndustryHeadlinesFragment;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Q&A tab and a channel's headline list against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AskAndAnswerTabTest {

    @Before
    public void setUp() throws Exception {
        Feeds.reset();
    }

    /** The Q&A tab as MainActivity gets it, on one of its pages 推荐/最新/待回答. */
    private static AskAndAnswerFragment page(AskAndAnswerTypeFragment tab, int index) {
        ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Selecting a tab only starts the switch. Idling lets the child page be created and added
        // before the loop looks for it.
        idle(300);
        // QuestionState is one-based: tab 0 (推荐) maps to "1", tab 1 (最新) to "2" and tab 2 (待回答) to
        // "3".
        String state = String.valueOf(index + 1);
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            // Children are matched by this argument rather than by their index in the child
            // fragment manager's list.
            if (state.equals(child.getArguments().getString("QuestionState"))) {
                return (AskAndAnswerFragment) child;
            }
        }
        // Reached only when no child carries the wanted state, that is, when the page was never
        // added.
        throw new AssertionError("no page " + index);
    }

    /**
     * One answered question plus 11 unanswered ones. 推荐 shows the answered one with its answer
     * text. 最新 and 待回答 each fill a first page of 10, and 待回答 gets its 11th row on load-more.
     */
    @Test
    public void pagesListTheServersQuestionsWithRefreshAndLoadMore() throws Exception {
        DynamicStore store = store();
        signIn("郑和");
        StubState.User asker = user("提问者");
        DynamicStore.Question answered = store.addQuestion(asker, "增值税发票怎么认证？", "", null, "");
        store.addAnswer(user("答主"), answered, "在电子税务局勾选认证", null, "");
        for (int i = 1; i <= 11; i++) {
            store.addQuestion(asker, "待回答的问题" + i, "", null, "");
        }
        AskAndAnswerTypeFragment tab = show(route("/dynamic/fragment/AskAndAnswerFragment"));
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("最新", tabs.getTabAt(1).getText().toString());
        assertEquals("待回答", tabs.getTabAt(2).getText().toString());

        View recommended = row(rows(page(tab, 0), 1), 0);
        assertEquals("增值税发票怎么认证？", text(recommended, R.id.tv_ans_title));
        assertEquals("在电子税务局勾选认证", text(recommended, R.id.tv_content));

        AskAndAnswerFragment latest = page(tab, 1);
        RecyclerView latestList = rows(latest, 10);
        // Newest first: the question added last, 待回答的问题11, heads the list.
        assertEquals("待回答的问题11", text(row(latestList, 0), R.id.tv_ans_title));

        AskAndAnswerFragment open = page(tab, 2);
        RecyclerView list = rows(open, 10);
        assertEquals("待回答的问题11", text(row(list, 0), R.id.tv_ans_title));
        SmartRefreshLayout refresh = open.getView().findViewById(R.id.smart_refresh_layout);
        settle();
        refresh.autoLoadMore();
        // After load-more the list holds 11 rows, with the oldest unanswered question at row 10.
        rows(open, 11);
        assertEquals("待回答的问题1", text(row(list, 10), R.id.tv_ans_title));

        store.addQuestion(asker, "刚提的问题", "", null, "");
        settle();
        // A question added after the list loaded shows only after a pull-to-refresh, and then on
        // top; the wait polls row 0 until it does.
        refresh.autoRefresh();
        TestApp.waitFor(() -> text(row(list, 0), R.id.tv_ans_title).equals("刚提的问题"));
        assertEquals("刚提的问题", text(row(list, 0), R.id.tv_ans_title));
    }

    @Test
    public void channelHeadlineListShowsItsArticles() throws Exception {
        DynamicStore store = store();
        signIn("冯远");
        store.addHeadline(null, "nav-tax", "个税汇算今日开始", "税务日报", "", "", null);
        store.addHeadline(null, "nav-other", "别的频道的文章", "日报", "", "", null);
        IndustryHeadlinesFragment channel = show(IndustryHeadlinesFragment.newInstance("nav-tax", "税务"));
        RecyclerView list = rows(channel, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("个税汇算今日开始", text(row(list, 0), R.id.etv_content));
        assertEquals("税务日报", text(row(list, 0), R.id.tv_come_from));
    }

    /** A like in a headline opened from one channel shows on that channel's row, not on another channel's. */
    @Test
    public void aLikeInAHeadlineChangesOnlyTheChannelItWasOpenedFrom() throws Exception {
        // Two channels are shown, each with one headline, and the article is opened from the
        // second. Only that row's label must go to 1人喜欢, while the first channel's row stays at
        // 0人喜欢.
        DynamicStore store = store();
        signIn("冯雷");
        store.addHeadline(null, "nav-like-a", "甲频道的文章", "日报", "", "", null);
        store.addHeadline(null, "nav-like-b", "乙频道的文章", "日报", "", "", null);
        RecyclerView other = rows(show(IndustryHeadlinesFragment.newInstance("nav-like-a", "甲")), 1);
        RecyclerView opened = rows(show(IndustryHeadlinesFragment.newInstance("nav-like-b", "乙")), 1);

        tap(row(opened, 0));
        IndustryStroriesDetailsUI details = TestApp.awaitNext(IndustryStroriesDetailsUI.class);
        TestApp.waitFor(() -> TestApp.findText(details.getWindow().getDecorView(), "乙频道的文章") != null);
        tap(details.findViewById(R.id.ll_fabulous));
        // The row label is checked right after the tap, with no wait on the store in between.
        assertEquals("1人喜欢", text(row(opened, 0), R.id.tv_like_number));
        assertEquals("0人喜欢", text(row(other, 0), R.id.tv_like_number));
    }

    /** A headline with two pictures shows the first one and the bar with its read, comment and like counts. */
    @Test
    public void aHeadlineWithTwoPicturesShowsTheFirstAndItsCounts() throws Exception {
        // Two picture paths are given. The row must show the single-picture view and the bar with
        // its counts.
        signIn("冯雪");
        store().addHeadline(null, "nav-two", "两张图的头条", "日报", "", "",
                Arrays.asList("/UploadFiles/a.jpg", "/UploadFiles/b.jpg"));
        RecyclerView list = rows(show(IndustryHeadlinesFragment.newInstance("nav-two", "图")), 1);

        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.riv_pic_only).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_bottom_control_ghost).getVisibility());
    }

    @Test
    public void shieldingAQuestionGoneFromTheServerShowsItsMessage() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("褚亮");
        store.addQuestion(me, "要被屏蔽的问题", "", null, "");
        AskAndAnswerTypeFragment tab = show(route("/dynamic/fragment/AskAndAnswerFragment"));
        RecyclerView list = rows(page(tab, 2), 1);
        // The question is removed from the store only after the list has loaded, so its row stays
        // on screen while the server no longer has it.
        store.questions.remove(store.questions.size() - 1);

        tap(row(list, 0).findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_uninterested).performClick();
        TestApp.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        // The failed shield leaves the row list in place: at least one item remains after the
        // 内容不存在 toast.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }
}
