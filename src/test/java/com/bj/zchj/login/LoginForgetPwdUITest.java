/*
 * Covers the forgot-password flow entered from the password login screen. The code is requested
 * from the stub server, read back from its state and submitted with a new password, after which
 * the login screen receives the result and logs in. Accounts and the login screen come from
 * LoginPwdUITest's helpers, and setUp resets TestApp for each test. The second test checks that
 * empty fields only toast, leaving the screen open and the stored password unchanged.
 */
package com.bj.zchj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.login.ui.LoginForgetPwdUI;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password from the password login, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class LoginForgetPwdUITest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static LoginForgetPwdUI forget(LoginPwdUI login) throws InterruptedException {
        // The link is on the login screen; awaitNext waits for the forget screen it starts.
        login.findViewById(R.id.tv_forget_password).performClick();
        return TestApp.awaitNext(LoginForgetPwdUI.class);
    }

    private static void submit(LoginForgetPwdUI ui, String code, String password) {
        ((CustomEditTextImageLine) ui.findViewById(R.id.cetil_verify_code)).getEditTextView().setText(code);
        ((CustomEditTextImageLine) ui.findViewById(R.id.cetil_new_password)).getEditTextView().setText(password);
        Button button = ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton();
        button.performClick();
    }

    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        StubState state = TestApp.server().state;
        StubState.User user = LoginPwdUITest.account("oldpass1", true);
        LoginPwdUI login = LoginPwdUITest.open(user.mobile);
        LoginForgetPwdUI ui = forget(login);

        CustomEditTextImageLine code = ui.findViewById(R.id.cetil_verify_code);
        code.getTextView().performClick();
        // The send label turning disabled is the signal that sending has finished, so the toast
        // and countdown text are checked only after it.
        TestApp.waitFor(() -> !code.getTextView().isEnabled());
        assertEquals("验证码已成功发送,请注意查收", ShadowToast.getTextOfLatestToast());
        assertTrue(code.getTextView().getText().toString().startsWith("重新发送("));

        // The code is read from the stub's smsCodes map, keyed by mobile, so the test submits
        // exactly the code that was issued.
        submit(ui, state.smsCodes.get(user.mobile), "newpass1");
        TestApp.waitFor(ui::isFinishing);
        // The stub user's password changes in place, so the server side of the reset is checked
        // directly.
        assertEquals("newpass1", user.password);

        // Hands the forget screen's result to the login screen, which is then expected to log in
        // and finish.
        TestApp.returnResult(login, ui);
        TestApp.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The saved access token matches the stub user's, tying the stored login to this server's
        // answer.
        assertEquals(user.accessToken, PrefUtilsData.getUserAccessToken());
        TestApp.assertOpensMain();
    }

    @Test
    public void emptyCodeOrPasswordIsRefusedOnScreen() throws Exception {
        StubState.User user = LoginPwdUITest.account("oldpass1", true);
        LoginForgetPwdUI ui = forget(LoginPwdUITest.open(user.mobile));

        submit(ui, "", "newpass1");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is filled now, so the empty password is what gets refused.
        submit(ui, "123456", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
        // The unchanged password shows that no reset reached the server.
        assertEquals("oldpass1", user.password);
    }
}
