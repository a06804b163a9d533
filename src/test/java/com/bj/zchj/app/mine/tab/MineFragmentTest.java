/*
 * Drives the Mine tab against the stub server. Each test signs in through the real password-login
 * request, loads the tab through ARouter into a bare FragmentActivity, and checks what the screen
 * shows and where its taps lead. A custom ARouter logger collects warnings for each test instance,
 * so routed can accept either a started Intent or a warning naming a path with no route in the
 * build. Stub state is filled before showTab, so the tab's requests find it.
 */
package com.bj.zchj.app.mine.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.activity.PersonalHomePageUI;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.app.basic.widget.linearlayout.CustomImageTextBack;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.stubs.server.MineEndpoints;
import com.bj.zchj.stubs.server.StubState;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The Mine tab against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** ARouter's warnings, where a path with no route in the build is reported. */
    private final List<String> mRouterWarnings = new CopyOnWriteArrayList<>();

    /**
     * Resetting first keeps users and saved logins from earlier tests out; the logger is replaced
     * for each test because the warning list belongs to this instance.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Only warning is overridden, so the other levels keep DefaultLogger's behaviour.
        ARouter.setLogger(new DefaultLogger() {
            @Override
            public void warning(String tag, String message) {
                mRouterWarnings.add(message);
            }
        });
    }

    @After
    public void tearDown() {
        // setLogger is static and global, so without this, later tests would keep writing into
        // this instance's list.
        ARouter.setLogger(new DefaultLogger("ARouter::"));
    }

    /** A user signed in as LoginPwdPresenter does: the server's password login, then saveUserLoginData. */
    private static StubState.User signIn(String mobile, String nickName) throws Exception {
        // The password is stored on the stub user so that the PasswordLogin request below can
        // match it.
        StubState.User user = TestApp.server().state.addUser(mobile);
        user.password = "abc12345";
        user.nickName = nickName;
        Map<String, Object> body = new HashMap<>();
        body.put("UserName", mobile);
        body.put("UserPassword", "abc12345");
        body.put("LoginType", 1);
        // The AtomicReference lets the observer callback, which may run off the test thread,
        // publish the entity to the thread that is waiting.
        AtomicReference<UserInfoEntity> login = new AtomicReference<>();
        // Goes through the app's real ApiEngine and RxTransformer, so the saved login, tokens
        // included, comes from the server's actual response.
        ApiEngine.getInstance().create(LoginApiService.class).PasswordLogin(IRequestParams.requestBody(body))
                .compose(RxTransformer.transform()).subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        AppUtils.saveUserLoginData(entity);
                        login.set(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure login is never set, so the waitFor below never sees success.
                        throw new AssertionError(code + msg);
                    }
                });
        TestApp.waitFor(() -> login.get() != null);
        return user;
    }

    /** The tab as MainActivity gets it (ARouter), shown in an activity. */
    private static MineFragment showTab() {
        // Building by path means the cast on return also checks that this route yields a
        // MineFragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/mine/fragment/MineFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null as soon as showTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (MineFragment) fragment;
    }

    private static String text(MineFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static String rightText(MineFragment tab, int id) {
        return ((CustomImageTextBack) tab.getView().findViewById(id)).getRithtTextView().getText().toString();
    }

    /**
     * The screen ARouter opened for a path: its Intent when the path has a route in the build;
     * when it has none, the warning ARouter logs has to name the path.
     */
    private Intent routed(String path, String className) {
        // getNextStartedActivity removes the Intent it returns, so each call takes the next
        // started screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            // The check looks for "[path]", so a warning about some other route does not pass; the
            // whole list is also the failure message.
            assertTrue(mRouterWarnings.toString(), mRouterWarnings.toString().contains("[" + path + "]"));
            return null;
        }
        // Compared as a class-name string, so the test needs no compile-time reference to the
        // target class.
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it;
        // decode throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void tabShowsTheUserFromTheServerAndOpensItsScreens() throws Exception {
        StubState state = TestApp.server().state;
        StubState.User me = signIn("13900000701", "林晓");
        me.companyName = "职场汇科技";
        me.positionName = "产品经理";
        me.smallIndustryId = "10010001";
        me.newVisitorCount = 3;
        // With one peer in the same industry scoring 80 against 120, every peer is below, which
        // matches the 100% asserted later.
        MineEndpoints.addEffect(state, me, 120);
        StubState.User peer = state.addUser("13900000702");
        peer.smallIndustryId = "10010001";
        MineEndpoints.addEffect(state, peer, 80);

        MineFragment tab = showTab();
        // The effect text starts empty (see the failure test), so every field is read only after
        // it fills.
        TestApp.waitFor(() -> !text(tab, R.id.tv_effect_value).isEmpty());

        assertEquals("林晓", text(tab, R.id.tv_user_name));
        assertEquals("职场汇科技", text(tab, R.id.tv_user_company));
        assertEquals("影响力120，高于同行100%", text(tab, R.id.tv_effect_value));
        // The visitor row shows the influence as +120.0, while the effect line shows 120.
        assertEquals("3位新访客，影响力+120.0", rightText(tab, R.id.citb_visitor));
        assertEquals("未认证", rightText(tab, R.id.citb_authenticated_user));
        // signIn never saved a position, so this shows that loading the tab stores the server's
        // job name in preferences.
        assertEquals("产品经理", PrefUtilsData.getUserJobName());

        // The QR card encodes the user id
        tab.getView().findViewById(R.id.iv_qr_code).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("林晓", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        assertEquals(me.id, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        card.dismiss();

        // The avatar opens my profile; the visitor row goes through ARouter
        tab.getView().findViewById(R.id.civ_user_header_portrait).performClick();
        // The avatar starts PersonalHomePageUI directly, not through ARouter, so the Intent is
        // checked here without routed.
        assertEquals(PersonalHomePageUI.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Idles a second of looper time so the next tap does not come right after the avatar tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.getView().findViewById(R.id.citb_visitor).performClick();
        // Holds whether or not MyAccessListUI's module is in the build, since routed accepts a
        // warning naming the path instead.
        routed("/mine/activity/MyAccessList", "com.bj.zchj.app.mine.visitor.activity.MyAccessListUI");
    }

    @Test
    public void unreadPostsLightTheDynamicRowAndTravelWithIt() throws Exception {
        signIn("13900000703", "周原");
        MineFragment tab = showTab();
        CustomImageTextBack dynamic = tab.getView().findViewById(R.id.citb_dynamic);

        // The red dot is read right after posting, so the tab's handler must run during post.
        EventBus.getDefault().post(new Event.ControlMessageNumEvent(2));
        assertEquals(View.VISIBLE, dynamic.findViewById(R.id.iv_red_dot).getVisibility());

        dynamic.performClick();
        Intent list = routed("/dynamic/fragment/DynamicListUI", "com.bj.zchj.app.dynamic.my.ui.DynamicListUI");
        if (list != null) {
            // The count 2 posted above travels as isControl; -1 would mean the extra is missing.
            assertEquals(2, list.getIntExtra("isControl", -1));
        }
        EventBus.getDefault().post(new Event.ControlMessageNumEvent(0));
        // A count of 0 hides the dot as GONE, not INVISIBLE.
        assertEquals(View.GONE, dynamic.findViewById(R.id.iv_red_dot).getVisibility());
    }

    @Test
    public void failedSummaryKeepsWhatThePreferencesHold() throws Exception {
        signIn("13900000704", "韩梅");
        // Written after signIn, so these are the values the tab finds in preferences.
        PrefUtilsData.setUserCompany("旧公司");
        // A user id the server does not know: GetUserSimpleInfo answers 400 "用户不存在"
        PrefUtilsData.setUserId("99999999");

        MineFragment tab = showTab();
        // The failure shows up only in the log, so the test polls ShadowLog for the server's
        // message before reading the screen.
        TestApp.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("用户不存在")));

        // Name and company come from preferences, and the effect line stays empty when the summary
        // request fails.
        assertEquals("韩梅", text(tab, R.id.tv_user_name));
        assertEquals("旧公司", text(tab, R.id.tv_user_company));
        assertEquals("", text(tab, R.id.tv_effect_value));
    }
}
