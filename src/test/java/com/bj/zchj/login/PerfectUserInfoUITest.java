/*
 * Tests the profile-completion screen. It is reached by logging in with the password of an account
 * that has no name or industry, reusing the helpers of LoginPwdUITest. Name and industry are
 * filled in, with the industry chosen through Pickers.industry, and the result is checked on the
 * stub user object that the server updated. The second test walks the screen's own checks in order
 * and the industry picker's empty-selection check.
 */
package com.bj.zchj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.login.ui.PerfectUserInfoUI;
import com.bj.zchj.register.Pickers;
import com.bj.zchj.register.ui.SelectIndustryListUI;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Completing the basic profile: a password login of an account without name and industry leads here. */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoUITest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static PerfectUserInfoUI perfect(StubState.User user) throws InterruptedException {
        LoginPwdUI login = LoginPwdUITest.open(user.mobile);
        LoginPwdUITest.logIn(login, user.password);
        PerfectUserInfoUI ui = TestApp.awaitNext(PerfectUserInfoUI.class);
        // Unlike a perfect account's login, the login screen does not finish here; it stays behind
        // the profile screen.
        assertFalse(login.isFinishing());
        return ui;
    }

    private static EditText field(PerfectUserInfoUI ui, int id) {
        return ((CustomEditTextImageLine) ui.findViewById(id)).getEditTextView();
    }

    private static void submit(PerfectUserInfoUI ui) {
        ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
    }

    @Test
    public void nameAndIndustryAreSavedAndMainOpens() throws Exception {
        StubState.User user = LoginPwdUITest.account("abc12345", false);
        PerfectUserInfoUI ui = perfect(user);
        // The screen receives the logged-in user's id through the "userId" extra.
        assertEquals(user.id, ui.getIntent().getStringExtra("userId"));

        field(ui, R.id.cetil_username).setText("李四");
        // The click opens SelectIndustryListUI; Pickers.industry drives it and hands its result
        // back, after which the field shows the chosen industry's name.
        field(ui, R.id.cetil_industry).performClick();
        Pickers.industry(ui);
        assertEquals("电子商务", field(ui, R.id.cetil_industry).getText().toString());
        submit(ui);
        TestApp.waitFor(ui::isFinishing);

        // These fields are read from the same stub user object the server changed, so no extra
        // lookup is needed.
        assertEquals("李四", user.nickName);
        assertEquals("10010000", user.bigIndustryId);
        assertEquals("10010001", user.smallIndustryId);
        TestApp.assertOpensMain();
    }

    @Test
    public void nameAndIndustryChecksToastOnScreen() throws Exception {
        PerfectUserInfoUI ui = perfect(LoginPwdUITest.account("abc12345", false));

        // The checks fire one at a time in this order: empty name, one-character name, missing
        // industry; each fix reveals the next message.
        submit(ui);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        field(ui, R.id.cetil_username).setText("李");
        submit(ui);
        assertEquals("请输入两位以上的姓名", ShadowToast.getTextOfLatestToast());
        field(ui, R.id.cetil_username).setText("李四");
        submit(ui);
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());

        field(ui, R.id.cetil_industry).performClick();
        SelectIndustryListUI picker = TestApp.awaitNext(SelectIndustryListUI.class);
        ((CustomBottomButton) picker.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        // Confirming with nothing selected must toast and keep the picker open rather than return
        // an empty result.
        assertEquals("请至少选择一种行业", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }
}
