/*
 * Checks the message tab of MainActivity against the stub message server. It verifies that the
 * entry rows start their screens, and that the question-secretary row shows the unread invite
 * count and clears it when opened. It also checks that a push token posted as a sticky EventBus
 * event is registered for the signed-in user. It reuses MainActivityTest's signIn, startMain and
 * nextScreen.
 */
package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.linearlayout.CustomImageTextBack;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.main.MainActivityTest;
import com.bj.zchj.app.main.ui.MainActivity;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The message tab of the main screen: its entries, the 小秘书 unread count and the push token. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** Taps a row as the user does (rows ignore taps closer together than half a second). */
    private static String open(MainActivity main, int row) {
        // Advances the main looper clock by a second so the previous tap is outside the
        // half-second guard. nextScreen then takes the intent this click started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(row).performClick();
        return MainActivityTest.nextScreen();
    }

    @Test
    public void messageTabOpensItsEntriesAndClearsTheSecretary() throws Exception {
        StubState.User user = MainActivityTest.signIn();
        // 1395552… can't collide with signIn's generated numbers.
        StubState.User asker = TestApp.server().state.addUser("13955529999");
        MessageEndpoints.MessageStore store = MessageEndpoints.store(TestApp.server());
        store.invite(user, asker, "601", "发票怎么开？");
        // Two unread invites give the secretary text 2条新的问答邀请 and a tab badge of 2.
        store.invite(user, asker, "602", "报税截止是哪天？");
        MainActivity main = MainActivityTest.startMain();
        main.findViewById(R.id.i_message).performClick();
        CustomImageTextBack secretary = main.findViewById(R.id.citb_question_secretary);
        TextView count = secretary.getRithtTextView();
        TextView tabBadge = main.findViewById(R.id.i_message).findViewById(R.id.tv_red_dot);

        TestApp.waitFor(() -> count.getText().length() > 0);
        assertEquals("2条新的问答邀请", count.getText().toString());
        assertEquals("2", tabBadge.getText().toString());
        assertEquals("com.bj.zchj.app.message.connections.ui.ConnectionsExploreUI", open(main, R.id.citb_connections_explore));
        assertEquals("com.bj.zchj.app.message.myfriend.ui.MyFriendsUI", open(main, R.id.citb_my_friends));
        assertEquals("com.bj.zchj.app.message.systom.ui.TodoMatterUI", open(main, R.id.citb_todo_matter));

        // The same one-second advance lets this click pass the tap guard after the last open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        secretary.performClick();
        // Opening the secretary clears the count on screen, hides the tab badge and marks the
        // invites read on the server.
        TestApp.waitFor(() -> count.getText().length() == 0);
        assertEquals("", count.getText().toString());
        assertFalse(tabBadge.isShown());
        assertEquals(0, store.unread(user.id));
    }

    @Test
    public void pushTokenIsRegisteredForTheSignedInUser() throws Exception {
        StubState.User user = MainActivityTest.signIn();
        Event.RegisterUmeng token = new Event.RegisterUmeng("device-" + user.id);
        // Posted as sticky before the main screen exists, so a subscriber registered later still
        // receives it. The finally block removes it so it can't reach later tests.
        EventBus.getDefault().postSticky(token);
        try {
            MainActivityTest.startMain();
            MessageEndpoints.MessageStore store = MessageEndpoints.store(TestApp.server());
            // The server keys device tokens by user id, so the token must arrive under the
            // signed-in account.
            TestApp.waitFor(() -> store.deviceTokens.containsKey(user.id));
            assertEquals("device-" + user.id, store.deviceTokens.get(user.id));
        } finally {
            EventBus.getDefault().removeStickyEvent(token);
        }
    }
}
