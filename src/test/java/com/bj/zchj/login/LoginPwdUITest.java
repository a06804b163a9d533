/*
 * Robolectric tests of the password login screen, each run against a fresh stub server account
 * made by account(). open() builds the screen the way the registration chain reaches it, with the
 * mobile and source 2 as extras, and logIn() types a password and taps the bottom button. The
 * tests cover the round trip to the password-free screen and back, a successful login that stores
 * the session and opens the main screen, a server refusal shown as a toast, and the length checks
 * the screen makes before any request.
 */
package com.bj.zchj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.login.ui.LoginFreePwdUI;
import com.bj.zchj.login.ui.LoginPwdFreeCodeUI;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with the password. Only the end of the full registration chain opens this screen
 * (LoginPwdUI.jumpTo(ctx, mobile, 2)), so the tests open it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdUITest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts after TestApp.reset() and then adds only the
        // accounts it needs.
        TestApp.reset();
    }

    /** An account with this password; with a name and an industry its profile counts as perfect. */
    static StubState.User account(String password, boolean perfect) throws Exception {
        // The returned User belongs to the stub server's state, so the password and profile fields
        // set below are the ones the login request is checked against.
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        user.password = password;
        // With perfect false, the name and both industry ids stay unset.
        if (perfect) {
            user.nickName = "张三";
            user.bigIndustryId = "10010000";
            user.smallIndustryId = "10010001";
        }
        return user;
    }

    static LoginPwdUI open(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPwdUI.class)
                .putExtra("phoneNumber", mobile).putExtra("source", 2);
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(LoginPwdUI.class, intent).setup().get();
    }

    static void logIn(LoginPwdUI ui, String password) {
        ((CustomEditTextImageLine) ui.findViewById(R.id.cetil_password)).getEditTextView().setText(password);
        ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
    }

    @Test
    public void passwordLoginOpensMainAndCodeLoginIsOneTapAway() throws Exception {
        StubState.User user = account("abc12345", true);
        LoginPwdUI ui = open(user.mobile);

        TestApp.findText(ui.getWindow().getDecorView(), "免密码登录").performClick();
        LoginFreePwdUI free = TestApp.awaitNext(LoginFreePwdUI.class);
        EditText shown = ((CustomTextImageEditLine) free.findViewById(R.id.cet_phone_number)).getEditTextView();
        // Spaces are stripped before comparing, so the check holds whether or not the field groups
        // the digits.
        assertEquals(user.mobile, shown.getText().toString().replace(" ", ""));
        ((CustomBottomButton) free.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        // The mobile reaches the code screen under the extra key "photoNumber", spelled as the
        // screen writes it.
        assertEquals(user.mobile, TestApp.awaitStart(LoginPwdFreeCodeUI.class.getName()).getStringExtra("photoNumber"));
        TestApp.findText(free.getWindow().getDecorView(), "密码登录").performClick();
        // Tapping back to password login finishes the free screen, leaving the original LoginPwdUI
        // underneath for the login below.
        assertTrue(free.isFinishing());

        logIn(ui, "abc12345");
        // The login request runs off the test thread, so the test waits for the screen to finish
        // before reading the toast and the preferences.
        TestApp.waitFor(ui::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefUtilsData.getIsLogin());
        assertEquals(user.accessToken, PrefUtilsData.getUserAccessToken());
        assertEquals("abc12345", PrefUtilsData.getUserPWd());
        // kept for the password-reset return, but never written to the preferences file
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getAll().containsValue("abc12345"));
        TestApp.assertOpensMain();
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginPwdUI ui = open(account("abc12345", true).mobile);

        logIn(ui, "abc99999");
        // The refusal arrives asynchronously, so the test waits for that exact toast before
        // checking that nothing else changed.
        TestApp.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
        assertFalse(PrefUtilsData.getIsLogin());
    }

    @Test
    public void passwordChecksToastOnScreen() throws Exception {
        LoginPwdUI ui = open(account("abc12345", true).mobile);

        // These checks toast at once with no request: empty asks for a password, and 5 or 21
        // characters both fall outside the 6 to 20 range.
        logIn(ui, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(ui, "12345");
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
        logIn(ui, "123456789012345678901");
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
    }
}
