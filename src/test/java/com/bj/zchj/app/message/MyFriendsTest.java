/*
 * Robolectric tests of the 我的好友 screens: the overview with its sections, the full list of company
 * groups with paging, the area groups, and one group's member list. Tests befriend users through
 * the store and set their companies or province, then open screens directly or through open(),
 * which taps a view and waits for the next activity. Failure handling is tested by making
 * Connection/GetFriendList throw before the screen first loads, then restoring the handlers and
 * pressing retry.
 */
package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.message.myfriend.ui.MyAreaFriendsUI;
import com.bj.zchj.app.message.myfriend.ui.MyCompanyFriendsUI;
import com.bj.zchj.app.message.myfriend.ui.MyFriendsUI;
import com.bj.zchj.app.message.myfriend.ui.TypeFriendsDetailsListUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubServer;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 我的好友: the sections, the groups of one kind, the friends in one group. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static <T extends Activity> T open(View view, Class<T> screen) throws InterruptedException {
        // Earlier starts are cleared so awaitNext returns the activity this tap launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Messages.tap(view);
        return TestApp.awaitNext(screen);
    }

    private static String count(View row) {
        TextView count = row.findViewById(R.id.tv_company_num);
        // Type rows and company rows keep their counts under different ids, so the company id is
        // tried first and the type id is the fallback when it is missing.
        return (count == null ? (TextView) row.findViewById(R.id.tv_friend_type_num) : count).getText().toString();
    }

    @Test
    public void friendsAreGroupedAndEachGroupListsItsFriends() throws Exception {
        StubState.User me = Messages.signIn("赵六");
        String[] companies = {"甲公司" + me.id, "乙公司" + me.id, "丙公司" + me.id};
        StubState.User[] friends = new StubState.User[4];
        for (int i = 0; i < friends.length; i++) {
            friends[i] = Messages.user("朋友");
            // max(0, i - 1) maps friends 0..3 to companies 甲, 甲, 乙, 丙, so 甲 has two friends and 乙
            // and 丙 one each.
            Messages.workAt(friends[i], companies[Math.max(0, i - 1)]);
            DynamicStore.of(TestApp.server()).befriend(me.id, friends[i].id);
        }
        MyFriendsUI overview = Robolectric.buildActivity(MyFriendsUI.class).setup().get();

        // All four friends count as 智财好友, while 甲 shows 2 from the mapping above.
        assertEquals("4", count(Messages.row(overview.findViewById(R.id.nrv_friends_type), "智财好友")));
        assertEquals("2", count(Messages.row(overview.findViewById(R.id.nrv_company), companies[0])));
        // No friend has a school, so the school section has no rows and its header is GONE.
        assertNull(Messages.find(overview.findViewById(R.id.nrv_school), "学校"));
        assertEquals(View.GONE, overview.findViewById(R.id.tv_school).getVisibility());

        MyCompanyFriendsUI all = open(overview.findViewById(R.id.tv_company_more), MyCompanyFriendsUI.class);
        RecyclerView groups = all.findViewById(R.id.recycler_view);
        assertEquals("1", count(Messages.row(groups, companies[2])));
        TypeFriendsDetailsListUI group = open(Messages.row(groups, companies[0]), TypeFriendsDetailsListUI.class);
        assertNotNull(TestApp.findText(group.getWindow().getDecorView(), companies[0]));
        RecyclerView members = group.findViewById(R.id.recycler_view);
        // Only friends 0 and 1 work at 甲; friend 2 is at 乙 and must not be listed.
        Messages.row(members, friends[0].nickName);
        Messages.row(members, friends[1].nickName);
        assertNull(Messages.find(members, friends[2].nickName));
    }

    @Test
    public void aGroupKindLoadsTenAtATime() throws Exception {
        StubState.User me = Messages.signIn("冯五");
        for (int i = 0; i < 12; i++) {
            StubState.User friend = Messages.user("同学");
            // Each friend gets a company of its own, giving 12 groups: 10 on the first page and 2
            // after load-more.
            Messages.workAt(friend, "分页公司" + me.id + "-" + i);
            DynamicStore.of(TestApp.server()).befriend(me.id, friend.id);
        }
        MyCompanyFriendsUI all = Robolectric.buildActivity(MyCompanyFriendsUI.class).setup().get();
        RecyclerView groups = all.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> groups.getChildCount() > 0);
        assertEquals(10, groups.getAdapter().getItemCount());

        ((SmartRefreshLayout) all.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        TestApp.waitFor(() -> groups.getAdapter().getItemCount() == 12);
        // The row for company -0 is looked up only after scrolling to the last position, so rows
        // near the end are laid out.
        groups.scrollToPosition(11);
        Messages.row(groups, "分页公司" + me.id + "-0");
    }

    /** A company row still shown after a refresh emptied its section opens that company's friends. */
    @Test
    public void aCompanyRowLeftAfterARefreshStillOpens() throws Exception {
        StubState.User me = Messages.signIn("陈十");
        StubState.User friend = Messages.user("同事");
        String company = "丁公司" + me.id;
        Messages.workAt(friend, company);
        DynamicStore.of(TestApp.server()).befriend(me.id, friend.id);
        MyFriendsUI overview = Robolectric.buildActivity(MyFriendsUI.class).setup().get();
        Messages.row(overview.findViewById(R.id.nrv_company), company);

        JSONObject unfriend = new JSONObject();
        unfriend.put("FriendUserId", me.id);
        // The friend removes the friendship, posting as the friend, so my company section becomes
        // empty on refresh.
        Messages.post(friend, "Connection/DeleteFriend", unfriend);
        ((SmartRefreshLayout) overview.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // The company header going GONE marks the refresh as done. The company row is still
        // expected afterwards and still opens its group screen.
        TestApp.waitFor(() -> overview.findViewById(R.id.tv_company).getVisibility() == View.GONE);
        View row = Messages.row(overview.findViewById(R.id.nrv_company), company);
        TypeFriendsDetailsListUI group = open(row, TypeFriendsDetailsListUI.class);
        assertNotNull(TestApp.findText(group.getWindow().getDecorView(), company));
    }

    /** The area groups failing to load say so, and the retry button loads them. */
    @Test
    public void aFailedAreaListIsShownAndLoadsOnRetry() throws Exception {
        StubState.User me = Messages.signIn("卫二");
        StubState.User friend = Messages.user("同乡");
        friend.provinceId = "110000";
        DynamicStore.of(TestApp.server()).befriend(me.id, friend.id);
        // The activity is built but not set up, so the failing handler is in place before its
        // first load.
        ActivityController<MyAreaFriendsUI> screen = Robolectric.buildActivity(MyAreaFriendsUI.class);
        View decor = screen.get().getWindow().getDecorView();
        StubServer server = TestApp.server();
        server.on("Connection/GetFriendList", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        try {
            // setup() starts the first load against the failing endpoint, which shows 网络不给力.
            screen.setup();
            TestApp.waitFor(() -> TestApp.findText(decor, "网络不给力") != null);
            assertNotNull(TestApp.findText(decor, "网络不给力"));
        } finally {
            MessageEndpoints.register(server);
        }
        // Retrying after the handlers are restored loads the area groups, and 北京市 is the row
        // expected there.
        Messages.tap(TestApp.findText(decor, "重新加载"));
        Messages.row(screen.get().findViewById(R.id.recycler_view), "北京市");
    }
}
