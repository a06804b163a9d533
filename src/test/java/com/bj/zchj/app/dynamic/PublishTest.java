/*
 * Robolectric tests that publish content and then check where it ends up. A publish screen is
 * opened from one of four places: the main screen's publish panel (fromPanel), a feed row's share
 * sheet, a share intent sent to SplashActivity, or a screen's jumpTo. The test fills in the
 * fields, may pick a picture through the Matisse album (pickPicture), and taps the title button.
 * It then checks the toast, the newest item in the stub store and the text shown on the main
 * screen. The refusal tests instead check that the screen stays open and that the store count is
 * unchanged. Native graphics mode lets the test PNG be encoded for real, so the width of the
 * stored upload can be read back.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.SplashActivity;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.tab.ui.LaunchDynamicUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchExternalShareDynamicUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchOccupationQUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionAnswerUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchSpecialColumnUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchVoteAnswerUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchVoteUI;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.main.MainActivityTest;
import com.bj.zchj.app.main.ui.MainActivity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.PublishEndpoints;
import com.bj.zchj.stubs.server.StubServer;
import com.bj.zchj.stubs.server.StubState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Publishing: each job from where the app starts it (the main screen's publish panel, a
 * feed row, a share from another app, a question or vote), through picking, compressing and
 * uploading pictures, to the item the stub server stored and the list the app shows it in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    /**
     * The user setUp signs in; its real name, company and alias feed the alias labels and stored
     * names checked in several tests.
     */
    private StubState.User mUser;
    /**
     * The main screen, set by fromPanel or by the test itself; onDynamicPage and the shown checks
     * on it need it set first.
     */
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        Feeds.reset();
        // The fields are set on the stub user before signing in, so the server returns them.
        mUser = Feeds.user("张三");
        mUser.realName = "张三";
        mUser.companyName = "某某财务公司";
        mUser.hideName = "会计小王";
        Feeds.signIn(mUser);
        // Skips the first-start path so the main screen opens directly.
        PrefUtilsData.setIsFirstStart(false);
        // what the Mine screens store once the user has seen the profile and set the alias
        PrefUtilsData.setUserRealName(mUser.realName);
        PrefUtilsData.setUserCompany(mUser.companyName);
        PrefUtilsData.setUserHideName(mUser.hideName);
    }

    private static DynamicStore store() throws Exception {
        return Feeds.store();
    }

    private static <T> T last(List<T> items) {
        // The newest stored item, read after a publish; it throws if the list is empty.
        return items.get(items.size() - 1);
    }

    /** The main screen started, its publish panel opened with the centre button and one entry tapped. */
    private <T extends Activity> T fromPanel(int entry, Class<T> screen) throws InterruptedException {
        mMain = MainActivityTest.startMain();
        // The centre button opens the publish panel as a PopupWindow, read back as the
        // application's latest popup.
        mMain.findViewById(R.id.iv_fab).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View page = panel.getContentView();
        // Waits until the entry is shown before tapping it, because a tap on an unshown view may
        // not register.
        TestApp.waitFor(() -> page.findViewById(entry).isShown());
        tap(page.findViewById(entry));
        return TestApp.awaitNext(screen);
    }

    /** Sets a field's text as typing does. */
    private static void type(Activity screen, int id, CharSequence text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A 1600 x 1200 picture taken from the album: the picker's choice handed back, then compressed by the screen. */
    private static void pickPicture(Activity screen, View button) throws Exception {
        // Two cells: the picked picture plus the trailing add cell.
        pickPicture(screen, button, 2); // the picture and the add cell
    }

    /** The same, for a grid that then holds this many cells (the pictures and the add cell). */
    private static void pickPicture(Activity screen, View button, int cells) throws Exception {
        // Grants both storage permissions before the tap, so the button goes straight to the
        // picture sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(button);
        // The sheet's album entry starts MatisseActivity.
        inSheet(R.id.tv_picture).performClick();
        MatisseActivity album = TestApp.awaitNext(MatisseActivity.class);
        // The picker's start intent is answered with RESULT_OK and the test PNG's Uri, and
        // TestApp.returnResult delivers that result to the publish screen.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        TestApp.returnResult(screen, album);
        GridView grid = screen.findViewById(R.id.hafgv_grid_view);
        // Once the grid reaches the expected cell count, the picture has been handed to the grid;
        // for example, the second picture on a question makes 3 cells.
        TestApp.waitFor(() -> grid.getChildCount() == cells);
        assertEquals(cells, grid.getChildCount());
    }

    /** The picture grid's trailing add cell. */
    private static View addCell(Activity screen) {
        GridView grid = screen.findViewById(R.id.hafgv_grid_view);
        // The last child is the add cell, because pictures fill the grid ahead of it.
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.include_add_image);
    }

    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // 1600 by 1200 is wider than the 1080 limit checked through storedWidth, so the stored
        // picture proves the compression ran.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF439AFF);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The width of a picture the server keeps (compressed pictures are at most 1080 wide). */
    private static int storedWidth(String path) throws Exception {
        // Decodes the uploaded bytes the stub server keeps under this path and returns their pixel
        // width.
        return ImageIO.read(new ByteArrayInputStream(TestApp.server().state.files.get(path))).getWidth();
    }

    private static <T extends View> T inSheet(int id) {
        // Searches the most recently shown dialogs first and skips closed ones, so an older sheet
        // still in the list is not used.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no open sheet holds the view");
    }

    /** The title bar's right-hand button (发布 / 分享). */
    private static TextView titleButton(Activity screen, String text) {
        // The button is found by its visible text, as with 发布 and 分享.
        return TestApp.findText(screen.getWindow().getDecorView(), text);
    }

    /** Taps the title bar's button and waits for the screen to close. */
    private static void publish(Activity screen, String button) throws InterruptedException {
        tap(titleButton(screen, button));
        // The publish screens finish on success; asserting afterwards makes a timeout fail the
        // test here.
        TestApp.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /** Whether the screen shows a text containing this (waiting for the list the publish refreshed). */
    private static boolean shown(Activity screen, String text) throws InterruptedException {
        // Waits for the text first, because the list refreshes from the server after the publish,
        // then checks it once more.
        TestApp.waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    private static TextView find(View root, String text) {
        // Matches shown TextViews whose text contains the string, walking the tree depth first and
        // returning the first match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** After publishing the main screen is back on its first tab, the dynamic tab, on this page of it. */
    private void onDynamicPage(int page) {
        // Page 0 of the main pager is the dynamic tab; the tab layout index then says which list
        // inside it is selected.
        assertEquals(0, ((ViewPager) mMain.findViewById(R.id.svp_container_pager)).getCurrentItem());
        assertEquals(page, ((TabLayout) mMain.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** Adds a vote option with the "添加选项" row and types its text. */
    private static void addOption(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Tapping the add row appends an option row to the adapter's header layout, and the last
        // header child is the new row.
        tap(TestApp.findText(list, "+ 添加选项"));
        ViewGroup options = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        ((EditText) options.getChildAt(options.getChildCount() - 1).findViewById(R.id.et_add_option_value))
                .setText(text);
    }

    @Test
    public void publishDynamicWithPictureInACircle() throws Exception {
        LaunchDynamicUI launch = fromPanel(R.id.tv_dynamic, LaunchDynamicUI.class);
        // Content of spaces alone leaves the publish button disabled.
        type(launch, R.id.et_content, "   ");
        assertFalse(titleButton(launch, "发布").isEnabled());
        type(launch, R.id.et_content, "今天的报表终于做完了");
        pickPicture(launch, launch.findViewById(R.id.iv_picture));
        tap(launch.findViewById(R.id.tv_add_circle));
        ((EditText) inSheet(R.id.et_search)).setText("税务");
        RecyclerView circles = inSheet(R.id.recycler_view);
        TestApp.waitFor(() -> TestApp.findText(circles, "税务筹划") != null);
        tap(circles.getChildAt(0));
        assertEquals("税务筹划", ((TextView) launch.findViewById(R.id.tv_circle_name)).getText().toString());
        publish(launch, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Feed feed = last(store().feeds);
        assertEquals("今天的报表终于做完了", feed.content);
        assertEquals("税务筹划", store().circle(feed.circleId).name);
        // The source picture was 1600 wide, so a stored width of at most 1080 shows it was scaled
        // before upload.
        assertTrue(storedWidth(feed.images.get(0)) <= 1080);
        assertTrue(shown(mMain, "今天的报表终于做完了"));
        // The feed row shows the circle name with a leading #.
        assertTrue(shown(mMain, "#税务筹划"));
        onDynamicPage(1);
    }

    @Test
    public void publishCareerQUnderTheCompanyName() throws Exception {
        LaunchOccupationQUI launch = fromPanel(R.id.tv_occupation_q, LaunchOccupationQUI.class);
        // By default the alias label uses the alias from PrefUtilsData.
        assertEquals("花名：会计小王", ((TextView) launch.findViewById(R.id.tv_alias)).getText().toString());
        tap(launch.findViewById(R.id.ll_alias));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu's listener is called directly with the company item, as a tap on it
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.tv_company_name));
        assertEquals("公司：某某财务公司", ((TextView) launch.findViewById(R.id.tv_alias)).getText().toString());
        type(launch, R.id.et_occupation_content, "年终奖一般什么时候发？");
        publish(launch, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.CareerQ q = last(store().careerQs);
        assertEquals("年终奖一般什么时候发？", q.content);
        // The question is stored under the company name, not the alias.
        assertEquals("某某财务公司", q.hideName);
        assertTrue(shown(mMain, "年终奖一般什么时候发？"));
        onDynamicPage(2);
    }

    @Test
    public void askQuestion() throws Exception {
        LaunchQuestionUI launch = fromPanel(R.id.tv_question, LaunchQuestionUI.class);
        type(launch, R.id.et_question, "小规模纳税人怎么开专票？");
        type(launch, R.id.et_describe, "第一次开，不太清楚流程");
        publish(launch, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Question q = last(store().questions);
        assertEquals("小规模纳税人怎么开专票？", q.title);
        assertEquals("第一次开，不太清楚流程", q.content);
        assertTrue(shown(mMain, "小规模纳税人怎么开专票？"));
        onDynamicPage(1);
    }

    @Test
    public void publishVoteWithOptionsAndPicture() throws Exception {
        LaunchVoteUI launch = fromPanel(R.id.tv_vote, LaunchVoteUI.class);
        type(launch, R.id.et_question, "你们公司用哪款财务软件？");
        // Choosing multiple selection makes the stored voteType "1".
        tap(launch.findViewById(R.id.rb_multiple_selection));
        addOption(launch, "用友");
        addOption(launch, "金蝶");
        pickPicture(launch, launch.findViewById(R.id.iv_picture));
        publish(launch, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Vote vote = last(store().votes);
        assertEquals("你们公司用哪款财务软件？", vote.title);
        assertEquals("1", vote.voteType);
        assertEquals(Arrays.asList("用友", "金蝶"),
                Arrays.asList(vote.options.get(0).content, vote.options.get(1).content));
        assertEquals(1, vote.images.size());
        assertTrue(shown(mMain, "你们公司用哪款财务软件？"));
        onDynamicPage(1);
    }

    /** With three pictures on a question, the grid's add cell says no more fit and opens no picture sheet. */
    @Test
    public void questionStopsAtThreePictures() throws Exception {
        LaunchQuestionUI launch = fromPanel(R.id.tv_question, LaunchQuestionUI.class);
        // Cell counts of 2, 3 and 4 mean one, two and three pictures plus the add cell.
        pickPicture(launch, launch.findViewById(R.id.iv_picture), 2);
        pickPicture(launch, addCell(launch), 3);
        pickPicture(launch, addCell(launch), 4);
        // A fourth picture is refused with a toast, and no picture sheet is opened.
        tap(addCell(launch));

        assertEquals("最多只能添加3张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.tv_picture) != null));
        assertFalse(launch.isFinishing());
    }

    /** A vote whose first option was deleted and another added publishes each option under its own value. */
    @Test
    public void voteOptionsKeepDistinctValuesAfterADeletion() throws Exception {
        LaunchVoteUI launch = fromPanel(R.id.tv_vote, LaunchVoteUI.class);
        type(launch, R.id.et_question, "你们公司报销多久能到账？");
        addOption(launch, "一周内");
        addOption(launch, "一个月内");
        ViewGroup options = ((BaseQuickAdapter<?, ?>) ((RecyclerView) launch.findViewById(R.id.recycler_view))
                .getAdapter()).getHeaderLayout();
        // Deletes the first option, 一周内; the next option added must not reuse a value still held
        // by 一个月内.
        tap(options.getChildAt(0).findViewById(R.id.iv_icon_delete));
        addOption(launch, "更久");
        publish(launch, "发布");

        DynamicStore.Vote vote = last(store().votes);
        assertEquals("你们公司报销多久能到账？", vote.title);
        assertEquals(Arrays.asList("一个月内", "更久"),
                Arrays.asList(vote.options.get(0).content, vote.options.get(1).content));
        assertNotEquals(vote.options.get(0).value, vote.options.get(1).value);
    }

    @Test
    public void publishColumnArticleWithPicture() throws Exception {
        LaunchSpecialColumnUI launch = fromPanel(R.id.tv_special_column, LaunchSpecialColumnUI.class);
        type(launch, R.id.et_question, "月末结账的十个步骤");
        // 25 copies of an 11-character sentence give 275 characters, above the 250 minimum that
        // columnBodyShorterThan250IsRefused exercises.
        type(launch, R.id.et_describe, new String(new char[25]).replace("\0", "结账前先核对银行流水。"));
        // After ticking the original box the stored columnType is "1".
        tap(launch.findViewById(R.id.cb_original));
        pickPicture(launch, launch.findViewById(R.id.iv_picture));
        publish(launch, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Column column = last(store().columns);
        assertEquals("月末结账的十个步骤", column.title);
        assertEquals("1", column.columnType);
        // The picture path points at the stub server's /UploadFiles/ folder, so the upload's
        // returned path was used.
        assertTrue(column.images.get(0).startsWith(TestApp.server().origin() + "/UploadFiles/"));
        assertTrue(shown(mMain, "月末结账的十个步骤"));
        onDynamicPage(1);
    }

    @Test
    public void shareFriendsDynamicIntoTheFeed() throws Exception {
        StubState.User friend = Feeds.user("李四");
        // The friend relation lets the friend's post appear on the main screen's tab 1.
        store().befriend(mUser.id, friend.id);
        DynamicStore.Feed post = store().addFeed(friend, DynamicStore.FEED_DYNAMIC, "新的税收政策解读", null, "", "");
        mMain = MainActivityTest.startMain();
        ((TabLayout) mMain.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(shown(mMain, "新的税收政策解读"));
        // findViewById returns the first share control in the window, here on the friend's row.
        tap(mMain.findViewById(R.id.ll_click_share));
        inSheet(R.id.tv_share_dynamic).performClick();
        LaunchShareDynamicUI share = TestApp.awaitNext(LaunchShareDynamicUI.class);
        assertEquals("李四", ((TextView) share.findViewById(R.id.tv_author_name)).getText().toString());
        type(share, R.id.et_content, "值得一看");
        publish(share, "分享");

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Feed forward = last(store().feeds);
        assertEquals(DynamicStore.FEED_FORWARD, forward.contentType);
        // The share is stored as a forward that refers to the friend's post by its id.
        assertEquals(post.id, forward.fkValue);
        View list = find(mMain.getWindow().getDecorView(), "新的税收政策解读");
        // Climbs from the post's text to the enclosing SmartRefreshLayout, so the refresh reloads
        // the list that holds it.
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        ((SmartRefreshLayout) list).autoRefresh(); // pulled down
        assertTrue(shown(mMain, "值得一看"));
    }

    @Test
    public void shareLinkFromAnotherApp() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "一篇好文章 https://news.example/a/1");
        // The share intent starts at SplashActivity, which goes on to the main screen and then to
        // the external share screen.
        Robolectric.buildActivity(SplashActivity.class, send).setup();
        mMain = TestApp.startNext(MainActivity.class);
        LaunchExternalShareDynamicUI share = TestApp.awaitNext(LaunchExternalShareDynamicUI.class);
        EditText words = share.findViewById(R.id.et_content);
        // The opening words are built from the shared text, and the link is kept separately for
        // the headline.
        assertEquals("我分享了一篇好文章", words.getText().toString());
        assertTrue(titleButton(share, "分享").isEnabled());
        words.append("，值得一读");
        StubServer server = TestApp.server();
        // The add-headline-feed endpoint is made to fail with 500 and 服务器繁忙, so the screen shows
        // the server message and stays open.
        server.on("HeadLineFeed/AddHeadLineFeed", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        try {
            tap(titleButton(share, "分享"));
            TestApp.waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The usual handlers are restored in finally, so the second tap succeeds even if the
            // wait above failed.
            PublishEndpoints.register(server);
        }
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        publish(share, "分享");

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Headline link = last(store().headlines);
        // The stored headline has the shared text split into a title and the source URL.
        assertEquals("一篇好文章", link.title);
        assertEquals("https://news.example/a/1", link.sourceUrl);
        assertEquals("我分享了一篇好文章，值得一读", last(store().feeds).content);
        assertTrue(shown(mMain, "我分享了一篇好文章，值得一读"));
        onDynamicPage(1);
    }

    @Test
    public void answerQuestionWithPicture() throws Exception {
        DynamicStore.Question q = store().addQuestion(Feeds.user("王五"), "个税汇算清缴要注意什么？", "", null, "");
        // A bare Activity serves as the caller, so the result can be read from the answer screen.
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchQuestionAnswerUI.jumpTo(details, q.id, "", q.title, "王五", "");
        LaunchQuestionAnswerUI answer = TestApp.awaitNext(LaunchQuestionAnswerUI.class);
        assertEquals(q.title, ((TextView) answer.findViewById(R.id.et_question)).getText().toString());
        type(answer, R.id.et_content, "先核对收入和专项附加扣除");
        pickPicture(answer, answer.findViewById(R.id.iv_picture));
        publish(answer, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.Answer stored = q.answers.get(0);
        assertEquals("先核对收入和专项附加扣除", stored.content);
        assertEquals(1, stored.images.size());
        // The answer screen returns its result code and the new answer as a serializable row
        // carrying the stored answer's id.
        assertEquals(LaunchQuestionAnswerUI.INTENT_RESULT_CODE, shadowOf(answer).getResultCode());
        QuestionAndAnswerListEntity.RowsBean row = (QuestionAndAnswerListEntity.RowsBean)
                shadowOf(answer).getResultIntent().getSerializableExtra("questionAndAnswerListEntity");
        assertEquals(stored.id, row.getAnswerId());
        assertEquals(1, row.getAnswerImgs().size());
    }

    @Test
    public void answerVoteWithPicture() throws Exception {
        // A vote of type "0" with two options, given as value and content pairs.
        DynamicStore.Vote vote = store().addVote(Feeds.user("王五"), "你们公司几点下班？", "", "0",
                Arrays.asList(new String[]{"0", "六点"}, new String[]{"1", "九点"}), null);
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchVoteAnswerUI.jumpTo(details, vote.id, "", "", vote.title, "王五");
        LaunchVoteAnswerUI answer = TestApp.awaitNext(LaunchVoteAnswerUI.class);
        // Answers to a vote start under the real name, shown as 实名：张三 and stored as the display
        // name.
        assertEquals("实名：张三", ((TextView) answer.findViewById(R.id.tv_alias)).getText().toString());
        type(answer, R.id.et_content, "月底经常加班");
        pickPicture(answer, answer.findViewById(R.id.iv_picture));
        publish(answer, "发布");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicStore.VoteAnswer stored = vote.answers.get(0);
        assertEquals("月底经常加班", stored.content);
        assertEquals("张三", stored.displayName);
        assertEquals(1, stored.images.size());
        assertEquals(LaunchVoteAnswerUI.INTENT_RESULT_CODE, shadowOf(answer).getResultCode());
        QuestionVoteAndAnswerListEntity.RowsBean row = (QuestionVoteAndAnswerListEntity.RowsBean)
                shadowOf(answer).getResultIntent().getSerializableExtra("questionVoteAndAnswerListEntity");
        assertEquals(stored.id, row.getVoteAnswerId());
    }

    @Test
    public void questionShorterThanEightCharactersIsRefused() throws Exception {
        // The count taken before is compared at the end, so a refused question stores nothing.
        int questions = store().questions.size();
        LaunchQuestionUI launch = fromPanel(R.id.tv_question, LaunchQuestionUI.class);
        assertFalse(titleButton(launch, "发布").isEnabled());
        // 怎么报税？ has 5 characters, short of the 8 the toast asks for.
        type(launch, R.id.et_question, "怎么报税？");
        tap(titleButton(launch, "发布"));

        // The screen refuses with a toast and stays open.
        assertEquals("请输入问题在8个字以上", ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());
        assertEquals(questions, store().questions.size());
    }

    @Test
    public void voteNeedsFilledOptionsAndAQuestionOfEightToThirty() throws Exception {
        int votes = store().votes.size();
        LaunchVoteUI launch = fromPanel(R.id.tv_vote, LaunchVoteUI.class);
        // 用哪款软件？ has 6 characters, below the 8 to 30 the later toast names.
        type(launch, R.id.et_question, "用哪款软件？");
        addOption(launch, "");
        // Another option cannot be added while an option is empty, and a toast asks for its
        // content.
        tap(TestApp.findText(launch.findViewById(R.id.recycler_view), "+ 添加选项"));
        assertEquals("请选项内容后再加选项", ShadowToast.getTextOfLatestToast());
        ViewGroup options = ((BaseQuickAdapter<?, ?>) ((RecyclerView) launch.findViewById(R.id.recycler_view))
                .getAdapter()).getHeaderLayout();
        ((EditText) options.getChildAt(0).findViewById(R.id.et_add_option_value)).setText("用友");
        // With one filled option the publish button is still disabled; a second option is needed.
        assertFalse(titleButton(launch, "发布").isEnabled());
        addOption(launch, "金蝶");
        tap(titleButton(launch, "发布"));

        // With two options filled the question length is checked next and refused.
        assertEquals("输入问题（8～30字）", ShadowToast.getTextOfLatestToast());
        assertEquals(votes, store().votes.size());
    }

    @Test
    public void columnBodyShorterThan250IsRefused() throws Exception {
        int columns = store().columns.size();
        LaunchSpecialColumnUI launch = fromPanel(R.id.tv_special_column, LaunchSpecialColumnUI.class);
        type(launch, R.id.et_question, "月末结账");
        // A body of 5 characters, far under the 250 minimum.
        type(launch, R.id.et_describe, "太短的正文");
        tap(titleButton(launch, "发布"));

        assertEquals("请输入正文（250～2000字）", ShadowToast.getTextOfLatestToast());
        assertEquals(columns, store().columns.size());
    }

    @Test
    public void questionInACircleThatIsGoneShowsTheServerMessage() throws Exception {
        int questions = store().questions.size();
        Activity circle = Robolectric.buildActivity(Activity.class).setup().get();
        // The question screen opens for a circle given by id and name, which the server rejects
        // when the question is published.
        LaunchQuestionUI.jumpTo(circle, "", "999999", "已解散的圈子");
        LaunchQuestionUI launch = TestApp.awaitNext(LaunchQuestionUI.class);
        type(launch, R.id.et_question, "这个圈子还能提问吗？");
        tap(titleButton(launch, "发布"));
        // The server's error message is shown as the toast, and the screen stays open.
        TestApp.waitFor(() -> "圈子不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());
        assertEquals(questions, store().questions.size());
    }
}
