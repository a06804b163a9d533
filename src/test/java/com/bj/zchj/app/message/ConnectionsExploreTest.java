/*
 * Robolectric tests of the connections-explore screen against the stub server. Each test signs in,
 * sets companies so some users count as colleagues, opens ConnectionsExploreUI, and switches its
 * ViewPager to read one tab's list. Friend-request state is seeded or checked through direct
 * Messages.post calls to the stub endpoints. Failure tests swap an endpoint handler for one that
 * throws, then restore the handlers with MessageEndpoints.register in a finally block so later
 * steps see the normal server.
 */
package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.message.connections.adapter.FragmentAdapter;
import com.bj.zchj.app.message.connections.ui.ConnectionsExploreUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubServer;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 人脉探索: people by category from the server, and the friend request button. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsExploreTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** The screen as the message tab opens it, on the tab at this index. */
    private static RecyclerView tab(ConnectionsExploreUI ui, int index) throws InterruptedException {
        // Switches the pager to the tab, then reads that tab's list through the fragment the pager
        // adapter returns for the same index.
        ViewPager pager = ui.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // The condition is true at once; waitFor is called only for whatever it runs before
        // returning, ahead of reading the fragment's view.
        TestApp.waitFor(() -> true);
        return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }

    private static TextView button(View row) {
        return row.findViewById(R.id.tv_add_friends);
    }

    @Test
    public void exploreListsPeopleByCategoryAndSendsAFriendRequest() throws Exception {
        StubState.User me = Messages.signIn("王明");
        // Appending the user id makes the company name unique to this user, so the colleague tab
        // lists only the users placed in it here.
        Messages.workAt(me, "探索公司" + me.id);
        StubState.User stranger = Messages.user("李雷");
        StubState.User colleague = Messages.user("韩梅梅");
        Messages.workAt(colleague, me.companyName);
        ConnectionsExploreUI ui = Robolectric.buildActivity(ConnectionsExploreUI.class).setup().get();

        // Tab 0 lists both the colleague and the stranger. Tab 5, read later, lists the colleague
        // but not the stranger, so it is limited to the same company.
        RecyclerView recommended = tab(ui, 0);
        Messages.row(recommended, colleague.nickName);
        TextView add = button(Messages.row(recommended, stranger.nickName));
        assertEquals("加好友", add.getText().toString());
        Messages.tap(add);
        // The label change comes back asynchronously; the row is looked up again each time because
        // the list may rebind it.
        TestApp.waitFor(() -> "已申请".equals(button(Messages.find(recommended, stranger.nickName)).getText().toString()));
        assertFalse(button(Messages.find(recommended, stranger.nickName)).isEnabled());
        assertEquals("申请已提交，请等待对方同意", ShadowToast.getTextOfLatestToast());
        // Asking the server as the stranger proves the request was stored: their pending list's
        // first row is from me.
        JSONObject pending = Messages.post(stranger, "Connection/PendingAuditFriendList", new JSONObject());
        assertEquals(me.id, pending.getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("UserId"));

        RecyclerView colleagues = tab(ui, 5);
        Messages.row(colleagues, colleague.nickName);
        assertNull(Messages.find(colleagues, stranger.nickName));

        // Clearing earlier starts means awaitStart can only match the launch caused by tapping the
        // search box.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Messages.tap(ui.findViewById(R.id.et_search));
        TestApp.awaitStart("com.bj.zchj.app.dynamic.search.ui.SearchEntranceUI");
    }

    @Test
    public void friendButtonFollowsTheFriendState() throws Exception {
        StubState.User me = Messages.signIn("张伟");
        Messages.workAt(me, "状态公司" + me.id);
        StubState.User friend = Messages.user("好友");
        StubState.User asker = Messages.user("申请者");
        StubState.User asked = Messages.user("被申请者");
        for (StubState.User user : new StubState.User[]{friend, asker, asked}) {
            Messages.workAt(user, me.companyName);
        }
        DynamicStore.of(TestApp.server()).befriend(me.id, friend.id);
        // One request object is reused, so FriendUserId is overwritten between the two posts. The
        // first post comes from asker to me, the second from me to asked.
        JSONObject request = new JSONObject();
        request.put("FriendUserId", me.id);
        Messages.post(asker, "Connection/AddFriend", request);
        request.put("FriendUserId", asked.id);
        Messages.post(me, "Connection/AddFriend", request);
        ConnectionsExploreUI ui = Robolectric.buildActivity(ConnectionsExploreUI.class).setup().get();

        RecyclerView colleagues = tab(ui, 5);
        // A current friend's row keeps no visible add button.
        assertFalse(button(Messages.row(colleagues, friend.nickName)).isShown());
        TextView toAnswer = button(Messages.row(colleagues, asker.nickName));
        // A request received but not yet answered shows 待同意. A request sent shows 已申请. Both
        // buttons are disabled.
        assertEquals("待同意", toAnswer.getText().toString());
        assertFalse(toAnswer.isEnabled());
        TextView sent = button(Messages.row(colleagues, asked.nickName));
        assertEquals("已申请", sent.getText().toString());
        assertFalse(sent.isEnabled());
        // This user is created after the screen opened, yet appears enabled on tab 0 once the
        // pager switches back there.
        StubState.User newcomer = Messages.user("新人");
        assertTrue(button(Messages.row(tab(ui, 0), newcomer.nickName)).isEnabled());
    }

    /** A later page that fails ends the spinner, and the next load-more asks for that page again. */
    @Test
    public void aFailedPageEndsTheSpinnerAndIsAskedForAgain() throws Exception {
        StubState.User me = Messages.signIn("钱二");
        Messages.workAt(me, "分页公司" + me.id);
        // Twelve colleagues give a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            Messages.workAt(Messages.user("同事"), me.companyName);
        }
        RecyclerView colleagues = tab(Robolectric.buildActivity(ConnectionsExploreUI.class).setup().get(), 5);
        // The colleague list sits directly inside the refresh layout, so its parent drives
        // load-more.
        SmartRefreshLayout refresh = (SmartRefreshLayout) colleagues.getParent();
        TestApp.waitFor(() -> colleagues.getAdapter().getItemCount() == 10);

        StubServer server = TestApp.server();
        // Until MessageEndpoints.register runs again, every call to this endpoint fails with a
        // 500.
        server.on("Connection/GetConnectionExploreList", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        try {
            refresh.autoLoadMore();
            // The spinner must return to None even though the page failed.
            TestApp.waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            MessageEndpoints.register(server);
        }
        // With handlers restored, one more load-more brings the count to 10 + 2 = 12, so the
        // failed page was requested again rather than skipped.
        refresh.autoLoadMore();
        TestApp.waitFor(() -> colleagues.getAdapter().getItemCount() == 12);
        assertEquals(12, colleagues.getAdapter().getItemCount());
    }

    /** Recreated (after a rotation), the screen gets its tabs back, each still listing its own category. */
    @Test
    public void aRecreatedScreenKeepsEachTabsCategory() throws Exception {
        StubState.User me = Messages.signIn("孙三");
        Messages.workAt(me, "重建公司" + me.id);
        StubState.User colleague = Messages.user("同事");
        Messages.workAt(colleague, me.companyName);
        Messages.user("路人");
        ActivityController<ConnectionsExploreUI> screen = Robolectric.buildActivity(ConnectionsExploreUI.class).setup();
        Messages.row(tab(screen.get(), 5), colleague.nickName);

        // After recreation, the resumed fragment is taken as the tab on screen.
        screen.recreate();
        RecyclerView shown = null;
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            if (tab.isResumed()) {
                shown = tab.getView().findViewById(R.id.recycler_view);
            }
        }
        Messages.row(shown, colleague.nickName);
        // Exactly one row, the colleague, shows the tab still holds the company category; tab 0
        // would also list 路人.
        assertEquals(1, shown.getAdapter().getItemCount());
    }
}
