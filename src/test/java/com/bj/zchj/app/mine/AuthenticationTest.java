/*
 * Checks that four screens open from their rows and show their titles: the authentication screen
 * and its real-name screen from the Mine tab, and two screens from settings. Each tap goes through
 * Mine.open, which waits for the started activity. The title is then looked for anywhere in that
 * activity's window.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.mine.authentication.activity.MineUserAuthenticationActivity;
import com.bj.zchj.app.mine.authentication.activity.MineUserAuthenticationNameActivity;
import com.bj.zchj.app.mine.setting.ui.AttentionIndustryDynamicUI;
import com.bj.zchj.app.mine.setting.ui.MineSettingActivity;
import com.bj.zchj.app.mine.setting.ui.MineSettingNewMessageNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Authentication, and the new-message-notice and followed-industry screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static void assertTitle(Activity screen, String title) {
        // The title doubles as the assertion message, so a failure names the missing text.
        assertNotNull(title, TestApp.findText(screen.getWindow().getDecorView(), title));
    }

    @Test
    public void titleOnlyScreensOpenFromTheirRows() throws Exception {
        Mine.signIn("林晓");
        MineUserAuthenticationActivity authentication = Mine.open(Mine.tab(), R.id.citb_authenticated_user,
                MineUserAuthenticationActivity.class);
        assertTitle(authentication, "个人认证");
        assertTitle(Mine.open(authentication, R.id.ll_goto_name_authentication,
                MineUserAuthenticationNameActivity.class), "实名认证");

        // Mine.tab builds a new host activity and fragment on each call, so this starts from a
        // fresh tab.
        MineSettingActivity settings = Mine.open(Mine.tab(), R.id.citb_setting, MineSettingActivity.class);
        assertTitle(Mine.open(settings, R.id.ctb_new_message_notice, MineSettingNewMessageNoticeActivity.class),
                "新消息通知设置");
        assertTitle(Mine.open(settings, R.id.ctbl_attention_industry_dynamic, AttentionIndustryDynamicUI.class),
                "关注的行业动态");
    }
}
