package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.entities.message.TodoMatterEntity;
import com.bj.zchj.app.message.systom.adapter.TodoMatterAdapter;
import com.bj.zchj.app.message.systom.ui.TodoMatterUI;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** 待处理事项: the friend requests sent to the user, agreed or refused. */
@RunWith(RobolectricTestRunner.class)
public class TodoMatterTest {

    @Before
    public void setUp() throws Exception {
        // Fresh stub state for every test, so users, friendships and replaced endpoint handlers
        // from another test cannot leak into this one.
        TestApp.reset();
    }

    /**
     * Sends a friend request from `from` to `to` by posting Connection/AddFriend as `from`, with
     * only the target's id in the body. The reply is returned so a caller can read its msg, as the
     * answered-once test does.
     */
    private static JSONObject ask(StubState.User from, StubState.User to) throws Exception {
        JSONObject body = new JSONObject();
        body.put("FriendUserId", to.id);
        return Messages.post(from, "Connection/AddFriend", body);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (TodoMatterEntity.RowsBean row : ((TodoMatterAdapter) list.getAdapter()).getData()) {
            names.add(row.getNickName());
        }
        return names;
    }

    @Test
    public void agreeingMakesFriendsAndRefusingDropsTheRequest() throws Exception {
        // Two requests give two rows, so agreeing to one leaves the other showing and the
        // empty-list text can only appear after the refusal.
        StubState.User me = Messages.signIn("孙七");
        StubState.User welcome = Messages.user("同意我");
        StubState.User unwanted = Messages.user("拒绝我");
        ask(welcome, me);
        ask(unwanted, me);
        TodoMatterUI ui = Robolectric.buildActivity(TodoMatterUI.class).setup().get();
        RecyclerView list = ui.findViewById(R.id.recycler_view);
        DynamicStore friends = DynamicStore.of(TestApp.server());

        Messages.tap(Messages.row(list, welcome.nickName).findViewById(R.id.iv_agree_quest));
        // The agree reply arrives asynchronously, so the test waits for the row to leave the list
        // before it reads the store.
        TestApp.waitFor(() -> Messages.find(list, welcome.nickName) == null);
        // Agreeing must record the friendship in both directions; each direction is checked
        // separately.
        assertTrue(friends.areFriends(me.id, welcome.id));
        assertTrue(friends.areFriends(welcome.id, me.id));

        Messages.tap(Messages.row(list, unwanted.nickName).findViewById(R.id.iv_refuse_quest));
        // The empty-state text is the signal that the second answer has come back and the list is
        // now empty.
        TestApp.waitFor(() -> TestApp.findText(ui.getWindow().getDecorView(), "暂无待处理事项") != null);
        assertNotNull(TestApp.findText(ui.getWindow().getDecorView(), "暂无待处理事项"));
        assertFalse(friends.areFriends(me.id, unwanted.id));
        // Asking the server itself for pending requests proves the refusal removed the request,
        // not only its row on screen.
        assertEquals(0, Messages.post(me, "Connection/PendingAuditFriendList", new JSONObject())
                .getJSONObject("data").getJSONArray("rows").size());
    }

    @Test
    public void aRequestIsAnsweredOnceAndOnlyByTheOneAsked() throws Exception {
        StubState.User me = Messages.signIn("周八");
        StubState.User asker = Messages.user("申请人");
        ask(asker, me);
        String todoId = Messages.post(me, "Connection/PendingAuditFriendList", new JSONObject())
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("ToDoId");
        JSONObject audit = new JSONObject();
        audit.put("TodoId", todoId);
        audit.put("FkValue", asker.id);
        audit.put("State", "2");

        // A third user sends the same audit body; the server must answer 400, because only the
        // user who was asked may answer.
        JSONObject byOther = Messages.post(Messages.user("路人"), "Connection/AuditFriend", audit);
        assertEquals(400, byOther.getIntValue("code"));
        assertEquals(200, Messages.post(me, "Connection/AuditFriend", audit).getIntValue("code"));
        // The same audit sent a second time by the right user is refused with 400 and the
        // already-handled message.
        JSONObject again = Messages.post(me, "Connection/AuditFriend", audit);
        assertEquals(400, again.getIntValue("code"));
        assertEquals("该好友申请已处理", again.getString("msg"));
        // A fresh request from the asker now gets the already-friends message, which shows the
        // first audit made them friends.
        assertEquals("你们已经是好友了", ask(asker, me).getString("msg"));
    }

    /** After loading the later requests, agreeing to one takes it off the list and lists no request twice. */
    @Test
    public void agreeingAfterLoadingMoreDropsTheRequestAndRepeatsNone() throws Exception {
        StubState.User me = Messages.signIn("吴九");
        // Twelve requests are more than the first page: the wait below expects 10 rows, so the
        // load-more must bring the last 2 (10 + 2 = 12).
        for (int i = 0; i < 12; i++) {
            ask(Messages.user("申请" + i + "-"), me);
        }
        TodoMatterUI ui = Robolectric.buildActivity(TodoMatterUI.class).setup().get();
        RecyclerView list = ui.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = ui.findViewById(R.id.smart_refresh_layout);
        // Waiting for the refresh layout to be idle as well as for 10 rows means the load-more
        // starts only after the first load has fully finished.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        // The name is read before the tap because the adapter's data changes once the agree reply
        // arrives.
        String agreed = ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString();
        Messages.tap(list.getChildAt(0).findViewById(R.id.iv_agree_quest));
        // The wait is for any count other than 12, not for 11, so a list that reloads with
        // repeated rows still reaches the two assertions below.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() != 12);
        List<String> listed = names(list);
        assertFalse(listed.contains(agreed));
        // The set and the list are the same size only if no nickname appears twice. Each asker has
        // a distinct name, so a repeat means a request is listed twice.
        assertEquals(new HashSet<>(listed).size(), listed.size());
    }

    /** A first load that fails ends the loading view and the spinner, and pulling down loads the requests. */
    @Test
    public void aFailedFirstLoadEndsLoadingAndAPullLoadsAgain() throws Exception {
        StubState.User me = Messages.signIn("郑十");
        StubState.User asker = Messages.user("申请人");
        ask(asker, me);
        // The activity is built but not yet set up, so the failing handler below is in place
        // before the screen's first load.
        ActivityController<TodoMatterUI> screen = Robolectric.buildActivity(TodoMatterUI.class);
        View decor = screen.get().getWindow().getDecorView();
        StubServer server = TestApp.server();
        // From here on, every PendingAuditFriendList call fails with a 500 ApiError until the
        // message endpoints are registered again.
        server.on("Connection/PendingAuditFriendList", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        SmartRefreshLayout refresh;
        try {
            refresh = screen.setup().get().findViewById(R.id.smart_refresh_layout);
            // Both conditions must hold: the loading text has gone and the pull-to-refresh spinner
            // is back to idle.
            TestApp.waitFor(() -> TestApp.findText(decor, "加载中…") == null && refresh.getState() == RefreshState.None);
            assertNull(TestApp.findText(decor, "加载中…"));
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            // Registering the message endpoints again in finally puts back the real handler even
            // when an assertion fails, so the pull below reaches working data.
            MessageEndpoints.register(server);
        }
        // There is no assert after the refresh; the test counts on Messages.row to find the
        // asker's row once the list has loaded.
        refresh.autoRefresh();
        Messages.row(screen.get().findViewById(R.id.recycler_view), asker.nickName);
    }
}
