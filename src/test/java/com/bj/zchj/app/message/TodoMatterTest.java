package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.message.systom.ui.TodoMatterUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 待处理事项: the friend requests sent to the user, agreed or refused. */
@RunWith(RobolectricTestRunner.class)
public class TodoMatterTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static JSONObject ask(StubState.User from, StubState.User to) throws Exception {
        JSONObject body = new JSONObject();
        body.put("FriendUserId", to.id);
        return Messages.post(from, "Connection/AddFriend", body);
    }

    @Test
    public void agreeingMakesFriendsAndRefusingDropsTheRequest() throws Exception {
        StubState.User me = Messages.signIn("孙七");
        StubState.User welcome = Messages.user("同意我");
        StubState.User unwanted = Messages.user("拒绝我");
        ask(welcome, me);
        ask(unwanted, me);
        TodoMatterUI ui = Robolectric.buildActivity(TodoMatterUI.class).setup().get();
        RecyclerView list = ui.findViewById(R.id.recycler_view);
        DynamicStore friends = DynamicStore.of(TestApp.server());

        Messages.tap(Messages.row(list, welcome.nickName).findViewById(R.id.iv_agree_quest));
        TestApp.waitFor(() -> Messages.find(list, welcome.nickName) == null);
        assertTrue(friends.areFriends(me.id, welcome.id));
        assertTrue(friends.areFriends(welcome.id, me.id));

        Messages.tap(Messages.row(list, unwanted.nickName).findViewById(R.id.iv_refuse_quest));
        TestApp.waitFor(() -> TestApp.findText(ui.getWindow().getDecorView(), "暂无待处理事项") != null);
        assertNotNull(TestApp.findText(ui.getWindow().getDecorView(), "暂无待处理事项"));
        assertFalse(friends.areFriends(me.id, unwanted.id));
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

        JSONObject byOther = Messages.post(Messages.user("路人"), "Connection/AuditFriend", audit);
        assertEquals(400, byOther.getIntValue("code"));
        assertEquals(200, Messages.post(me, "Connection/AuditFriend", audit).getIntValue("code"));
        JSONObject again = Messages.post(me, "Connection/AuditFriend", audit);
        assertEquals(400, again.getIntValue("code"));
        assertEquals("该好友申请已处理", again.getString("msg"));
        assertEquals("你们已经是好友了", ask(asker, me).getString("msg"));
    }
}
