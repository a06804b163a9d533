/*
 * Starts the main screen the way a launcher, a push tap or a share intent would, under Robolectric
 * against a stub server. It checks the tabs, the publish panel, the profile reminder, the badges,
 * routing and forced sign-out. signIn creates a fresh server account, logs it in through the app's
 * own API client with a blocking call, and saves the answer as the login flow does. startMain then
 * builds SplashActivity and waits for the MainActivity it starts. signIn, startMain and nextScreen
 * are public because other test classes reuse them, and TestApp.reset() runs before each test.
 */
package com.bj.zchj.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.SplashActivity;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.main.ui.MainActivity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubState;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen from the app's start: tabs, publish panel, session start, badges, push, shares, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static and never reset, so every signIn in the JVM gets a distinct mobile number. The first
     * call yields 13955500001. Past 9999 the %04d field simply widens.
     */
    private static final AtomicInteger sNumbers = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** A new account on the server, logged in through User/PasswordLogin and saved as LoginPwdPresenter does. */
    public static StubState.User signIn() throws Exception {
        StubState.User user = TestApp.server().state.addUser(String.format("1395550%04d", sNumbers.incrementAndGet()));
        // Set before login() because the login body reads the password from this object.
        user.password = "abc12345";
        AppUtils.saveUserLoginData(login(user));
        // Cleared so that startMain's splash goes on to the main screen.
        PrefUtilsData.setIsFirstStart(false);
        return user;
    }

    /**
     * The request is built by hand with the field names the login endpoint expects. blockingFirst
     * waits for the first answer and throws if the call fails. Each call starts a new session on
     * the server, which loginOnAnotherDeviceSignsOut relies on.
     */
    private static com.bj.zchj.app.entities.login.UserInfoEntity login(StubState.User user) {
        Map<String, Object> body = new HashMap<>();
        body.put("UserName", user.mobile);
        body.put("UserPassword", user.password);
        body.put("LoginType", "1");
        return ApiEngine.getInstance().create(LoginApiService.class)
                .PasswordLogin(IRequestParams.requestBody(body)).blockingFirst();
    }

    /** The app started from its launcher while signed in: the splash opens the main screen. */
    public static MainActivity startMain() throws InterruptedException {
        // setup() drives the splash through its lifecycle. startNext then waits for the
        // MainActivity it launches.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return TestApp.startNext(MainActivity.class);
    }

    /** The next screen the app started, past the permission requests. */
    public static String nextScreen() {
        // Each call removes intents from the application's queue, so successive calls return
        // successive screens. Permission requests carry no component and are skipped, and null
        // means the queue ran dry.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private static TextView badge(MainActivity main, int item) {
        // Every bottom tab item holds its own tv_red_dot, found inside that item's view.
        return main.findViewById(item).findViewById(R.id.tv_red_dot);
    }

    @Test
    public void loggedInStartShowsTheTabs() throws Exception {
        signIn();
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.svp_container_pager);
        // Four pages. Message maps to page 2, mine to 3 and headlines to 1. The release item
        // leaves the pager where it was, on 1.
        assertEquals(4, pager.getAdapter().getCount());

        main.findViewById(R.id.i_message).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.citb_my_friends).isShown());
        main.findViewById(R.id.i_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.i_industry_headlines).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.i_release).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void centreButtonOpensThePublishPanel() throws Exception {
        signIn();
        MainActivity main = startMain();

        main.findViewById(R.id.iv_fab).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        View page = panel.getContentView();
        // The panel is showing before its content is, so the test waits until the dynamic entry
        // becomes visible.
        TestApp.waitFor(() -> page.findViewById(R.id.tv_dynamic).isShown());
        TextView day = page.findViewById(R.id.tv_day);
        // The panel shows today's day of the month as two digits, e.g. day 5 reads 05.
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), day.getText().toString());
        assertTrue(page.findViewById(R.id.tv_dynamic).isShown());

        page.findViewById(R.id.tv_dynamic).performClick();
        assertEquals("com.bj.zchj.app.dynamic.tab.ui.LaunchDynamicUI", nextScreen());
        // The panel closes only after the next screen has started, hence the wait.
        TestApp.waitFor(() -> !panel.isShowing());
        assertFalse(panel.isShowing());
    }

    @Test
    public void incompleteProfileGetsTheReminder() throws Exception {
        StubState.User user = signIn();
        MainActivity main = startMain();

        // The server sets lastInitAt when the session-start call arrives. A new account has no
        // profile fields, so the reminder dialog follows.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && user.lastInitAt > 0);
        assertTrue(user.lastInitAt > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's views come from the basic module's R, not this module's.
        TextView content = dialog.findViewById(com.bj.zchj.app.basic.R.id.tv_content_name);
        assertEquals("是否完善信息", content.getText().toString());
        dialog.findViewById(com.bj.zchj.app.basic.R.id.tv_right_text).performClick();
        assertEquals("com.bj.zchj.login.ui.PerfectUserInfoUI", nextScreen());
    }

    @Test
    public void completeProfileGetsNoReminder() throws Exception {
        StubState.User user = signIn();
        // With these fields filled, the profile counts as complete. positionName includes the id
        // so the JobName check can't match a value left by another test.
        user.nickName = "张三";
        user.smallIndustryId = "10010000";
        user.careerId = "11010000";
        user.areaId = "110101";
        user.photoBig = "/UploadFiles/a.jpg";
        user.companyName = "某某公司";
        user.positionName = "会计" + user.id;
        startMain();

        // The JobName custom property serves as the sign that session start finished before the
        // absence of a dialog is checked.
        TestApp.waitFor(() -> ("会计" + user.id).equals(StatService.getCustomProperties().optString("JobName")));
        assertEquals("会计" + user.id, StatService.getCustomProperties().optString("JobName"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsShowUnreadBadges() throws Exception {
        StubState.User user = signIn();
        // 1395551… can't collide with signIn's 1395550… numbers.
        StubState.User asker = TestApp.server().state.addUser("13955519999");
        // One unread invite, so the message tab's badge reads 1.
        MessageEndpoints.store(TestApp.server()).invite(user, asker, "501", "怎么做账？");
        MainActivity main = startMain();

        TestApp.waitFor(() -> badge(main, R.id.i_message).isShown());
        assertEquals("1", badge(main, R.id.i_message).getText().toString());
        EventBus.getDefault().post(new Event.GoodFriendsNumEvent(7));
        EventBus.getDefault().post(new Event.ControlMessageNumEvent(120));
        // These are asserted right after post, so the subscribers update on the posting thread.
        // Counts above 99 show as 99+, and 0 hides the badge.
        assertEquals("7", badge(main, R.id.i_dynamic).getText().toString());
        assertEquals("99+", badge(main, R.id.i_mine).getText().toString());
        EventBus.getDefault().post(new Event.ControlMessageNumEvent(0));
        assertFalse(badge(main, R.id.i_mine).isShown());
    }

    @Test
    public void pushClickRoutesAsItsNoticeSays() throws Exception {
        signIn();
        // The custom field is itself a JSON string inside the JSON body, so its quotes are escaped
        // twice.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("body", "{\"msg_id\":\"m1\",\"display_type\":\"custom\","
                        + "\"body\":{\"custom\":\"{\\\"NoticeType\\\":9,\\\"ContentId\\\":\\\"3\\\"}\"}}")
                .putExtra("id", "m1")
                .putExtra("task_id", "t1");
        Robolectric.buildActivity(MainActivity.class, push).setup();

        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void sharedTextOpensTheShareScreen() throws Exception {
        signIn();
        // The shared text is split at the space into a title and a source link, which end up in
        // the share screen's static fields.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "一篇好文章 https://news.example/a/1");
        Robolectric.buildActivity(SplashActivity.class, send).setup();
        TestApp.startNext(MainActivity.class);

        String share = nextScreen();
        assertEquals("com.bj.zchj.app.dynamic.tab.ui.LaunchExternalShareDynamicUI", share);
        assertEquals("一篇好文章", staticField(share, "mTitle"));
        assertEquals("https://news.example/a/1", staticField(share, "mSourceUrl"));
    }

    /** The share screen takes its title and link through static fields, set just before it starts. */
    private static Object staticField(String type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that class itself. get(null) works
        // because the fields are static.
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void loginOnAnotherDeviceSignsOut() throws Exception {
        StubState.User user = signIn();
        // A second login gives the account a new session, so the token signIn saved is stale when
        // the main screen starts.
        login(user);
        MainActivity main = startMain();

        TestApp.waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
        assertFalse(PrefUtilsData.getIsLogin());
        assertEquals("", PrefUtilsData.getUserAccessToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips component-less intents, such as permission requests, until the sign-out screen's
        // intent.
        while (next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(CheckMobileUI.class.getName(), next.getComponent().getClassName());
        assertEquals(55554, next.getIntExtra("inFrom", 0));
        TestApp.settle(); // each call refused with the old token signs out again when its answer comes
    }
}
