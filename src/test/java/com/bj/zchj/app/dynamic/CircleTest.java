/*
 * Covers the circle square, a circle's details with its content tabs, its ranking and its
 * downloads, all read through Robolectric from a stub DynamicStore. setUp gives each test a new
 * category holding one circle, named with the current counts so names stay distinct on a server
 * shared across tests. That category is last in the list, which is why tests tap the last category
 * row. Helpers build the screens, select pager tabs and return the visible page, and read row
 * titles; several list helpers come from MyContentTest. Tests seed the store, drive taps, then
 * wait with until before asserting on both the screen and the store.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.idle;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static com.bj.zchj.app.dynamic.MyContentTest.rowText;
import static com.bj.zchj.app.dynamic.MyContentTest.rows;
import static com.bj.zchj.app.dynamic.MyContentTest.shows;
import static com.bj.zchj.app.dynamic.MyContentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.dynamic.circle.fragment.CategoryListFragment;
import com.bj.zchj.app.dynamic.circle.fragment.CircleContentListFragment;
import com.bj.zchj.app.dynamic.circle.fragment.CreationListFragment;
import com.bj.zchj.app.dynamic.circle.fragment.MyCircleFragment;
import com.bj.zchj.app.dynamic.circle.fragment.ResourceDataByCircleListFragment;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.circle.ui.CircleSquareUI;
import com.bj.zchj.app.dynamic.circle.ui.CreationListUI;
import com.bj.zchj.app.dynamic.circle.ui.CreativeTalentUI;
import com.bj.zchj.app.dynamic.circle.ui.ResourceDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Circles: the circle square, a circle's details, its ranking and downloads. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * The shared stub store; data added here is visible to every screen the test opens.
     */
    private DynamicStore mStore;
    /**
     * The circle setUp creates; openDetails and ranking open this one.
     */
    private DynamicStore.Circle mCircle;

    /** A category of its own with one circle (the server is shared by all tests of the run). */
    @Before
    public void setUp() throws Exception {
        Feeds.reset();
        mStore = store();
        // The suffix is the current count: with three categories already stored, the name becomes
        // 审计3. Repeated runs of setUp on the shared server therefore never reuse a name. The
        // circle's name below is built the same way.
        String category = mStore.addCircleCategory("审计" + mStore.circleCategories.size());
        mCircle = mStore.addCircle(category, "内审交流" + mStore.circles.size(), "内部审计的方法与案例");
    }

    /** The circle square as the circle feed's 更多圈子 opens it (a plain Intent). */
    private static CircleSquareUI openSquare() {
        // Built directly from its class, since a plain Intent is all the app uses to open it. The
        // idle call gives its pages time to attach.
        CircleSquareUI square = Robolectric.buildActivity(CircleSquareUI.class).setup().get();
        idle(300);
        return square;
    }

    /** The page of this type a pager shows, once it is selected and its list has rows. */
    private static <T extends Fragment> T page(FragmentActivity screen, int tab, Class<T> type) throws Exception {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle(300);
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // All content tabs of a details screen share one fragment class, so the type check
            // alone is not enough. The selected page is the one whose getUserVisibleHint is true.
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** The ranking of the test's circle, as CreationListUI.jumpTo starts it. */
    private CreationListUI ranking() {
        // Carries only the circleId extra, which is all the ranking is started with.
        return Robolectric.buildActivity(CreationListUI.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationListUI.class).putExtra("circleId", mCircle.id))
                .setup().get();
    }

    /** The titles of a circle tab's rows (a question's title, a headline's text), once it has this many. */
    private static List<String> titles(Fragment page, int count) throws Exception {
        return titles(rows(page, count));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Feeds.row(list, i);
            // Question rows have tv_ans_title and headline rows do not. When that view is missing,
            // the row's etv_content text is used, so a mixed tab yields one title list in row
            // order.
            TextView question = row.findViewById(R.id.tv_ans_title);
            titles.add(question != null ? question.getText().toString() : text(row, R.id.etv_content));
        }
        return titles;
    }

    /** The circle's details as a row of the circle square opens them. */
    private CircleDetailsUI openDetails() throws Exception {
        CircleSquareUI square = openSquare();
        CategoryListFragment categories = page(square, 0, CategoryListFragment.class);
        RecyclerView kinds = categories.getView().findViewById(R.id.rcv_category);
        // The category list must have as many rows as the store has categories before the last
        // row, the test's own category, can be tapped.
        until(() -> kinds.getAdapter().getItemCount() == mStore.circleCategories.size());
        tap(Feeds.row(kinds, kinds.getAdapter().getItemCount() - 1));
        RecyclerView circles = rows(categories, 1);
        // The wait is on the circle's name, not only the row count, so a list still holding
        // another category's circles is never tapped.
        until(() -> rowText(circles, 0, R.id.tv_cir_name).equals(mCircle.name));
        tap(Feeds.row(circles, 0));
        CircleDetailsUI details = TestApp.awaitNext(CircleDetailsUI.class);
        until(() -> shows(details, mCircle.name));
        return details;
    }

    @Test
    public void squareListsCategoriesTheirCirclesMyCirclesAndSearches() throws Exception {
        StubState.User me = signIn("周青");
        // A second circle in the same last category. It has two followers, and the signed-in user
        // follows only mCircle.
        DynamicStore.Circle other = mStore.addCircle(mStore.circles.get(mStore.circles.size() - 1).categoryId,
                "外审交流" + mStore.circles.size(), "外部审计");
        mStore.follow(user("同行").id, other, true);
        mStore.follow(user("同事").id, other, true);
        mStore.follow(me.id, mCircle, true);
        CircleSquareUI square = openSquare();

        CategoryListFragment categories = page(square, 0, CategoryListFragment.class);
        RecyclerView kinds = categories.getView().findViewById(R.id.rcv_category);
        until(() -> kinds.getAdapter().getItemCount() == mStore.circleCategories.size());
        // Row 0 is a category that exists before any test adds its own.
        assertEquals("财税", text(Feeds.row(kinds, 0), R.id.tv_category));
        tap(Feeds.row(kinds, kinds.getAdapter().getItemCount() - 1));
        RecyclerView circles = categories.getView().findViewById(R.id.recycler_view);
        until(() -> circles.getAdapter().getItemCount() == 2);
        assertEquals(other.name, rowText(circles, 0, R.id.tv_cir_name));
        // Worked through: no discussions and the two follows added above give 0讨论 and 2人已关注.
        assertEquals("0讨论  2人已关注", rowText(circles, 0, R.id.tv_cir_counts));
        assertEquals(mCircle.name, rowText(circles, 1, R.id.tv_cir_name));

        // My circles lists only the one circle the signed-in user follows.
        RecyclerView mine = rows(page(square, 1, MyCircleFragment.class), 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(mCircle.name, rowText(mine, 0, R.id.tv_cir_name));

        // Back on the category tab, the search field must start the search screen.
        page(square, 0, CategoryListFragment.class);
        tap(categories.getView().findViewById(R.id.et_search));
        TestApp.awaitStart("com.bj.zchj.app.dynamic.search.ui.SearchSingleResultUI");
    }

    @Test
    public void detailsJoinLeaveIntroduceAskAndSortTheContentTabs() throws Exception {
        StubState.User me = signIn("陈默");
        StubState.User expert = user("钱进");
        DynamicStore.Headline news = mStore.addHeadline(expert, "", "内审新规解读", "", "", "正文", null);
        // The headline is put into the circle by setting its circleId after it is created. It is
        // liked by the signed-in user.
        news.circleId = mCircle.id;
        mStore.like(me.id, news.id, true);
        mStore.addQuestion(expert, "内审报告怎么写？", "", null, mCircle.id);
        DynamicStore.Question answered = mStore.addQuestion(expert, "抽样比例多少合适？", "", null, mCircle.id);
        mStore.addAnswer(user("何平"), answered, "看风险水平", null, "");
        CircleDetailsUI details = openDetails();
        assertTrue(shows(details, "0人关注"));

        // The button text and follower count change at once. The store is updated later, hence the
        // waits on followers.
        tap(details.findViewById(R.id.tv_add_follow));
        assertEquals("已关注", text(details.getWindow().getDecorView(), R.id.tv_add_follow));
        assertTrue(shows(details, "1人关注"));
        until(() -> mCircle.followers.containsKey(me.id));
        assertTrue(mCircle.followers.containsKey(me.id));
        tap(details.findViewById(R.id.tv_add_follow));
        until(() -> !mCircle.followers.containsKey(me.id));
        assertFalse(mCircle.followers.containsKey(me.id));

        CircleContentListFragment all = page(details, 0, CircleContentListFragment.class);
        // The default order puts the answered question first and the headline second.
        assertEquals("[抽样比例多少合适？, 内审新规解读, 内审报告怎么写？]", titles(all, 3).toString());
        tap(details.findViewById(R.id.tv_screen));
        // After the tap the sort label reads 时间 and the tab is ordered newest first. The question
        // added last comes first, then the first question, then the headline, which was added
        // before both.
        assertEquals("时间", text(details.getWindow().getDecorView(), R.id.tv_screen));
        RecyclerView allRows = all.getView().findViewById(R.id.recycler_view);
        until(() -> titles(allRows).get(1).equals("内审报告怎么写？"));
        assertEquals("[抽样比例多少合适？, 内审报告怎么写？, 内审新规解读]", titles(all, 3).toString());
        // Tab 1 lists only the unanswered question and tab 2 only the headline.
        assertEquals("[内审报告怎么写？]", titles(page(details, 1, CircleContentListFragment.class), 1).toString());
        assertEquals("[内审新规解读]", titles(page(details, 2, CircleContentListFragment.class), 1).toString());

        tap(details.findViewById(R.id.tv_cir_introduce));
        // The introduction is a DialogFragment found by its tag. Its dialog shows the description
        // given to the circle in setUp.
        Dialog intro = ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("CircleIntroduceDialogUI")).getDialog();
        assertEquals("内部审计的方法与案例", text(intro.getWindow().getDecorView(), R.id.tv_content));
        tap(details.findViewById(R.id.tv_add_question_and_answer));
        TestApp.awaitStart("com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionUI");
    }

    @Test
    public void rankingAndADownloadWithItsLikeCommentAndLink() throws Exception {
        StubState.User me = signIn("孙悦");
        StubState.User star = user("钱进");
        DynamicStore.Question q = mStore.addQuestion(star, "怎么做穿行测试？", "", null, mCircle.id);
        mStore.addAnswer(star, q, "按流程抽一笔", null, "");
        mStore.addQuestion(user("何平"), "内控评价怎么做？", "", null, mCircle.id);
        DynamicStore.Resource resource = mStore.addResource(star, mCircle.id, "内审底稿模板", "常用底稿",
                "<p>模板</p>", "https://pan.app.example/s/audit", "e5f6");
        CircleDetailsUI details = openDetails();

        tap(details.findViewById(R.id.tv_cir_list));
        CreationListUI ranking = TestApp.awaitNext(CreationListUI.class);
        // Row 0 of the month list carries the tv_talent link to the rules screen, so creators
        // start at row 1. The second creator, with one question, ranks below the first.
        RecyclerView month = rows(page(ranking, 0, CreationListFragment.class), 3);
        assertEquals("钱进", rowText(month, 1, R.id.tv_current_user_name));
        assertEquals("2条动态 0个赞", rowText(month, 1, R.id.tv_dynamic_commend));
        assertEquals("何平", rowText(month, 2, R.id.tv_current_user_name));
        tap(Feeds.row(month, 0).findViewById(R.id.tv_talent));
        CreativeTalentUI rules = TestApp.awaitNext(CreativeTalentUI.class);
        ((CustomBottomButton) rules.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        assertTrue(rules.isFinishing());

        ResourceDataByCircleListFragment downloads = page(details, 3, ResourceDataByCircleListFragment.class);
        RecyclerView list = rows(downloads, 1);
        assertEquals("内审底稿模板", rowText(list, 0, R.id.tv_title));
        tap(Feeds.row(list, 0));
        ResourceDetailsUI detail = TestApp.awaitNext(ResourceDetailsUI.class);
        until(() -> shows(detail, "内审底稿模板"));
        tap(detail.findViewById(R.id.ll_fabulous));
        // The like icon switches at once; the store's like arrives later, hence the wait.
        assertEquals(R.drawable.basic_icon_fabuloused,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_fabulous)).getDrawable()).getCreatedFromResId());
        until(() -> mStore.likedBy(resource.id, me.id));
        assertTrue(mStore.likedBy(resource.id, me.id));
        tap(detail.findViewById(R.id.ll_comment));
        TestApp.awaitStart("com.bj.zchj.app.dynamic.details.ui.CommentListUI");

        tap(detail.findViewById(R.id.tv_download));
        // Under Robolectric, choosing WeChat ends in the not-installed toast, so no real share
        // happens here.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's answer that the link went out, as WXEntryActivity hands it to the dialog
        Field dialog = ResourceDetailsUI.class.getDeclaredField("mShareDialog");
        dialog.setAccessible(true);
        ((ShareDialog) dialog.get(detail)).onShareSuccess();
        // The download is counted only once the share reports success, going from 0 to 1.
        until(() -> resource.downloads.get() == 1);
        assertEquals(1, resource.downloads.get());
    }

    @Test
    public void aRankedCreatorIsAskedOnceAndAMissingCircleShowsTheErrorView() throws Exception {
        StubState.User me = signIn("林晓");
        StubState.User star = user("钱进");
        mStore.addQuestion(star, "怎么做穿行测试？", "", null, mCircle.id);
        // Tab 1 of a freshly built ranking, with two rows; row 1 is the creator with the question.
        RecyclerView list = rows(page(ranking(), 1, CreationListFragment.class), 2);
        tap(Feeds.row(list, 1).findViewById(R.id.tv_add_friends));
        // The button turns to 已申请, is disabled and shows the submitted toast.
        until(() -> "已申请".equals(rowText(list, 1, R.id.tv_add_friends)));
        assertEquals("申请已提交，请等待对方同意", ShadowToast.getTextOfLatestToast());
        assertFalse(Feeds.row(list, 1).findViewById(R.id.tv_add_friends).isEnabled());
        // A new ranking screen built from scratch still shows 已申请, so the state comes from the
        // server and not from the old row's view.
        CreationListUI again = ranking();
        RecyclerView reloaded = rows(page(again, 1, CreationListFragment.class), 2);
        assertEquals("已申请", rowText(reloaded, 1, R.id.tv_add_friends));

        // An id the store does not have must end on the error view's retry tip.
        CircleDetailsUI.jumpTo(again, "no-such-circle", -1, me.id, "");
        CircleDetailsUI missing = TestApp.awaitNext(CircleDetailsUI.class);
        View retry = missing.findViewById(com.bj.zchj.app.basic.R.id.basic_tv_tips_try_again);
        until(retry::isShown);
        assertTrue(retry.isShown());
    }

    /** A category with no circles shows an empty circle list, not the circles of the category before it. */
    @Test
    public void aCategoryWithNoCirclesListsNone() throws Exception {
        signIn("吴桐");
        mStore.addCircleCategory("空类" + mStore.circleCategories.size());
        CategoryListFragment categories = page(openSquare(), 0, CategoryListFragment.class);
        RecyclerView kinds = categories.getView().findViewById(R.id.rcv_category);
        until(() -> kinds.getAdapter().getItemCount() == mStore.circleCategories.size());
        // The list is read while it still has a row from the category shown first. Tapping the new
        // empty category must then bring it to zero rather than keep those circles.
        RecyclerView circles = rows(categories, 1);
        tap(Feeds.row(kinds, kinds.getAdapter().getItemCount() - 1));
        until(() -> circles.getAdapter().getItemCount() == 0);
        assertEquals(0, circles.getAdapter().getItemCount());
    }

    /** After the first row of a circle's tab is shielded, tapping the row now first opens that row's question. */
    @Test
    public void aTapAfterShieldingTheFirstRowOpensTheRowNowFirst() throws Exception {
        signIn("郑洁");
        StubState.User expert = user("钱进");
        DynamicStore.Question kept = mStore.addQuestion(expert, "内审报告怎么写？", "", null, mCircle.id);
        mStore.addQuestion(expert, "抽样比例多少合适？", "", null, mCircle.id);
        RecyclerView list = rows(page(openDetails(), 0, CircleContentListFragment.class), 2);
        // Newest first: the question added second heads the list.
        assertEquals("[抽样比例多少合适？, 内审报告怎么写？]", titles(list).toString());
        tap(Feeds.row(list, 0).findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_uninterested).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[内审报告怎么写？]", titles(list).toString());
        tap(Feeds.row(list, 0));
        // The started details carry the id of the kept question. The tap therefore opens the row's
        // current item, not the one shielded from that position.
        assertEquals(kept.id, TestApp.awaitStart(QuestionDetailsUI.class.getName()).getStringExtra("userQuesId"));
    }

    /** After the circle's screen is recreated, the sort button still re-sorts the shown tab, newest first. */
    @Test
    public void theSortButtonReSortsTheTabAfterTheScreenIsRecreated() throws Exception {
        StubState.User me = signIn("冯远");
        StubState.User expert = user("钱进");
        DynamicStore.Question answered = mStore.addQuestion(expert, "抽样比例多少合适？", "", null, mCircle.id);
        mStore.addAnswer(user("何平"), answered, "看风险水平", null, "");
        mStore.addQuestion(expert, "内审报告怎么写？", "", null, mCircle.id);
        // The details are started through jumpTo, then rebuilt from the captured Intent with an
        // ActivityController so the screen can be recreated.
        CircleDetailsUI.jumpTo(openSquare(), mCircle.id, -1, me.id, "");
        ActivityController<CircleDetailsUI> screen = Robolectric.buildActivity(CircleDetailsUI.class,
                TestApp.awaitStart(CircleDetailsUI.class.getName())).setup();
        until(() -> shows(screen.get(), mCircle.name));
        // Default order: the answered question first, although it was added earlier.
        assertEquals("[抽样比例多少合适？, 内审报告怎么写？]", titles(page(screen.get(), 0, CircleContentListFragment.class), 2).toString());
        CircleDetailsUI details = screen.recreate().get();
        until(() -> shows(details, mCircle.name));
        RecyclerView list = rows(page(details, 0, CircleContentListFragment.class), 2);
        tap(details.findViewById(R.id.tv_screen));
        // After recreate the sort tap must still re-sort the shown tab: the question added last
        // moves ahead of the answered one.
        until(() -> titles(list).toString().equals("[内审报告怎么写？, 抽样比例多少合适？]"));
        assertEquals("[内审报告怎么写？, 抽样比例多少合适？]", titles(list).toString());
    }
}
