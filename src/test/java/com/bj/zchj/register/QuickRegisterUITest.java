/*
 * Tests quick registration. A number unknown to the stub server is entered on the phone-check
 * screen, which leads to QuickRegisterUI. The code the stub server recorded is typed in. The test
 * then checks that the server now holds a user for that number and that the app stored that user's
 * login.
 */
package com.bj.zchj.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.login.R;
import com.bj.zchj.register.ui.QuickRegisterUI;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quick registration with an SMS code: a new number on the phone-check screen leads here. */
@RunWith(RobolectricTestRunner.class)
public class QuickRegisterUITest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void newNumberRegistersWithTheCodeAndOpensMain() throws Exception {
        String mobile = TestApp.newMobile();
        StubState state = TestApp.server().state;
        // The same steps as the code-login helper, but with a number that is not on the stub
        // server, which must lead to QuickRegisterUI instead.
        CheckMobileUI check = TestApp.phoneCheck();
        ((CustomTextImageEditLine) check.findViewById(R.id.cet_phone_number)).getEditTextView().setText(mobile);
        ((CheckBox) check.findViewById(R.id.cb_select)).setChecked(true);
        check.findViewById(R.id.btn_button).performClick();
        QuickRegisterUI ui = TestApp.awaitNext(QuickRegisterUI.class);
        // The code has to be in the stub's map before it can be typed, so the test waits for the
        // send to reach the server.
        TestApp.waitFor(() -> state.smsCodes.containsKey(mobile));

        ((TextView) ui.findViewById(R.id.vcv_verifyCodeView)).setText(state.smsCodes.get(mobile));
        ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        TestApp.waitFor(ui::isFinishing);

        // The user exists only once registration has gone through; assertNotNull guards the field
        // reads below.
        StubState.User user = state.userByMobile(mobile);
        assertNotNull(user);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefUtilsData.getIsLogin());
        assertEquals(user.id, PrefUtilsData.getUserId());
        assertEquals(user.accessToken, PrefUtilsData.getUserAccessToken());
        TestApp.assertOpensMain();
    }
}
