/*
 * Drives the detail screens for column articles, industry headlines, 职Q posts and reports, one
 * test per path a user takes through a screen. Each test seeds the DynamicStore from Feeds.store()
 * and signs a user in. It then opens the screen through its static jumpTo, with a bare
 * FragmentActivity as the Context, and picks the started screen up with TestApp.awaitNext. The
 * tapping, sending, waiting and list lookups come from the Details and Feeds helpers. Checks go
 * both to the views and to the store records behind them, so a pass means the request reached the
 * server and the screen showed the answer.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Details.bar;
import static com.bj.zchj.app.dynamic.Details.list;
import static com.bj.zchj.app.dynamic.Details.send;
import static com.bj.zchj.app.dynamic.Details.tab;
import static com.bj.zchj.app.dynamic.Details.until;
import static com.bj.zchj.app.dynamic.Feeds.row;
import static com.bj.zchj.app.dynamic.Feeds.settle;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bj.zchj.app.dynamic.details.fragment.CommentListUI;
import com.bj.zchj.app.dynamic.details.fragment.IndustryStroriesCommentListUI;
import com.bj.zchj.app.dynamic.details.ui.ArticleDetailUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.ReportUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.stubs.server.DetailsEndpoints;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** Column and headline articles, 职Q posts and reports in detail. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest {

    /**
     * Runs before every test, so each one starts from Feeds' reset state rather than from users,
     * items or screens an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        Feeds.reset();
    }

    /**
     * The host activity is built through its full setup lifecycle only to serve as the Context for
     * jumpTo; the screen under test is a separate activity that is fetched afterwards, not this
     * host.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The page in a screen's WebView has loaded (its client is told so). */
    private static void loaded(WebView page) {
        // Robolectric's WebView loads nothing by itself, so the screen's own chrome client is
        // called with progress 100, the value for a finished load.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Idling afterwards lets the work the screen posts in reply to the finished load run
        // before the caller goes on.
        Feeds.idle(100);
    }

    /**
     * The column's author is not the signed-in user, so the follow button is there to tap. Each
     * action is checked first in the store and then, where it shows, on the screen, so a failure
     * tells whether the request or the view is at fault.
     */
    @Test
    public void aColumnArticleIsSubscribedLikedAndCommented() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User author = user("高远");
        DynamicStore.Column column = store.addColumn(author, "我的财务转型之路", "从核算到分析……", "1", null);
        SpecialColumnDetailsUI.jumpTo(host(), column.id);
        SpecialColumnDetailsUI details = TestApp.awaitNext(SpecialColumnDetailsUI.class);
        // The article body is a WebView, so its load is signalled by hand before the test waits
        // for the CommentListUI tab to exist.
        loaded(details.findViewById(R.id.wv_webview));
        until(() -> tab(details, CommentListUI.class) != null);
        assertEquals("我的财务转型之路", text(details.getWindow().getDecorView(), R.id.tv_title));

        tap(details.findViewById(R.id.tv_add_follow));
        // The store is checked before the 已订阅 label, so a failure here points at the subscribe
        // request rather than at the label update.
        until(() -> store.subscribed(me.id, author.id));
        until(() -> "已订阅".equals(text(details.getWindow().getDecorView(), R.id.tv_add_follow)));
        tap(bar(details, R.id.iv_fabulous));
        until(() -> store.likedBy(column.id, me.id));
        tap(details.findViewById(R.id.ll_input_content));
        send("受益匪浅");
        // The sent comment is expected as the first row of the comment tab's list.
        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        assertEquals("受益匪浅", text(row(comments, 0), R.id.tv_content));
    }

    /**
     * Two headlines share channel "7". The later check that ArticleDetailUI's related list reaches
     * exactly two items depends on both of them being seeded there.
     */
    @Test
    public void aHeadlineIsLikedAndCommentedAndTheArticleScreenShowsRelatedOnes() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Headline article = store.addHeadline(null, "7", "新个税政策解读", "财经日报", "", "正文", null);
        store.addHeadline(null, "7", "社保基数调整", "财经日报", "", "正文", null);
        // Opened by id rather than with an ArticleInfo, the screen has no title until the headline
        // details response arrives, so the test waits for the title text to appear anywhere in the
        // window.
        IndustryStroriesDetailsUI.jumpTo(host(), article.id, -1, "", "7");
        IndustryStroriesDetailsUI details = TestApp.awaitNext(IndustryStroriesDetailsUI.class);
        until(() -> TestApp.findText(details.getWindow().getDecorView(), "新个税政策解读") != null);

        tap(details.findViewById(R.id.ll_fabulous));
        until(() -> store.likedBy(article.id, me.id));
        // The comment counter opens the details.ui.CommentListUI activity, not the
        // details.fragment.CommentListUI fragment of the same simple name, hence the fully
        // qualified type.
        tap(details.findViewById(R.id.tv_comment));
        com.bj.zchj.app.dynamic.details.ui.CommentListUI comments =
                TestApp.awaitNext(com.bj.zchj.app.dynamic.details.ui.CommentListUI.class);
        tap(comments.findViewById(R.id.ll_input_content));
        send("解读清楚");
        RecyclerView list = list(tab(comments, IndustryStroriesCommentListUI.class), 1);
        assertEquals("解读清楚", text(row(list, 0), R.id.tv_content));
        // A store count of 1 shows the comment reached the server as well as the list, and was
        // stored once.
        assertEquals(1, store.commentCount(article.id));

        ArticleDetailUI.jumpTo(host(), article.id, "7", -1, "");
        ArticleDetailUI page = TestApp.awaitNext(ArticleDetailUI.class);
        RecyclerView related = page.findViewById(R.id.recycler_view);
        until(() -> related.getAdapter().getItemCount() == 2);
        ConsecutiveScrollerLayout scroller = page.findViewById(R.id.scrollerLayout);
        // Scrolling by far more than any content height must leave the layout at its bottom edge:
        // scrollY is not negative and it cannot scroll further down.
        scroller.scrollContent(10000);
        assertTrue(scroller.getScrollY() >= 0 && !scroller.canScrollVertically(1));
    }

    /** A headline the server does not have ends on the error page with its retry button. */
    @Test
    public void aMissingHeadlineShowsTheErrorPage() throws Exception {
        signIn("林青");
        // The id was never added to the store. The only check is that the error page's retry text
        // is shown.
        IndustryStroriesDetailsUI.jumpTo(host(), "no-such-article", -1, "", "7");
        IndustryStroriesDetailsUI details = TestApp.awaitNext(IndustryStroriesDetailsUI.class);
        until(() -> details.findViewById(R.id.basic_tv_tips_try_again).isShown());
    }

    /**
     * Choosing 公司 in the hide menu makes the comment go out under the company name kept in
     * PrefUtilsData, so the new row shows that name instead of the user's.
     */
    @Test
    public void aCareerQPostIsCommentedUnderTheCompanyName() throws Exception {
        DynamicStore store = store();
        signIn("林青");
        // The mine tab keeps the user's company once it loads their info (MineFragment)
        PrefUtilsData.setUserCompany("智财科技");
        DynamicStore.CareerQ q = store.addCareerQ(user("高远"), "该不该跳槽？", "小财迷", "", null);
        OccupationQDetailsUI.jumpTo(host(), q.id, -1, "occupationQList");
        OccupationQDetailsUI details = TestApp.awaitNext(OccupationQDetailsUI.class);
        RecyclerView comments = details.findViewById(R.id.recycler_view);
        // The post's anonymous name lives in the adapter's header layout, not in a row, so the
        // wait reads it through getHeaderLayout().
        until(() -> "小财迷".equals(text(((BaseQuickAdapter<?, ?>) comments.getAdapter()).getHeaderLayout(),
                R.id.tv_hide_name)));

        tap(details.findViewById(R.id.tv_hide));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is chosen by calling the PopupMenu's click listener directly through its
        // shadow, with the item looked up by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.tv_company_name));
        assertEquals("公司", text(details.getWindow().getDecorView(), R.id.tv_hide));
        tap(details.findViewById(R.id.ll_input_content));
        send("看行业");
        until(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        // The header takes adapter position 0. That puts the single comment at row 1, while
        // getData() holds just that one item.
        assertEquals("智财科技", text(row(comments, 1), R.id.tv_user_name));
        View header = ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getHeaderLayout();
        // The header's count label must follow the new total of one comment.
        assertEquals("全部1条评论", text(header, R.id.tv_comment_number));
    }

    /** A comment sent after the second page of a 职Q post's comments shows on top, and no comment shows twice. */
    @Test
    public void aCommentAfterTheSecondPageShowsOnTopWithoutRepeats() throws Exception {
        // Twelve seeded comments make the first load stop at 10, and a load-more then brings the
        // other 2. The new comment is therefore sent after a second page has arrived.
        DynamicStore store = store();
        signIn("林青");
        StubState.User author = user("高远");
        DynamicStore.CareerQ q = store.addCareerQ(author, "年终奖怎么谈？", "小财迷", "", null);
        for (int i = 1; i <= 12; i++) {
            store.addComment(author, q.id, "评论" + i, "", "");
        }
        OccupationQDetailsUI.jumpTo(host(), q.id, -1, "occupationQList");
        OccupationQDetailsUI details = TestApp.awaitNext(OccupationQDetailsUI.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) details.findViewById(R.id.recycler_view)).getAdapter();
        until(() -> adapter.getData().size() == 10);
        settle();
        ((SmartRefreshLayout) details.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        until(() -> adapter.getData().size() == 12);
        tap(details.findViewById(R.id.ll_input_content));
        send("看行业");
        // The wait is for any size other than 12, not for 13. That way a list that refetched or
        // repeated rows still ends the wait, and the checks below can catch it.
        TestApp.waitFor(() -> adapter.getData().size() != 12);
        List<String> ids = adapter.getData().stream()
                .map(c -> ((CommentListEntity.RowsBean) c).getCommentId()).collect(Collectors.toList());
        // Equal sizes of the id set and the list mean no comment id repeats; for example, 13 rows
        // need 13 distinct ids.
        assertEquals(new HashSet<>(ids).size(), ids.size());
        assertEquals("看行业", ((CommentListEntity.RowsBean) adapter.getData().get(0)).getContent());
    }

    /**
     * The report is filed against a feed item with type "1", the 其他 reason and a typed remark, and
     * the filed record is then read back from the server's tipOffs list.
     */
    @Test
    public void aReportIsFiledWithItsReasonAndRemark() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "加微信领红包", null, "", "");
        ReportUI.jumpTo(host(), "1", feed.id);
        ReportUI report = TestApp.awaitNext(ReportUI.class);

        tap(report.findViewById(R.id.rb_other));
        ((EditText) report.findViewById(R.id.et_report_remark)).setText("骗人的");
        // The submit button is found by its 提交 text, not by an id.
        tap(TestApp.findText(report.getWindow().getDecorView(), "提交"));
        until(report::isFinishing);
        assertEquals("举报已提交，系统将立即核实处理", ShadowToast.getTextOfLatestToast());
        // The last tipOffs entry is the one just filed. Its FkValue, TipOffContent, Remark and
        // UserId must match the item, the chosen reason's text, the remark and the signed-in user.
        com.alibaba.fastjson.JSONObject filed = DetailsEndpoints.store(TestApp.server()).tipOffs.get(
                DetailsEndpoints.store(TestApp.server()).tipOffs.size() - 1);
        assertEquals(feed.id, filed.getString("FkValue"));
        assertEquals("其他", filed.getString("TipOffContent"));
        assertEquals("骗人的", filed.getString("Remark"));
        assertEquals(me.id, filed.getString("UserId"));
    }
}
