/*
 * Covers DynamicDetailsUI, the detail screen of a friends-feed item. The tests take in its text
 * and author, the comment, like and share tabs, replies, and likes on the item and on a comment.
 * They also cover copying and deleting, friend requests, sharing out and reposting, and following
 * a circle and shielding an author. Tests seed the DynamicStore, open the screen from a
 * friends-feed row or directly by id through the Details helpers, act on it, and check both the
 * views and the store's records. Several tests keep a feed or tab list from before an action and
 * check that it updates, so results are seen flowing back to where the screen was opened from.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Details.bar;
import static com.bj.zchj.app.dynamic.Details.friendsFeed;
import static com.bj.zchj.app.dynamic.Details.image;
import static com.bj.zchj.app.dynamic.Details.inDialog;
import static com.bj.zchj.app.dynamic.Details.menu;
import static com.bj.zchj.app.dynamic.Details.open;
import static com.bj.zchj.app.dynamic.Details.send;
import static com.bj.zchj.app.dynamic.Details.list;
import static com.bj.zchj.app.dynamic.Details.openRow;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.details.fragment.CommentListUI;
import com.bj.zchj.app.dynamic.details.fragment.FabulousListUI;
import com.bj.zchj.app.dynamic.details.fragment.ShareListUI;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.wbapi.WBShareActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The detail of a friends-feed item against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsTest {

    @Before
    public void setUp() throws Exception {
        Feeds.reset();
    }

    /**
     * Another user comments on, likes and forwards the friend's post, so each of the three tabs
     * has exactly one row naming that user.
     */
    @Test
    public void aFeedRowOpensItsTextPicturesAuthorAndTabs() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User friend = user("高远");
        StubState.User other = user("秦川");
        store.befriend(me.id, friend.id);
        DynamicStore.Feed feed = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "年报终于做完了",
                Collections.singletonList("/UploadFiles/report.png"), "", "");
        store.addComment(other, feed.id, "辛苦了", "", "");
        store.like(other.id, feed.id, true);
        store.forward(other.id, feed.id);

        // The friends feed holds only the friend's post, so row 0 opens it.
        DynamicDetailsUI details = openRow(friendsFeed(1), 0);
        assertEquals("年报终于做完了", text(details.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("高远", text(details.getWindow().getDecorView(), R.id.tv_user_name));
        // The nine_grid must be shown because the post carries one picture.
        assertTrue(details.findViewById(R.id.nine_grid).isShown());
        TabLayout tabs = details.findViewById(R.id.tl_tab_layout);
        assertEquals("评论", tabs.getTabAt(0).getText().toString());

        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        assertEquals("辛苦了", text(row(comments, 0), R.id.tv_content));
        assertEquals("秦川", text(row(comments, 0), R.id.tv_user_name));
        RecyclerView likes = list(tab(details, FabulousListUI.class), 1);
        assertEquals("秦川", text(row(likes, 0), R.id.tv_user_name));
        RecyclerView shares = list(tab(details, ShareListUI.class), 1);
        assertEquals("秦川", text(row(shares, 0), R.id.tv_user_name));
        // The sharer was never befriended by the signed-in user, so the row offers 加好友.
        assertEquals("加好友", text(row(shares, 0), R.id.tv_add_friends));
    }

    /**
     * The signed-in user's FEED_FORWARD item names the post's id as its last argument, making a
     * second feed row. Row 0 carries the original post's text and author in its card, both in the
     * feed and in the opened detail.
     */
    @Test
    public void aRepostOfAPlainDynamicShowsItsCardInTheFeedAndTheDetail() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User friend = user("高远");
        store.befriend(me.id, friend.id);
        DynamicStore.Feed post = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "新的税收政策解读", null, "", "");
        store.addFeed(me, DynamicStore.FEED_FORWARD, "值得一看", null, "", post.id);

        RecyclerView feed = friendsFeed(2);
        assertEquals("新的税收政策解读", text(row(feed, 0), R.id.tv_author_title));
        assertEquals("高远", text(row(feed, 0), R.id.tv_author_name));
        DynamicDetailsUI details = openRow(feed, 0);
        assertEquals("新的税收政策解读", text(details.getWindow().getDecorView(), R.id.tv_author_title));
    }

    /**
     * The new comment must head the comment tab, be the store's last comment, belong to the
     * signed-in user and bring this item's count to 1.
     */
    @Test
    public void aCommentGoesOnTopOfTheCommentTab() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "周末加班", null, "", "");
        DynamicDetailsUI details = open(feed.id);

        tap(details.findViewById(R.id.ll_input_content));
        send("辛苦了");
        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        assertEquals("辛苦了", text(row(comments, 0), R.id.tv_content));
        DynamicStore.Comment posted = store.comments.get(store.comments.size() - 1);
        assertEquals("辛苦了", posted.content);
        assertEquals(me.id, posted.userId);
        assertEquals(1, store.commentCount(feed.id));
    }

    @Test
    public void repliesToACommentListAndAReplyIsAdded() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User author = user("高远");
        DynamicStore.Feed feed = store.addFeed(author, DynamicStore.FEED_DYNAMIC, "周末加班", null, "", "");
        DynamicStore.Comment comment = store.addComment(author, feed.id, "谁一起", "", "");
        store.addReply(user("秦川"), comment, author.id, "我来");
        DynamicDetailsUI details = open(feed.id);
        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        // A seeded reply shows inline on its comment row as "name:content".
        assertEquals("秦川:我来", text(row(comments, 0), R.id.touch_fix_tv_comment_answer_reply));

        tap(row(comments, 0).findViewById(R.id.tv_answer));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView replies = sheet.findViewById(R.id.recycler_view);
        // With one stored reply the sheet's list starts at 2 items. After sending, the store must
        // hold 2 replies and the list 3 items, with the second reply by the signed-in user.
        until(() -> replies.getAdapter().getItemCount() == 2);
        tap(sheet.findViewById(R.id.tv_send_text));
        send("算我一个");
        until(() -> store.replies(comment).size() == 2);
        until(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals(me.id, store.replies(comment).get(1).userId);
        assertEquals("算我一个", store.replies(comment).get(1).content);
        // The row's reply total must follow the store's count of 2.
        assertEquals("查看2条回复>", text(row(comments, 0), R.id.tv_comment_total));
    }

    /** A reply sheet left open while another detail screen opens its own still answers its own comment. */
    @Test
    public void aReplySheetKeepsItsCommentWhenAnotherOpens() throws Exception {
        // Two items each get one comment. A reply sheet is opened on the first, then a second
        // detail screen opens its own sheet on the other. Sending from the first sheet must reply
        // to the first comment only.
        DynamicStore store = store();
        signIn("林青");
        StubState.User author = user("高远");
        DynamicStore.Comment comment = store.addComment(author,
                store.addFeed(author, DynamicStore.FEED_DYNAMIC, "周末加班", null, "", "").id, "谁一起", "", "");
        DynamicStore.Comment other = store.addComment(author,
                store.addFeed(author, DynamicStore.FEED_DYNAMIC, "周日爬山", null, "", "").id, "几点出发", "", "");
        // open(comment.fkValue) opens the detail of the item that comment was made on.
        tap(row(list(tab(open(comment.fkValue), CommentListUI.class), 1), 0).findViewById(R.id.tv_answer));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(row(list(tab(open(other.fkValue), CommentListUI.class), 1), 0).findViewById(R.id.tv_answer));

        tap(sheet.findViewById(R.id.tv_send_text));
        send("算我一个");
        until(() -> store.replies(comment).size() == 1);
        // No replies on the other comment shows that the second sheet did not take over the first
        // sheet's target.
        assertEquals(0, store.replies(other).size());
    }

    /**
     * The item starts with one like from another user, so the likes tab goes from 1 to 2, with the
     * signed-in user on top, and back to 1. The comment's label shows 1 while liked and the word
     * 点赞 at zero.
     */
    @Test
    public void theItemAndACommentAreLikedAndUnliked() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User fan = user("秦川");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "新书上市", null, "", "");
        DynamicStore.Comment comment = store.addComment(fan, feed.id, "买了", "", "");
        store.like(fan.id, feed.id, true);
        DynamicDetailsUI details = open(feed.id);
        RecyclerView likes = list(tab(details, FabulousListUI.class), 1);

        tap(bar(details, R.id.iv_fabulous));
        until(() -> store.likedBy(feed.id, me.id));
        until(() -> likes.getAdapter().getItemCount() == 2);
        assertEquals(me.id, ((DynamicFabulousListEntity.RowsBean) ((BaseQuickAdapter<?, ?>) likes.getAdapter()).getItem(0)).getUserId());
        tap(bar(details, R.id.iv_fabulous));
        until(() -> !store.likedBy(feed.id, me.id));
        until(() -> likes.getAdapter().getItemCount() == 1);
        // One like remains after the unlike: the other user's.
        assertEquals(1, store.likeCount(feed.id));

        RecyclerView comments = list(tab(details, CommentListUI.class), 1);
        tap(row(comments, 0).findViewById(R.id.ll_click_fabulous));
        until(() -> store.likedBy(comment.id, me.id));
        assertEquals("1", text(row(comments, 0), R.id.tv_fabulous_number));
        tap(row(comments, 0).findViewById(R.id.ll_click_fabulous));
        until(() -> !store.likedBy(comment.id, me.id));
        // A comment with no likes shows the word 点赞 instead of the number 0.
        assertEquals("点赞", text(row(comments, 0), R.id.tv_fabulous_number));
    }

    /**
     * The item and its comment both belong to the signed-in user. That is why the comment menu
     * offers copy and delete, and the three-dot menu offers 删除 for the item.
     */
    @Test
    public void ownCommentIsCopiedAndDeletedAndOwnDynamicDeleted() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_DYNAMIC, "换工作了", null, "", "");
        store.addComment(me, feed.id, "补充一句", "", "");
        DynamicDetailsUI details = open(feed.id);
        RecyclerView comments = list(tab(details, CommentListUI.class), 1);

        // A long click on the row opens a PopupMenu, whose item is then picked through clickMenu.
        row(comments, 0).performLongClick();
        clickMenu(R.id.tv_copy);
        assertEquals("内容已经复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("补充一句", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(comments, 0).performLongClick();
        clickMenu(R.id.tv_delete);
        // Deleting asks for confirmation. The dialog's right button, an id from the basic module's
        // R, confirms.
        inDialog(com.bj.zchj.app.basic.R.id.tv_right_text);
        until(() -> store.commentCount(feed.id) == 0);
        until(() -> "删除评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, store.commentCount(feed.id));

        // The three-dot button is found by its drawable resource through Details.image, not by an
        // id.
        tap(image(details.getWindow().getDecorView(), R.drawable.basic_horizontal_three_theme_dot));
        menu("删除");
        inDialog(com.bj.zchj.app.basic.R.id.tv_right_text);
        until(details::isFinishing);
        // Confirming the item delete must finish the screen and set the seeded Feed's deleted
        // flag.
        assertTrue(feed.deleted);
    }

    /**
     * The liker is asked to be a friend, and the button turns to 已申请.
     */
    @Test
    public void likersAndSharersAreAskedToBeFriends() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User fan = user("秦川");
        DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_DYNAMIC, "求职中", null, "", "");
        store.like(fan.id, feed.id, true);
        DynamicDetailsUI details = open(feed.id);
        RecyclerView likes = list(tab(details, FabulousListUI.class), 1);

        tap(row(likes, 0).findViewById(R.id.tv_add_friends));
        until(() -> "申请已提交，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened detail of the same item must also show 已申请, so the state is not held
        // only by the first screen's row.
        assertEquals("已申请", text(row(likes, 0), R.id.tv_add_friends));
        RecyclerView again = list(tab(open(feed.id), FabulousListUI.class), 1);
        assertEquals("已申请", text(row(again, 0), R.id.tv_add_friends));
    }

    /**
     * WeChat is not installed here, so its button only toasts. The Weibo path goes through
     * WBShareActivity, and reposting starts LaunchShareDynamicUI.
     */
    @Test
    public void sharingOutWithoutTheAppsAndRepostingIntoTheFeed() throws Exception {
        DynamicStore store = store();
        signIn("林青");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "新品发布", null, "", "");
        DynamicDetailsUI details = open(feed.id);

        tap(details.findViewById(R.id.iv_share));
        inDialog(R.id.tv_wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(details.findViewById(R.id.iv_share));
        inDialog(R.id.tv_weibo);
        // Robolectric records started activities without launching them, so WBShareActivity is
        // built by hand from the intent TestApp.awaitStart reports.
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class,
                TestApp.awaitStart(WBShareActivity.class.getName())).setup();
        // With no Weibo app the SDK answers through the activity, as the app would
        weibo.newIntent(TestApp.awaitStart(WBShareActivity.class.getName()));
        // This answer carries no successful post: the activity finishes and the forward count
        // stays at 0.
        assertTrue(weibo.get().isFinishing());
        assertEquals(0, store.forwardCount(feed.id));
        // The Weibo app's answer after a post goes the same way and counts the share
        tap(details.findViewById(R.id.iv_share));
        inDialog(R.id.tv_weibo);
        ActivityController<WBShareActivity> posted = Robolectric.buildActivity(WBShareActivity.class,
                TestApp.awaitStart(WBShareActivity.class.getName())).setup();
        // A second start of WBShareActivity is awaited and left unbuilt. The answer goes to the
        // activity built just above.
        TestApp.awaitStart(WBShareActivity.class.getName());
        // An answer with _weibo_resp_errcode 0 reports a successful post. The store must then
        // count one forward and the share tab must show it.
        posted.newIntent(new Intent(posted.get(), WBShareActivity.class).putExtra("_weibo_resp_errcode", 0));
        until(() -> store.forwardCount(feed.id) == 1);
        RecyclerView shares = list(tab(details, ShareListUI.class), 1);
        assertEquals(1, shares.getAdapter().getItemCount());

        tap(details.findViewById(R.id.iv_share));
        inDialog(R.id.tv_share_dynamic);
        // Reposting into the feed only has to start LaunchShareDynamicUI, named here by its class
        // string.
        TestApp.awaitStart("com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI");
    }

    /**
     * The item is posted in the store's first circle, whose name shows with a leading '#'.
     * Following adds the user to that circle's followers. Shielding from the three-dot menu hides
     * the item and adds the author to the user's hidden users.
     */
    @Test
    public void theCircleIsFollowedAndTheAuthorShielded() throws Exception {
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User friend = user("高远");
        store.befriend(me.id, friend.id);
        DynamicStore.Circle circle = store.circles.get(0);
        DynamicStore.Feed feed = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "月结心得", null, circle.id, "");
        DynamicDetailsUI details = open(feed.id);
        assertEquals("#" + circle.name, text(details.getWindow().getDecorView(), R.id.tv_circle_name));

        tap(details.findViewById(R.id.tv_follow_state));
        until(() -> circle.followers.containsKey(me.id));
        assertTrue(circle.followers.containsKey(me.id));

        tap(image(details.getWindow().getDecorView(), R.drawable.basic_horizontal_three_theme_dot));
        menu("屏蔽");
        inDialog(R.id.tv_shield_and_dyn);
        until(() -> store.hidden(me.id, feed));
        assertTrue(store.hiddenUsers.get(me.id).contains(friend.id));
    }

    /** Liking an item in the detail opened from a friends-feed row shows the row liked back in the feed. */
    @Test
    public void aLikeInTheDetailShowsOnTheFeedRow() throws Exception {
        // The feed list is taken before the detail opens. Liking in the detail must change that
        // same row's count to 1 and its icon to the liked drawable.
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        StubState.User friend = user("高远");
        store.befriend(me.id, friend.id);
        DynamicStore.Feed feed = store.addFeed(friend, DynamicStore.FEED_DYNAMIC, "拿到证书了", null, "", "");
        RecyclerView list = friendsFeed(1);
        DynamicDetailsUI details = openRow(list, 0);

        tap(bar(details, R.id.iv_fabulous));
        until(() -> store.likedBy(feed.id, me.id));
        until(() -> text(row(list, 0), R.id.tv_fabulous_number).equals("1"));
        assertEquals("1", text(row(list, 0), R.id.tv_fabulous_number));
        // The icon is checked by the resource its drawable was created from,
        // basic_icon_fabuloused.
        assertEquals(R.drawable.basic_icon_fabuloused,
                shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_fabulous)).getDrawable()).getCreatedFromResId());
    }

    /** After someone else has shared an item, the user's own share shows on top of its share tab. */
    @Test
    public void anOwnShareJoinsAShareTabThatAlreadyHasOne() throws Exception {
        // One share by another user is seeded. After the Weibo success answer the count must reach
        // 2, with the signed-in user's share first in the tab.
        DynamicStore store = store();
        StubState.User me = signIn("林青");
        DynamicStore.Feed feed = store.addFeed(user("高远"), DynamicStore.FEED_DYNAMIC, "新品发布", null, "", "");
        store.forward(user("秦川").id, feed.id);
        DynamicDetailsUI details = open(feed.id);
        RecyclerView shares = list(tab(details, ShareListUI.class), 1);

        tap(details.findViewById(R.id.iv_share));
        inDialog(R.id.tv_weibo);
        ActivityController<WBShareActivity> posted = Robolectric.buildActivity(WBShareActivity.class,
                TestApp.awaitStart(WBShareActivity.class.getName())).setup();
        posted.newIntent(new Intent(posted.get(), WBShareActivity.class).putExtra("_weibo_resp_errcode", 0));
        until(() -> store.forwardCount(feed.id) == 2);
        until(() -> shares.getAdapter().getItemCount() == 2);
        assertEquals(me.id, ((DynamicShareEntity.RowsBean) ((BaseQuickAdapter<?, ?>) shares.getAdapter()).getItem(0)).getUserId());
    }

    /**
     * Picks an item of the latest PopupMenu by calling its listener through the shadow with the
     * item found by id. It then idles so the work the pick starts can run before the caller checks
     * it.
     */
    private static void clickMenu(int id) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        Feeds.idle(100);
    }
}
