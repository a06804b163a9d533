package com.bj.zchj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static View button(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void firstStartAgreementOpensPhoneCheck() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        TextView agree = (TextView) button(dialog, R.id.tv_right_text);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();

        assertFalse(PrefUtilsData.getIsFirstStart());
        assertTrue(PrefUtilsData.getPrivacyAgreement());
        assertTrue(splash.isFinishing());
        CheckMobileUI check = TestApp.startNext(CheckMobileUI.class);
        assertTrue(check.findViewById(R.id.cet_phone_number).isShown());
    }

    @Test
    public void laterStartGoesStraightToPhoneCheck() {
        PrefUtilsData.setIsFirstStart(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        TestApp.startNext(CheckMobileUI.class);
    }

    @Test
    public void declineClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        button(dialog, R.id.tv_left_text).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue(PrefUtilsData.getIsFirstStart());
        assertFalse(PrefUtilsData.getPrivacyAgreement());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
