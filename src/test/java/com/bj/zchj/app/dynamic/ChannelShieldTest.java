/*
 * Exercises the headline channel page, its channel-editing screen and the shield screen against
 * the stub server. Channel tests read the tab strip (R.id.ly) as TextView children and edit
 * channels in ChannelUI by tapping cells found by their text. They then compare the strip with the
 * channels that ChannelEndpoints keeps for the user. Shield tests open ShieldUI through its jumpTo
 * from a bare host activity, flip its two switches and submit. They then check the store's
 * hiddenUsers and hiddenItems for the signed-in user, so signIn must come before any screen is
 * shown.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.route;
import static com.bj.zchj.app.dynamic.Feeds.row;
import static com.bj.zchj.app.dynamic.Feeds.rows;
import static com.bj.zchj.app.dynamic.Feeds.show;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.dynamic.channel.ui.ChannelUI;
import com.bj.zchj.app.dynamic.shield.ui.ShieldUI;
import com.bj.zchj.app.dynamic.tab.fragment.IndustryHeadlinesFragment;
import com.bj.zchj.app.utils.BaseARouterPath;
import com.bj.zchj.stubs.server.ChannelEndpoints;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The headline channels and the shield screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelShieldTest {

    @Before
    public void setUp() throws Exception {
        Feeds.reset();
    }

    /** The names on the channel page's tab strip. */
    private static List<String> tabs(Fragment page) {
        // Every child of the strip is cast to TextView, so any other kind of child would throw
        // ClassCastException.
        ViewGroup strip = page.getView().findViewById(R.id.ly);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static List<String> saved(StubState.User user) throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the user's channels straight from the stub server, in stored order. The test thus
        // checks what was saved, not only what the strip shows.
        for (ChannelEndpoints.Nav nav : ChannelEndpoints.store(TestApp.server()).channelsOf(user.id)) {
            names.add(nav.name);
        }
        return names;
    }

    /** Taps a channel cell of the channel screen by its name. */
    private static void tapChannel(View channels, String name) {
        // findText returns the label; its parent, the cell, is what gets tapped.
        tap((View) TestApp.findText(channels, name).getParent());
    }

    @Test
    public void channelPagesShowTheirHeadlinesAndEditedChannelsAreKeptInOrder() throws Exception {
        StubState.User me = signIn("频道用户");
        // The 财税 channel's id lets a headline be filed under it and its page be found by the NavId
        // argument.
        String tax = ChannelEndpoints.store(TestApp.server()).channel("财税").id;
        store().addHeadline(null, tax, "财税频道的头条", "税务日报", "", "", null);
        Fragment page = show(route(BaseARouterPath.FRAGMENT_URL_INDUSTRY_HEADLINES));
        // The strip fills only after the channel list loads. Waiting for four tabs keeps the
        // comparison below from reading a partial strip.
        TestApp.waitFor(() -> tabs(page).size() == 4);
        assertEquals(Arrays.asList("关注", "推荐", "财税", "金融"), tabs(page));
        // Child 2 of the strip is the 财税 tab.
        tap(((ViewGroup) page.getView().findViewById(R.id.ly)).getChildAt(2));
        IndustryHeadlinesFragment taxPage = null;
        // There is no break, so the last matching child wins. If none matches, taxPage stays null
        // and the row lookup below fails.
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (tax.equals(child.getArguments().getString("NavId"))) {
                taxPage = (IndustryHeadlinesFragment) child;
            }
        }
        assertEquals("财税频道的头条", text(row(rows(taxPage, 1), 0), R.id.etv_content));

        tap(page.getView().findViewById(R.id.ll_edit_tab));
        ChannelUI manage = TestApp.awaitNext(ChannelUI.class);
        View channels = manage.findViewById(R.id.channelView);
        // 审计 is not among the four starting tabs. Tapping it before 编辑 adds it, while the taps
        // after 编辑 act on chosen channels.
        TestApp.waitFor(() -> TestApp.findText(channels, "审计") != null);
        tapChannel(channels, "审计");
        tap(TestApp.findText(channels, "编辑"));
        tapChannel(channels, "金融");
        tapChannel(channels, "推荐");
        tap(TestApp.findText(channels, "完成"));
        assertTrue(manage.isFinishing());
        // Worked through: 审计 is appended, 金融 is removed, and 推荐 stays even though it was tapped in
        // edit mode. The result is 关注, 推荐, 财税, 审计, both on the strip and in the saved list.
        List<String> edited = Arrays.asList("关注", "推荐", "财税", "审计");
        TestApp.waitFor(() -> tabs(page).equals(edited));
        assertEquals(edited, tabs(page));
        assertEquals(edited, saved(me));
    }

    /** Takes channels off in the channel screen, as its edit mode does. */
    private static void removeChannels(Fragment page, String... names) throws Exception {
        tap(page.getView().findViewById(R.id.ll_edit_tab));
        View channels = TestApp.awaitNext(ChannelUI.class).findViewById(R.id.channelView);
        // Waits for the 编辑 control, since that is the first thing tapped here.
        TestApp.waitFor(() -> TestApp.findText(channels, "编辑") != null);
        tap(TestApp.findText(channels, "编辑"));
        for (String name : names) {
            tapChannel(channels, name);
        }
        tap(TestApp.findText(channels, "完成"));
    }

    /** With the open channel and the one before it removed, the first tab is picked and shown. */
    @Test
    public void removingTheOpenChannelPicksTheFirstTab() throws Exception {
        signIn("删频道的人");
        Fragment page = show(route(BaseARouterPath.FRAGMENT_URL_INDUSTRY_HEADLINES));
        TestApp.waitFor(() -> tabs(page).size() == 4);
        // Child 3 is 金融, so the open channel is the last tab. The two removals take out 财税 and
        // then that open tab.
        tap(((ViewGroup) page.getView().findViewById(R.id.ly)).getChildAt(3));
        removeChannels(page, "财税");
        TestApp.waitFor(() -> tabs(page).size() == 3);
        removeChannels(page, "金融");
        TestApp.waitFor(() -> tabs(page).size() == 2);
        assertEquals(Arrays.asList("关注", "推荐"), tabs(page));
        // The pager falls back to item 0, and the first tab takes the colour the test expects for
        // the selected tab.
        assertEquals(0, ((ViewPager) page.getView().findViewById(R.id.vp)).getCurrentItem());
        TextView first = (TextView) ((ViewGroup) page.getView().findViewById(R.id.ly)).getChildAt(0);
        assertEquals(page.getResources().getColor(R.color.basic_F75177), first.getCurrentTextColor());
    }

    /** The shield screen for a post, as its jumpTo opens it (nothing in the app starts it). */
    private static ShieldUI openShield(DynamicStore.Feed post) {
        // jumpTo needs an activity to start from, so a bare FragmentActivity serves as host.
        // TestApp.startNext then builds the ShieldUI that jumpTo started.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShieldUI.jumpTo(host, "1", post.id, post.userId, post.id);
        return TestApp.startNext(ShieldUI.class);
    }

    private static IosSwitch toggle(ShieldUI shield, int id) {
        // Each switch sits inside a CustomTextSwitchLine. performClick flips it, and the switch is
        // returned so the caller can read its state.
        IosSwitch toggle = ((CustomTextSwitchLine) shield.findViewById(id)).getIosSwitch();
        toggle.performClick();
        return toggle;
    }

    private static void submit(ShieldUI shield) {
        tap(TestApp.findText(shield.getWindow().getDecorView(), "提交"));
    }

    @Test
    public void notSeeingTheAuthorHidesAllTheirPosts() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("屏蔽者");
        DynamicStore.Feed post = store.addFeed(user("被屏蔽者"), DynamicStore.FEED_DYNAMIC, "不想看的动态", null, "", "");
        ShieldUI shield = openShield(post);
        assertNotNull(TestApp.findText(shield.getWindow().getDecorView(), "屏蔽/举报"));
        toggle(shield, R.id.ctsl_not_see_work);
        submit(shield);
        TestApp.waitFor(shield::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Hiding the author is stored per viewer in hiddenUsers. The next assertion shows it also
        // covers a post the author adds after the choice.
        assertTrue(store.hiddenUsers.get(me.id).contains(post.userId));
        // The author is looked up from the post's userId on the server state, so the later post
        // has the same author.
        assertTrue(store.hidden(me.id, store.addFeed(TestApp.server().state.userById(post.userId),
                DynamicStore.FEED_DYNAMIC, "之后的动态", null, "", "")));
    }

    @Test
    public void theOtherSwitchTakesTheFirstBackAndNothingChosenIsRefused() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("只屏蔽一条的人");
        DynamicStore.Feed post = store.addFeed(user("作者"), DynamicStore.FEED_DYNAMIC, "这一条", null, "", "");
        ShieldUI shield = openShield(post);
        // Turning the second switch on turns the first off, so the two choices never hold at once.
        IosSwitch work = toggle(shield, R.id.ctsl_not_see_work);
        toggle(shield, R.id.ctsl_not_see_dynamic);
        assertFalse(work.getSwitchState());
        submit(shield);
        TestApp.waitFor(shield::isFinishing);
        // Only the single post is hidden. getOrDefault is used because the viewer may have no
        // hiddenUsers entry at all.
        assertTrue(store.hiddenItems.get(me.id).contains(post.id));
        assertFalse(store.hiddenUsers.getOrDefault(me.id, Collections.<String>emptySet()).contains(post.userId));

        ShieldUI again = openShield(post);
        // Two taps leave the switch where it started, so nothing is chosen. The submit is then
        // refused with 网络不给力, the screen stays open and no author is hidden.
        toggle(again, R.id.ctsl_not_see_work);
        toggle(again, R.id.ctsl_not_see_work);
        submit(again);
        TestApp.waitFor(() -> TestApp.findText(again.getWindow().getDecorView(), "网络不给力") != null);
        assertFalse(again.isFinishing());
        assertFalse(store.hiddenUsers.getOrDefault(me.id, Collections.<String>emptySet()).contains(post.userId));
    }
}
