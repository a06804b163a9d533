/*
 * Seeds the stub store with a question, an answer or a vote, opens its detail screen by ARouter
 * path or jumpTo, and taps through follow, answer, like, comment, adopt and vote. Each step is
 * checked both on screen and in DynamicStore or the profile store. setUp only resets, and each
 * test signs in its own user. Every action makes a round trip to the stub server before the screen
 * updates, so the checks go through Details.until.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Details.bar;
import static com.bj.zchj.app.dynamic.Details.list;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.details.fragment.CommentListUI;
import com.bj.zchj.app.dynamic.details.fragment.QuestionVoteAndAnswerListUI;
import com.bj.zchj.app.dynamic.details.ui.AnswerDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionVoteDetailsUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionAnswerUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.ProfileEndpoints;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A question, an answer and a vote in detail against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailsTest {

    @Before
    public void setUp() throws Exception {
        Feeds.reset();
    }

    /**
     * ProfileEndpoints.store declares a checked exception; wrapping it in AssertionError lets the
     * lambdas given to until call follows() directly.
     */
    private static ProfileEndpoints.ProfileStore follows() {
        try {
            return ProfileEndpoints.store(TestApp.server());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aQuestionRouteShowsItsAnswersAndIsFollowedAndAnswered() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Question q = store.addQuestion(user("高远"), "小规模纳税人怎么开专票？", "", null, "");
        store.addAnswer(user("秦川"), q, "可以自行开具", null, "");
        // Opens the details by route path with only the question id.
        ARouter.getInstance().build("/dynamic/ui/QuestionAndAnswerDetails").withString("userQuesId", q.id).navigation();
        QuestionDetailsUI details = TestApp.awaitNext(QuestionDetailsUI.class);
        RecyclerView answers = details.findViewById(R.id.recycler_view);
        // Two items: the question header row at position 0 and the one seeded answer.
        until(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals("小规模纳税人怎么开专票？", text(row(answers, 0), R.id.tv_title));
        assertEquals("秦川", text(row(answers, 1), R.id.tv_user_name));

        tap(details.findViewById(R.id.tv_add_follow));
        // Waits first for the follow to be recorded in the profile store, then for the header
        // row's label to change.
        until(() -> follows().follows(me.id, "4", q.id));
        until(() -> "已关注".equals(text(row(answers, 0), R.id.tv_add_follow)));

        tap(details.findViewById(R.id.tv_add_question_and_answer));
        LaunchQuestionAnswerUI answer = TestApp.awaitNext(LaunchQuestionAnswerUI.class);
        ((EditText) answer.findViewById(R.id.et_content)).setText("月销售额不超过限额时可以");
        tap(TestApp.findText(answer.getWindow().getDecorView(), "发布"));
        until(answer::isFinishing);
        // Hands the answer screen's result back to the details screen, which then shows three
        // items without a reload.
        TestApp.returnResult(details, answer);
        until(() -> answers.getAdapter().getItemCount() == 3);
        // The new answer sits at position 1, just under the question header and ahead of 秦川's
        // answer.
        assertEquals("林青", text(row(answers, 1), R.id.tv_user_name));
        assertEquals(2, q.answers.size());

        // Tapping the last row, 秦川's answer, starts its answer details.
        tap(row(answers, 2));
        TestApp.awaitStart(AnswerDetailsUI.class.getName());
    }

    @Test
    public void anAnswerIsLikedCommentedItsAuthorFollowedAndAdopted() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User expert = user("秦川");
        // The question belongs to the signed-in user, who then adopts 秦川's answer to it.
        DynamicStore.Question q = store.addQuestion(me, "年终奖怎么计税更划算？", "", null, "");
        DynamicStore.Answer a = store.addAnswer(expert, q, "单独计税", null, "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerDetailsUI.jumpTo(host, a.id, "");
        AnswerDetailsUI details = TestApp.awaitNext(AnswerDetailsUI.class);
        // The comment tab fragment must exist before its list is read below.
        until(() -> tab(details, CommentListUI.class) != null);
        assertEquals("年终奖怎么计税更划算？", text(details.getWindow().getDecorView(), R.id.tv_ques_itle));

        tap(bar(details, R.id.iv_fabulous));
        // The like is checked in the store, not on screen.
        until(() -> store.likedBy(a.id, me.id));
        tap(details.findViewById(R.id.ll_input_content));
        send("学到了");
        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        assertEquals("学到了", text(row(comments, 0), R.id.tv_content));
        assertEquals(1, store.commentCount(a.id));

        tap(details.findViewById(R.id.tv_add_follow));
        // Follows the answer's author, not the question, so the follow is checked against
        // expert.id.
        until(() -> follows().follows(me.id, "18", expert.id));
        until(() -> "您已成功+关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(details.getWindow().getDecorView(), R.id.tv_add_follow));

        tap(details.findViewById(R.id.tv_adopt));
        // Adopting records the answer id under the question id in store.adoptions.
        until(() -> a.id.equals(store.adoptions.get(q.id)));
        assertEquals("已采纳", text(details.getWindow().getDecorView(), R.id.tv_adopt));
        assertFalse(details.findViewById(R.id.tv_adopt).isEnabled());
    }

    @Test
    public void aVoteIsCastItsResultShownAndItsAnswersLiked() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Vote v = store.addVote(user("高远"), "你们公司用哪种财务软件？", "", "0",
                Arrays.asList(new String[]{"1", "用友"}, new String[]{"2", "金蝶"}), null);
        // Another user votes for the second option first, so after this user's vote each option
        // has one vote.
        store.vote(user("秦川").id, v, Arrays.asList(v.options.get(1).id));
        DynamicStore.VoteAnswer opinion = store.addVoteAnswer(user("何平"), v, v.options.get(0).id, "用友上手快", "1", "", null);
        ARouter.getInstance().build("/dynamic/ui/QuestionVoteAndAnswerDetails").withString("voteId", v.id).navigation();
        QuestionVoteDetailsUI details = TestApp.awaitNext(QuestionVoteDetailsUI.class);
        RecyclerView options = details.findViewById(R.id.rv_select_vote);
        until(() -> options.getAdapter().getItemCount() == 2);

        // Selects the first option, 用友, before the vote button is tapped.
        tap(row(options, 0).findViewById(R.id.rb_single_election));
        tap(details.findViewById(R.id.btn_vote));
        until(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored ballot holds exactly the first option's id.
        assertEquals(Arrays.asList(v.options.get(0).id), store.ballot(me.id, v));
        assertEquals("已投票", text(details.getWindow().getDecorView(), R.id.btn_vote));
        // Each option shows its vote count in brackets: 用友's comes from this vote and 金蝶's from
        // the seeded one.
        assertEquals("用友 (1)", text(row(options, 0), R.id.rb_single_election));
        assertEquals("金蝶 (1)", text(row(options, 1), R.id.rb_single_election));

        RecyclerView opinions = list(tab(details, QuestionVoteAndAnswerListUI.class), 1);
        assertEquals("何平", text(row(opinions, 0), R.id.tv_user_name));
        // Likes 何平's opinion, the only answer on the vote.
        tap(row(opinions, 0).findViewById(R.id.ll_click_fabulous));
        until(() -> store.likedBy(opinion.id, me.id));
        assertTrue(store.likedBy(opinion.id, me.id));
    }
}
