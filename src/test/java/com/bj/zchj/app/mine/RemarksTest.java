/*
 * Starts the remarks screen directly and checks its group tags and its name check, with no server
 * answer to wait for. A group is added through a dialog whose right button confirms. A repeated
 * name is refused with a toast and leaves the tag count unchanged, and saving with the name field
 * empty is refused.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.viewgroup.ZFlowLayout;
import com.bj.zchj.app.mine.personalhomepage.activity.MineRemarksInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The remarks screen (nothing in the app opens it, so the test starts it). */
@RunWith(RobolectricTestRunner.class)
public class RemarksTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Taps the add tag, types the name into the dialog's field, and confirms with the dialog's
     * right button.
     */
    private static void addGroup(MineRemarksInformation remarks, String name) {
        Mine.tap(remarks, "+添加分组");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.bj.zchj.app.basic.R.id.et_content_text)).setText(name);
        Mine.dialog(com.bj.zchj.app.basic.R.id.tv_right_text);
    }

    @Test
    public void groupsAreAddedOnceAndSavingNeedsAName() throws Exception {
        Mine.signIn("林晓");
        MineRemarksInformation remarks = Robolectric.buildActivity(MineRemarksInformation.class).setup().get();
        ZFlowLayout groups = remarks.findViewById(R.id.custom_zflow);
        addGroup(remarks, "同事");
        // The layout already holds one child before any group is added, so one added group makes
        // two.
        assertEquals(2, groups.getChildCount());
        Mine.tap(remarks, "同事");
        assertEquals("同事", ShadowToast.getTextOfLatestToast());
        addGroup(remarks, "同事");
        assertEquals("已经存在此分组", ShadowToast.getTextOfLatestToast());
        // The duplicate was refused, so the count stays at two.
        assertEquals(2, groups.getChildCount());

        Mine.tap(Mine.bottom(remarks));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
