/*
 * Tests the SMS-code login screen under Robolectric. Each test registers a fresh user on the stub
 * server, enters its number on the phone-check screen to reach the code screen, then types a code
 * and checks toasts, stored login preferences and whether the screen finishes. The success test
 * reads the real code from the stub server's smsCodes map. The wrong-code test derives a different
 * six-digit code. The incomplete-code test shows that the screen's own checks stop the login
 * before any request is made.
 */
package com.bj.zchj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.login.ui.LoginPwdFreeCodeUI;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Logging in with an SMS code: a known number on the phone-check screen leads here. */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdFreeCodeUITest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the later assertFalse on getIsLogin depends on no login being
        // left over from an earlier test.
        TestApp.reset();
    }

    /** The code screen of a number the server knows, reached from the phone check; the code is sent. */
    static LoginPwdFreeCodeUI codeLogin(String mobile) throws Exception {
        CheckMobileUI check = TestApp.phoneCheck();
        ((CustomTextImageEditLine) check.findViewById(R.id.cet_phone_number)).getEditTextView().setText(mobile);
        ((CheckBox) check.findViewById(R.id.cb_select)).setChecked(true);
        // The agreement box has to be ticked before the click; awaitNext then fails unless the
        // next activity is LoginPwdFreeCodeUI, which the test expects for a number the stub server
        // knows.
        check.findViewById(R.id.btn_button).performClick();
        LoginPwdFreeCodeUI ui = TestApp.awaitNext(LoginPwdFreeCodeUI.class);
        // Returns only once the resend view is disabled, which these tests take as proof that the
        // code went out and the countdown runs; callers can then read smsCodes for this mobile.
        TestApp.waitFor(() -> !ui.findViewById(R.id.tv_identifying_code).isEnabled());
        return ui;
    }

    /** Types the code into the code boxes and presses the bottom button. */
    static void enterCode(Activity ui, String code) {
        ((TextView) ui.findViewById(R.id.vcv_verifyCodeView)).setText(code);
        ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
    }

    @Test
    public void codeLoginSavesTheUserAndOpensMain() throws Exception {
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        LoginPwdFreeCodeUI ui = codeLogin(user.mobile);
        TextView resend = ui.findViewById(R.id.tv_identifying_code);
        assertEquals("验证码已成功发送,请注意查收", ShadowToast.getTextOfLatestToast());
        assertEquals("+86 " + user.mobile, ((TextView) ui.findViewById(R.id.tv_phone_number)).getText().toString());
        String first = resend.getText().toString();
        // Moving the main looper on two seconds must change the countdown, so the first text,
        // which must be the resend label with a number in brackets, differs from the one read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(first, first.matches("重新发送\\(\\d+\\)"));
        assertFalse(first.equals(resend.getText().toString()));

        // The code is looked up in the stub server's map by mobile, so the test never depends on a
        // fixed code.
        enterCode(ui, TestApp.server().state.smsCodes.get(user.mobile));
        TestApp.waitFor(ui::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // All four preference values must match the stub user's own fields, which shows the app
        // stored what the server returned.
        assertTrue(PrefUtilsData.getIsLogin());
        assertEquals(user.id, PrefUtilsData.getUserId());
        assertEquals(user.accessToken, PrefUtilsData.getUserAccessToken());
        assertEquals(user.mobile, PrefUtilsData.getUserMobile());
        TestApp.assertOpensMain();
    }

    @Test
    public void wrongCodeShowsTheServerMessage() throws Exception {
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        LoginPwdFreeCodeUI ui = codeLogin(user.mobile);
        String code = TestApp.server().state.smsCodes.get(user.mobile);
        // This guarantees a mismatch: the test uses 123456, unless that is the code that was sent,
        // in which case it uses 654321.
        String wrong = code.equals("123456") ? "654321" : "123456";

        enterCode(ui, wrong);
        // The server answers asynchronously, so the test waits for the toast; the screen must then
        // stay open and no login may be stored.
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
        assertFalse(PrefUtilsData.getIsLogin());
    }

    @Test
    public void incompleteCodeIsRefusedOnScreen() throws Exception {
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        LoginPwdFreeCodeUI ui = codeLogin(user.mobile);

        // These checks run on the screen itself, so each toast is asserted right after the click
        // with no waiting; an empty code and a three-digit code get different messages.
        enterCode(ui, "");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        enterCode(ui, "123");
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        // the code sent is still good: nothing reached the server
        assertTrue(TestApp.server().state.smsCodes.containsKey(user.mobile));
    }
}
