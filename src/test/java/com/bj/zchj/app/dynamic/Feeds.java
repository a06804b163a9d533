/*
 * Shared steps for the feed tests: reset shared state, create users on the stub server, sign in
 * through the app's real password-login call, host fragments in a bare activity and read rows.
 * Most helpers advance the Robolectric main looper by fixed amounts of virtual time after acting,
 * because layouts, click handlers and screen starts only run when it is idled. ARouter warnings
 * are collected in a static list that reset clears and routed reads when no activity Intent was
 * started.
 */
package com.bj.zchj.app.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** What the feed tests share: users signed in as the login screens do, hosting, reading rows. */
final class Feeds {

    /**
     * Gives each user a distinct mobile. It is never reset, so numbers keep rising across tests in
     * one run.
     */
    private static final AtomicInteger sNumbers = new AtomicInteger();
    /** ARouter's warnings, where a path with no route in the build is reported. */
    static final List<String> sRouterWarnings = new CopyOnWriteArrayList<>();

    private Feeds() {
    }

    static void reset() throws Exception {
        TestApp.reset();
        sRouterWarnings.clear();
        // Replaces ARouter's logger so that warnings are recorded. Every other log level keeps
        // DefaultLogger's behaviour.
        ARouter.setLogger(new DefaultLogger() {
            @Override
            public void warning(String tag, String message) {
                sRouterWarnings.add(message);
            }
        });
    }

    static DynamicStore store() throws Exception {
        return DynamicStore.of(TestApp.server());
    }

    /** A user on the server (not signed in on the device). */
    static StubState.User user(String nickName) throws Exception {
        // The mobile is a fixed prefix plus the counter padded to four digits, so the fifth user
        // gets the prefix followed by 0005.
        StubState.User user = TestApp.server().state.addUser("1377770" + String.format("%04d", sNumbers.incrementAndGet()));
        user.password = "abc12345";
        user.nickName = nickName;
        return user;
    }

    /** A new user signed in as LoginPwdPresenter does: the server's password login, then saveUserLoginData. */
    static StubState.User signIn(String nickName) throws Exception {
        return signIn(user(nickName));
    }

    /** Signs in a user made beforehand (to set what the login answer carries). */
    static StubState.User signIn(StubState.User user) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("UserName", user.mobile);
        body.put("UserPassword", user.password);
        body.put("LoginType", "1");
        // blockingFirst waits on this thread for the login answer, and saveUserLoginData stores it
        // so that later requests go out as this user.
        AppUtils.saveUserLoginData(ApiEngine.getInstance().create(LoginApiService.class)
                .PasswordLogin(IRequestParams.requestBody(body)).blockingFirst());
        return user;
    }

    /** A fragment shown in an activity, as MainActivity shows its pages. */
    static <T extends Fragment> T show(Fragment fragment) {
        // A new activity for each call, so no fragment from an earlier show is still attached to
        // it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once. The idle that follows lets its posted work,
        // such as the first load, begin.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        @SuppressWarnings("unchecked")
        T shown = (T) fragment;
        return shown;
    }

    /** The fragment a route gives, as MainActivity asks ARouter for its tab pages. */
    static Fragment route(String path) {
        // navigation() with no context returns the route's target object. The cast fails if the
        // path leads to an activity.
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    /** Lets a refresh or load-more animation finish, so the next one can start. */
    static void settle() {
        idle(1500);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the list to hold at least this many rows. */
    static RecyclerView rows(Fragment page, int count) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() >= count);
        // The count can be reached before the rows are laid out, so 600 ms more lets layout and
        // binding finish.
        idle(600);
        return list;
    }

    /** The view of one row (adapter position), scrolled into sight. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled and idled first.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last row a user reaches by scrolling the list to its end. */
    static View bottom(RecyclerView list) {
        // Twenty scrolls of 5000 px move these lists to their end. The last row is then the
        // attached child with the highest adapter position, because child order need not follow
        // adapter order.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 5000);
            idle(50);
        }
        View last = list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) > list.getChildAdapterPosition(last)) {
                last = list.getChildAt(i);
            }
        }
        return last;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap on a view, after the app's double-tap guard (ClickUtils) has let the last one go. */
    static void tap(View view) {
        // The 600 ms before the click lets the guard pass it. The 100 ms after it runs the click's
        // handlers.
        idle(600);
        view.performClick();
        idle(100);
    }

    /**
     * The screen ARouter opened for a path: its Intent when the path has a route in the build;
     * when it has none, the warning ARouter logs has to name the path.
     */
    static void routed(String path, String className) {
        // getNextStartedActivity takes the Intent off the queue, so each routed call checks only
        // the next started screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            // The message text is included so that a failure shows what ARouter actually logged.
            assertTrue(sRouterWarnings.toString(), sRouterWarnings.toString().contains("[" + path + "]"));
            return;
        }
        assertEquals(className, next.getComponent().getClassName());
    }
}
