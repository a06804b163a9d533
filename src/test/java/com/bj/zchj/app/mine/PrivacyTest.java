/*
 * Robolectric tests for the privacy settings reached from the Mine tab: the list of users whose
 * posts are hidden (GetHateDataListUI), its paging and empty state, and a choice screen. menu()
 * opens the privacy menu, and each test opens its screen from that menu through Mine.open with the
 * row's view id. Hidden users are put straight into DynamicStore before a screen opens. The
 * results are read from the store, the adapter or the latest toast. One test replaces the list
 * endpoint with a failing handler and puts the settings endpoints back in a finally block.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.mine.privacypolicy.ui.GetHateDataListUI;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListActivity;
import com.bj.zchj.app.mine.privacypolicy.ui.MinePrivacyPolicyListSelectActivity;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.SettingsEndpoints;
import com.bj.zchj.stubs.server.StubServer;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
        // Fresh stub state for every test, so hidden users and a replaced GetHateDataList handler
        // do not carry over.
        TestApp.reset();
    }

    /**
     * Opens the Mine tab, then its privacy policy row, and returns the menu activity that the
     * tests use as the start for each option screen.
     */
    private static MinePrivacyPolicyListActivity menu() throws Exception {
        return Mine.open(Mine.tab(), R.id.citb_privacy_policy, MinePrivacyPolicyListActivity.class);
    }

    @Test
    public void hiddenUserIsListedAndShownAgain() throws Exception {
        StubState.User me = Mine.signIn("林晓");
        StubState.User other = Mine.other("王芳");
        other.companyName = "职场汇科技";
        other.positionName = "设计师";
        DynamicStore dynamic = DynamicStore.of(TestApp.server());
        // The hide is written directly into the store, so the list has exactly one row when it
        // first loads.
        dynamic.hide(me.id, other.id, true);

        GetHateDataListUI list = Mine.open(menu(), R.id.ctvl_not_look_dynamic, GetHateDataListUI.class);
        View row = Mine.row(list, 0);
        assertEquals("王芳", Mine.text(row, R.id.tv_user_name));
        // The company and the position are shown joined by "·".
        assertEquals("职场汇科技·设计师", Mine.text(row, R.id.tv_user_company_name_and_position));

        Mine.tap(row.findViewById(R.id.tv_cancel_get_hate));
        // The toast is the only sign that the unhide reply has arrived, so the checks below wait
        // for it.
        TestApp.waitFor(() -> "已成功取消屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已成功取消屏蔽", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount());
        // The store check shows the unhide reached the server, not only the adapter.
        assertFalse(dynamic.hiddenUsers.get(me.id).contains(other.id));
    }

    /** A later page that fails ends the spinner, and the next load-more asks for that page again. */
    @Test
    public void aFailedPageEndsTheSpinnerAndIsAskedForAgain() throws Exception {
        StubState.User me = Mine.signIn("郑一");
        // Twelve hidden users with a first page of 10 rows leave 2 rows for a later page.
        for (int i = 0; i < 12; i++) {
            DynamicStore.of(TestApp.server()).hide(me.id, Mine.other("屏蔽" + i).id, true);
        }
        GetHateDataListUI list = Mine.open(menu(), R.id.ctvl_not_look_dynamic, GetHateDataListUI.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);

        StubServer server = TestApp.server();
        // The failing handler goes in only after the first page has loaded, so only the load-more
        // request fails.
        server.on("Behavior/GetHateDataList", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        try {
            refresh.autoLoadMore();
            TestApp.waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            // In finally, so the real settings handlers come back even if the spinner assertion
            // fails.
            SettingsEndpoints.register(server);
        }
        refresh.autoLoadMore();
        // Reaching exactly 12 rows from 12 hidden users means the rows of the failed page did
        // arrive on the next try.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void emptyListSaysNobodyIsHidden() throws Exception {
        // No hidden users are seeded, so the list loads empty and shows its empty-state text.
        Mine.signIn("周原");
        GetHateDataListUI list = Mine.open(menu(), R.id.ctvl_not_look_dynamic, GetHateDataListUI.class);
        TestApp.waitFor(() -> TestApp.findText(list.getWindow().getDecorView(), "暂无屏蔽的人") != null);
        assertNotNull(TestApp.findText(list.getWindow().getDecorView(), "暂无屏蔽的人"));
    }

    @Test
    public void optionRowOpensItsChoiceScreen() throws Exception {
        Mine.signIn("韩梅");
        MinePrivacyPolicyListSelectActivity select = Mine.open(menu(), R.id.ctb_who_is_sure_data,
                MinePrivacyPolicyListSelectActivity.class);
        // The screen's title text confirms the privacy menu row opened the right choice screen.
        assertNotNull(TestApp.findText(select.getWindow().getDecorView(), "谁可以看我的资料"));
        // The test treats the iv_back view inside each option row as the mark of the chosen
        // option.
        View all = select.findViewById(R.id.ctb_who_is_sure_data).findViewById(R.id.iv_back);
        View friends = select.findViewById(R.id.ctb_who_sure_request).findViewById(R.id.iv_back);
        assertTrue(all.isShown());

        // Tapping the second option moves the mark: its iv_back shows and the first row's hides.
        Mine.tap(select.findViewById(R.id.ctb_who_sure_request));
        assertTrue(friends.isShown());
        assertFalse(all.isShown());
        ((CustomTextSwitchLine) select.findViewById(R.id.ctsl_open)).getIosSwitch().performClick();
        // Flipping the switch on the open row shows the "开启" toast.
        assertEquals("开启", ShadowToast.getTextOfLatestToast());
    }
}
