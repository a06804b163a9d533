/*
 * Covers visitors, friend requests, the influence record and ranking, and reward tasks against the
 * stub server. Visits and influence points are written straight into the stub's stores. The test
 * then opens the Mine tab, waits for its summary via loadedTab, and walks into the screens that
 * read those stores. Friend requests are also posted directly as JSON, with tokens issued for
 * whoever calls, to check the server's rules.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.mine.effect.activity.EffectRewardUI;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.app.mine.visitor.activity.IndustryEffectRecordUI;
import com.bj.zchj.app.mine.visitor.activity.MyAccessListUI;
import com.bj.zchj.app.mine.visitor.activity.RankingListUI;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.MineEndpoints;
import com.bj.zchj.stubs.server.StubState;
import com.bj.zchj.stubs.server.VisitorEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Visitors and friend requests, the influence record, the ranking, reward tasks. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** The Mine tab once its summary (which the visitor header reads) has arrived. */
    private static MineFragment loadedTab() throws InterruptedException {
        MineFragment tab = Mine.tab();
        // The influence value text stays empty until the summary has arrived.
        TestApp.waitFor(() -> !Mine.text(tab.getView(), R.id.tv_effect_value).isEmpty());
        return tab;
    }

    @Test
    public void visitorsAreListedAndCanBeAskedToBeFriends() throws Exception {
        StubState.User me = Mine.signIn("林晓");
        StubState.User visitor = Mine.other("李雷");
        visitor.companyName = "职场汇科技";
        VisitorEndpoints.visit(TestApp.server(), Mine.other("王芳"), me);
        // Two visits make the header read 2 visitors and +2.0 influence, and the newer visit is
        // listed first after the header row.
        VisitorEndpoints.visit(TestApp.server(), visitor, me);

        MyAccessListUI list = Mine.open(loadedTab(), R.id.citb_visitor, MyAccessListUI.class);
        assertEquals("今日2个访客，影响力+2.0", Mine.text(Mine.row(list, 0), R.id.tv_visitor_effect_num));
        View row = Mine.row(list, 1);
        assertEquals("李雷", Mine.text(row, R.id.tv_access_name));
        assertEquals("职场汇科技", Mine.text(row, R.id.tv_access_com_pos_name));
        assertEquals("刚刚", Mine.text(row, R.id.tv_time));
        // Opening the list resets the user's new-visitor count to 0.
        assertEquals(0, me.newVisitorCount);

        TextView add = row.findViewById(R.id.tv_add_friends);
        assertEquals("加好友", add.getText().toString());
        Mine.tap(add);
        // The request is asynchronous; once it is answered the row's button shows the applied
        // label and is disabled.
        TestApp.waitFor(() -> "已申请".equals(Mine.text(Mine.row(list, 1), R.id.tv_add_friends)));
        assertEquals("申请已提交，请等待对方同意", ShadowToast.getTextOfLatestToast());
        assertFalse(Mine.row(list, 1).findViewById(R.id.tv_add_friends).isEnabled());

        // 李雷 asks back: the two are friends
        TestApp.server().state.issueTokens(visitor);
        post("Connection/AddFriend", visitor, me.id);
        // Requests in both directions make the two users friends.
        assertTrue(DynamicStore.of(TestApp.server()).areFriends(me.id, visitor.id));
    }

    @Test
    public void influenceRecordRankingAndRewards() throws Exception {
        StubState.User me = Mine.signIn("周原");
        StubState.User peer = Mine.other("陈思");
        // An industry of their own, so users of other tests do not rank here
        me.smallIndustryId = peer.smallIndustryId = "rank" + me.id;
        // Stored locally as well, so the app and the server use the same industry.
        PrefUtilsData.setUserSmallIndustryId(me.smallIndustryId);
        // Points 30 and 40 go to two new users and 50 goes to the peer, so three users rank ahead
        // of me.
        for (int points = 30; points <= 50; points += 10) {
            StubState.User ahead = points == 50 ? peer : Mine.other("同行" + points);
            ahead.smallIndustryId = me.smallIndustryId;
            MineEndpoints.addEffect(TestApp.server().state, ahead, points);
        }
        // My 20 for completing the profile plus 1 from the peer's visit makes 21.
        MineEndpoints.addEffect(TestApp.server().state, me, 20, "完善资料");
        VisitorEndpoints.visit(TestApp.server(), peer, me);
        MineFragment tab = loadedTab();

        MyAccessListUI visitors = Mine.open(tab, R.id.citb_visitor, MyAccessListUI.class);
        IndustryEffectRecordUI record = Mine.open(Mine.row(visitors, 0).findViewById(R.id.ll_goto_industry_effect),
                IndustryEffectRecordUI.class);
        // The record's items load after the page opens, so the test waits until row 1 holds its
        // item container.
        TestApp.waitFor(() -> Mine.row(record, 1).findViewById(R.id.ll_item_content) != null);
        LinearLayout items = Mine.row(record, 1).findViewById(R.id.ll_item_content);
        assertEquals(2, items.getChildCount());
        assertEquals("主页被访问", Mine.text(items.getChildAt(0), R.id.tv_rule_name));
        // The first item is the visit and the second is the +20 for completing the profile.
        assertEquals("+20", Mine.text(items.getChildAt(1), R.id.tv_effect_value));
        TestApp.waitFor(() -> !Mine.text(Mine.row(record, 0), R.id.tv_user_name).isEmpty());
        assertEquals("周原", Mine.text(Mine.row(record, 0), R.id.tv_user_name));

        RankingListUI ranking = Mine.open(record, R.id.tv_ranking_list_hint, RankingListUI.class);
        // Row 0 is a header with my own figures, and the top peer with 50 is row 1.
        assertEquals("陈思", Mine.text(Mine.row(ranking, 1), R.id.tv_current_user_name));
        View mine = Mine.row(ranking, 4);
        // My row is fourth, since 21 trails 50, 40 and 30.
        assertEquals("4", Mine.text(mine, R.id.tv_current_user_ranking_num));
        assertEquals("21", Mine.text(mine, R.id.tv_current_user_ranking_value));
        assertEquals("21", Mine.text(Mine.row(ranking, 0), R.id.tv_current_user_ranking_value));
        assertEquals("高于0%的同行", Mine.text(Mine.row(ranking, 0), R.id.tv_current_user_proportion));

        EffectRewardUI reward = Mine.open(tab, R.id.citb_reward, EffectRewardUI.class);
        View friends = reward.findViewById(R.id.include_add_friends);
        assertEquals("添加好友涨影响力", Mine.text(friends, R.id.tv_effect_reward_name));
        // Tapping the task's button shows the button's label as a toast.
        Mine.tap(friends.findViewById(R.id.tv_operation));
        assertEquals("去添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendRequestRules() throws Exception {
        StubState.User me = Mine.signIn("孙悦");
        StubState.User other = Mine.other("赵强");
        // The first request succeeds, a second to the same user is refused as pending, and a
        // request to oneself is refused.
        assertTrue(post("Connection/AddFriend", me, other.id).contains("\"code\":200"));
        assertTrue(post("Connection/AddFriend", me, other.id).contains("已申请，请等待对方同意"));
        assertTrue(post("Connection/AddFriend", me, me.id).contains("不能添加自己为好友"));
        // A one-way request does not make two users friends.
        assertFalse(DynamicStore.of(TestApp.server()).areFriends(me.id, other.id));
    }

    private static String post(String path, StubState.User caller, String friendId) throws Exception {
        // Builds the AddFriend body by string concatenation, with the caller as UserId.
        return Mine.post(path, caller, "{\"UserId\":\"" + caller.id + "\",\"FriendUserId\":\"" + friendId + "\"}");
    }
}
