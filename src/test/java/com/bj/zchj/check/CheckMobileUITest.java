/*
 * Tests the phone-check screen. A number unknown to the stub server goes to quick registration and
 * a known one to code-free login, each carrying the number as photoNumber; empty, short or
 * unagreed input only toasts. The server-switch test starts a second stub on port 8089, chooses it
 * in the switch dialog, and proves the request landed there through its saved SMS code.
 * Host.BASE_URL and the ApiEngine interceptor are global, so finally puts both back.
 */
package com.bj.zchj.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdFreeCodeUI;
import com.bj.zchj.register.ui.QuickRegisterUI;
import com.bj.zchj.stubs.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The phone-check screen the start opens: where a number leads, its input checks, the server switch. */
@RunWith(RobolectricTestRunner.class)
public class CheckMobileUITest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** Types the number, ticks the agreement when asked and presses the button. */
    private static void submit(CheckMobileUI check, String number, boolean agree) {
        ((CustomTextImageEditLine) check.findViewById(R.id.cet_phone_number)).getEditTextView().setText(number);
        ((CheckBox) check.findViewById(R.id.cb_select)).setChecked(agree);
        // The same check screen is reused across submits; each press reads the field and the box
        // as set just above.
        check.findViewById(R.id.btn_button).performClick();
    }

    @Test
    public void newNumberRegistersAndKnownNumberLogsIn() throws Exception {
        String fresh = TestApp.newMobile();
        CheckMobileUI check = TestApp.phoneCheck();
        submit(check, fresh, true);
        QuickRegisterUI register = TestApp.awaitNext(QuickRegisterUI.class);
        assertEquals(fresh, register.getIntent().getStringExtra("photoNumber"));

        String known = TestApp.newMobile();
        // Adding the number to the server before the second submit is what turns the outcome from
        // registration into login.
        TestApp.server().state.addUser(known);
        submit(check, known, true);
        LoginPwdFreeCodeUI login = TestApp.awaitNext(LoginPwdFreeCodeUI.class);
        assertEquals(known, login.getIntent().getStringExtra("photoNumber"));
    }

    @Test
    public void inputChecksToastAndSendNothing() throws Exception {
        CheckMobileUI check = TestApp.phoneCheck();
        submit(check, "", true);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits passes the empty check but fails the format check.
        submit(check, "1234567", true);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A valid number with the box unticked is refused for the agreement instead.
        submit(check, TestApp.newMobile(), false);
        assertEquals("！登录前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        // The number is saved just before the request goes out
        assertEquals("", PrefUtilsData.getUserMobile());
    }

    /** Port 8089 is the stub entry of basic_head_address; another run may hold it for a moment. */
    private static StubServer startOn8089() throws Exception {
        // A second server with its own state object, separate from TestApp.server().state.
        StubServer other = StubServer.standard();
        // Makes up to 51 attempts 200 ms apart, about ten seconds in all, then rethrows the last
        // IOException.
        for (int i = 0; ; i++) {
            try {
                other.start(8089);
                return other;
            } catch (IOException busy) {
                if (i == 50) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    @Test
    public void serverSwitchPointsTheAppAtTheChosenServer() throws Exception {
        StubServer other = startOn8089();
        // Saved before switching, so finally can point the app back at the default server.
        String before = Host.BASE_URL;
        try {
            // A number only the chosen server knows: it sends the user to code login
            String mobile = TestApp.newMobile();
            other.state.addUser(mobile);
            CheckMobileUI check = TestApp.phoneCheck();
            View switcher = check.findViewById(R.id.iv_replace_address);
            assertEquals(View.VISIBLE, switcher.getVisibility());
            switcher.performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // Item 1 must be the 8089 entry, which the URL assertion below confirms.
            shadowOf(dialog).clickOnItem(1);

            assertEquals("http://127.0.0.1:8089/api/", Host.BASE_URL);
            submit(check, mobile, true);
            TestApp.awaitNext(LoginPwdFreeCodeUI.class);
            // The code showing up in the other server's state shows that the code request reached
            // 8089, not the default stub.
            TestApp.waitFor(() -> other.state.smsCodes.containsKey(mobile));
            assertTrue(other.state.smsCodes.containsKey(mobile));
        } finally {
            // Both the interceptor and BASE_URL are reset before the server stops, so nothing is
            // left aimed at it.
            ApiEngine.getInstance().setCommonInterceptor(before);
            Host.BASE_URL = before;
            other.stop();
        }
    }
}
