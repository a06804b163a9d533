/*
 * Robolectric tests for the rules that sit in front of the detail screens. An empty comment, an
 * empty reply and a vote with no choice are each refused with a toast and store nothing. A deleted
 * item shows a notice that closes the screen. The server-side rules are tested by calling
 * DynamicApiService directly through the same Rx transform and BaseObserver the presenters use,
 * with any failure flattened to a "code:msg" string. Every test starts from a reset stub, seeds
 * DynamicStore, signs in and then acts.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Details.inDialog;
import static com.bj.zchj.app.dynamic.Details.list;
import static com.bj.zchj.app.dynamic.Details.open;
import static com.bj.zchj.app.dynamic.Details.send;
import static com.bj.zchj.app.dynamic.Details.tab;
import static com.bj.zchj.app.dynamic.Details.until;
import static com.bj.zchj.app.dynamic.Feeds.row;
import static com.bj.zchj.app.dynamic.Feeds.signIn;
import static com.bj.zchj.app.dynamic.Feeds.store;
import static com.bj.zchj.app.dynamic.Feeds.tap;
import static com.bj.zchj.app.dynamic.Feeds.text;
import static com.bj.zchj.app.dynamic.Feeds.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.DynamicApiService;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.dynamic.details.fragment.CommentListUI;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionVoteDetailsUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** The input checks and error paths the detail screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DetailsRulesTest {

    @Before
    public void setUp() throws Exception {
        // The stub store and sign-in are reset before every test, so ids and logins from one test
        // cannot leak into the next.
        Feeds.reset();
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        DynamicStore store = store();
        signIn("林青");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "周一例会", null, "", "");
        DynamicDetailsUI details = open(feed.id);

        // Tapping the input area shows the comment dialog, which send() then picks up as the
        // latest dialog.
        tap(details.findViewById(R.id.ll_input_content));
        // The text is only spaces, so the refusal shows that blank input is treated as empty. The
        // dialog stays open and the store stays at zero comments.
        send("   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, store.commentCount(feed.id));
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        DynamicStore store = store();
        signIn("林青");
        StubState.User author = user("高远");
        DynamicStore.Feed feed = store.addFeed(author, DynamicStore.FEED_DYNAMIC, "周一例会", null, "", "");
        DynamicStore.Comment comment = store.addComment(author, feed.id, "几点开始", "", "");
        // The list waits for one row, the seeded comment, before its reply button is tapped.
        RecyclerView comments = list(tab(open(feed.id), CommentListUI.class), 1);

        tap(row(comments, 0).findViewById(R.id.tv_answer));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Send is tapped with nothing typed into the reply sheet.
        tap(sheet.findViewById(R.id.tv_send_message));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store.replies(comment).isEmpty());
    }

    @Test
    public void aVoteWithoutAChoiceIsRefused() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Vote v = store.addVote(user("高远"), "明年还会继续涨薪吗？", "", "1",
                Arrays.asList(new String[]{"1", "会"}, new String[]{"2", "不会"}), null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionVoteDetailsUI.jumpTo(host, v.id);
        QuestionVoteDetailsUI details = TestApp.awaitNext(QuestionVoteDetailsUI.class);
        RecyclerView options = details.findViewById(R.id.rv_select_vote);
        // The test waits for both options to load, so the refusal comes from having no choice
        // selected and not from an empty list.
        until(() -> options.getAdapter().getItemCount() == 2);

        tap(details.findViewById(R.id.btn_vote));
        assertEquals("请选择投票", ShadowToast.getTextOfLatestToast());
        assertTrue(store.ballot(me.id, v).isEmpty());
    }

    @Test
    public void aDeletedDynamicSaysSoAndCloses() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_DYNAMIC, "已删除的动态", null, "", "");
        // The feed is flagged after it is created, so the detail request for it is what brings up
        // the notice dialog.
        feed.deleted = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicDetailsUI.jumpTo(host, feed.id, -1, "");
        DynamicDetailsUI details = TestApp.awaitNext(DynamicDetailsUI.class);
        // The answer comes from the server's threads, so the test waits until the dialog is
        // actually showing before reading it.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertEquals("楼主已删除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.bj.zchj.app.basic.R.id.tv_content_name));
        // Tapping the dialog's centre button is what finishes the screen.
        inDialog(com.bj.zchj.app.basic.R.id.tv_center_text);
        assertTrue(details.isFinishing());
    }

    @Test
    public void theServerKeepsOneBallotAndLetsOnlyOwnersDeleteOrAdopt() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User other = user("高远");
        DynamicApiService api = ApiEngine.getInstance().create(DynamicApiService.class);
        DynamicStore.Vote v = store.addVote(other, "你们公司几点下班？", "", "0",
                Arrays.asList(new String[]{"1", "六点"}, new String[]{"2", "九点"}), null);
        // A ballot is placed straight into the store, so the API call that follows is a second
        // vote and must come back as 400.
        store.vote(me.id, v, Arrays.asList(v.options.get(0).id));
        assertEquals("400:您已经投过票了", call(api.AddVoteOpion(body("VoteId", v.id, "VoteOptionId", v.options.get(1).id))));

        DynamicStore.Feed feed = store.addFeed(other, DynamicStore.FEED_DYNAMIC, "加班", null, "", "");
        DynamicStore.Comment theirs = store.addComment(other, feed.id, "又加班", "", "");
        // The comment belongs to the other user, so a delete by the signed-in user comes back as
        // 403.
        assertEquals("403:只能删除自己的评论", call(api.DeleteComment(body("CommentId", theirs.id, "FkValue", theirs.id))));

        DynamicStore.Question q = store.addQuestion(other, "加班费怎么算才合法？", "", null, "");
        DynamicStore.Answer a = store.addAnswer(user("秦川"), q, "按劳动法", null, "");
        // The question was asked by the other user, so the signed-in user's adopt request is
        // refused with 403 and no adoption is recorded.
        assertEquals("403:只有提问者可以采纳回答", call(api.Adopt(body("AnswerId", a.id, "UserId", me.id))));
        assertTrue(store.adoptions.isEmpty() || !store.adoptions.containsKey(q.id));
    }

    /**
     * Arguments alternate key, value, key, value. For example, body("VoteId", a, "VoteOptionId",
     * b) gives a two-entry map. A repeated key keeps its last value, and an odd count fails at
     * pairs[i + 1].
     */
    private static okhttp3.RequestBody body(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return IRequestParams.requestBody(map);
    }

    /** Subscribes as the presenters do; the data, or "code:msg" on failure. */
    private static Object call(Observable<?> observable) throws InterruptedException {
        // The callbacks may run on another thread, so the result is passed through an
        // AtomicReference.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.compose(RxTransformer.transform()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure becomes one string, code then colon then message, such as 403 with its
                // message. Tests can then compare it with a single assertEquals.
                result.set(code + ":" + msg);
            }
        });
        // The wait ends when either callback has set a value. A success whose data is null leaves
        // the reference null, so it ends in "condition never held".
        until(() -> result.get() != null);
        return result.get();
    }
}
