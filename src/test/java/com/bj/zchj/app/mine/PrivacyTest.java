/*
 * Drives the Mine tab's privacy screens under Robolectric against the stub server, and each test
 * starts from TestApp.reset(). One test hides a user in DynamicStore and reads the row the hidden
 * list builds from that user's company and position. It then checks that unhiding empties both the
 * adapter and the store entry. The other tests cover the empty list's message and the option
 * screen, where the row that was tapped takes the check mark.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.mine.privacypolicy.ui.GetHateDataListUI;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListActivity;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListSelectActivity;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The privacy menu, the hide-their-posts list with unhiding, the option screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so users, hidden lists and toasts from another test do not leak
        // in.
        TestApp.reset();
    }

    private static MinePrivacyPolicyListActivity menu() throws Exception {
        // Every test enters the privacy menu through the same row of the Mine tab.
        return Mine.open(Mine.tab(), R.id.citb_privacy_policy, MinePrivacyPolicyListActivity.class);
    }

    @Test
    public void hiddenUserIsListedAndShownAgain() throws Exception {
        StubState.User me = Mine.signIn("林晓");
        StubState.User other = Mine.other("王芳");
        other.companyName = "职场汇科技";
        other.positionName = "设计师";
        DynamicStore dynamic = DynamicStore.of(TestApp.server());
        // Hidden directly in the store with me as the hider, so the list is filled by what the
        // server returns rather than by a tap.
        dynamic.hide(me.id, other.id, true);

        GetHateDataListUI list = Mine.open(menu(), R.id.ctvl_not_look_dynamic, GetHateDataListUI.class);
        View row = Mine.row(list, 0);
        assertEquals("王芳", Mine.text(row, R.id.tv_user_name));
        // Company and position are joined by a middle dot into one label.
        assertEquals("职场汇科技·设计师", Mine.text(row, R.id.tv_user_company_name_and_position));

        Mine.tap(row.findViewById(R.id.tv_cancel_get_hate));
        // The unhide call answers asynchronously, so the toast is awaited before the adapter and
        // the store are checked.
        TestApp.waitFor(() -> "已成功取消屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已成功取消屏蔽", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount());
        // The store keeps hidden users per hider, and the other user must now be gone from my set.
        assertFalse(dynamic.hiddenUsers.get(me.id).contains(other.id));
    }

    @Test
    public void emptyListSaysNobodyIsHidden() throws Exception {
        Mine.signIn("周原");
        GetHateDataListUI list = Mine.open(menu(), R.id.ctvl_not_look_dynamic, GetHateDataListUI.class);
        // The empty message appears only after loading finishes, so it is awaited before the
        // assertion.
        TestApp.waitFor(() -> TestApp.findText(list.getWindow().getDecorView(), "暂无屏蔽的人") != null);
        assertNotNull(TestApp.findText(list.getWindow().getDecorView(), "暂无屏蔽的人"));
    }

    @Test
    public void optionRowOpensItsChoiceScreen() throws Exception {
        Mine.signIn("韩梅");
        MinePrivacyPolicyListSelectActivity select = Mine.open(menu(), R.id.ctb_who_is_sure_data,
                MinePrivacyPolicyListSelectActivity.class);
        assertNotNull(TestApp.findText(select.getWindow().getDecorView(), "谁可以看我的资料"));
        // Both rows reuse their iv_back view as the selection mark, and the first row starts
        // selected.
        View all = select.findViewById(R.id.ctb_who_is_sure_data).findViewById(R.id.iv_back);
        View friends = select.findViewById(R.id.ctb_who_sure_request).findViewById(R.id.iv_back);
        assertTrue(all.isShown());

        Mine.tap(select.findViewById(R.id.ctb_who_sure_request));
        assertTrue(friends.isShown());
        // Selecting the second row moves the mark, so only one of the two stays visible.
        assertFalse(all.isShown());
        ((CustomTextSwitchLine) select.findViewById(R.id.ctsl_open)).getIosSwitch().performClick();
        // Clicking the switch turns it on, which the screen reports in a toast.
        assertEquals("开启", ShadowToast.getTextOfLatestToast());
    }
}
