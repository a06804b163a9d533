/*
 * Robolectric tests of the checks that the profile edit screens make before saving, and of server
 * refusals those screens show. Each screen is opened with its extras through open() or Robolectric
 * directly, saved through save() or a tap on a labelled button, and judged by the latest toast.
 * Several tests go on to check that the stub user's data is unchanged or that the screen is still
 * open. The later tests cover a byte-length cut on Chinese text, viewing one's own page as a
 * visitor, and a friend request the server refuses.
 */
package com.bj.zchj.app.mine.personalhomepage;

import static com.bj.zchj.app.mine.personalhomepage.Profiles.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.activity.AddProfessionalLabelUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditCertificateUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditEducationExperienceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditInformationUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditLabelUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditMyselfIntroduceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditOtherInfoUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditWorkExperienceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.OthersHomePageUI;
import com.bj.zchj.app.mine.personalhomepage.activity.PersonalHomePageUI;
import com.bj.zchj.app.mine.personalhomepage.activity.ReplaceWorkExperienceListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.SelectIndustryListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.SelectOccupationListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.UpdateUserCardUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.StubState;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks the profile screens make before they send anything, and the server's refusals they show. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Before
    public void setUp() throws Exception {
        // Fresh stub state for every test, so one test's user data cannot satisfy another test's
        // checks.
        TestApp.reset();
    }

    /**
     * Starts the screen with a single int extra under the given key and runs it through setup, so
     * the test controls the value the screen reads there.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the shared save button and returns the latest toast. If a click shows no toast, an
     * older one is returned, so each assertion expects an exact message for that step.
     */
    private static String save(Activity screen) {
        screen.findViewById(R.id.btn_button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Tapping the text field inside a CustomTextEditBackLine opens the information editor;
     * Profiles.editInformation then enters the name there.
     */
    private static void pickName(Activity screen, int field, String name) throws Exception {
        ((CustomTextEditBackLine) screen.findViewById(field)).getEditTextView().performClick();
        Profiles.editInformation(screen, name);
    }

    @Test
    public void cardOfAUserWithNoSexOnRecordFillsItsOtherFields() throws Exception {
        // No sex is set on this user; the card must still fill its name and its company.
        Profiles.signIn("钱多");
        UpdateUserCardUI card = Robolectric.buildActivity(UpdateUserCardUI.class).setup().get();
        TestApp.waitFor(() -> "钱多".equals(text(card, R.id.et_realname)));
        assertEquals("职场汇科技", ((CustomTextEditBackLine) card.findViewById(R.id.ctebl_company)).getEditTextView().getText().toString());
    }

    @Test
    public void cardNeedsANameThenADirection() throws Exception {
        StubState.User me = Profiles.signIn("赵雷");
        // With sex set, the card's remaining checks decide the outcome: first the name, then the
        // direction.
        me.sex = "1";
        UpdateUserCardUI card = Robolectric.buildActivity(UpdateUserCardUI.class).setup().get();
        TestApp.waitFor(() -> "赵雷".equals(text(card, R.id.et_realname)));
        ((EditText) card.findViewById(R.id.et_realname)).setText(" ");
        // A single space counts as no name.
        assertEquals("请输入真实姓名", save(card));
        ((EditText) card.findViewById(R.id.et_realname)).setText("赵雷");
        // With the name back, the next missing field is the direction, since careerId is not set.
        assertEquals("请选择职业方向", save(card));
        assertFalse(card.isFinishing());
    }

    /** A name the server refuses (one character) is told, and the card stays open. */
    @Test
    public void cardTheServerRefusesShowsWhy() throws Exception {
        StubState.User me = Profiles.signIn("赵雷");
        me.sex = "1";
        // Sex and careerId are both set, so the card's own checks pass and the one-character name
        // goes to the server, which refuses it.
        me.careerId = "11000002";
        UpdateUserCardUI card = Robolectric.buildActivity(UpdateUserCardUI.class).setup().get();
        TestApp.waitFor(() -> "赵雷".equals(text(card, R.id.et_realname)));
        ((EditText) card.findViewById(R.id.et_realname)).setText("赵");
        save(card);
        // The refusal comes back asynchronously, so the test waits for its toast.
        TestApp.waitFor(() -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
    }

    /** Company, position, start, end, their order, then the description. */
    @Test
    public void workExperienceChecksInOrder() throws Exception {
        StubState.User me = Profiles.signIn("马腾");
        EditWorkExperienceUI add = open(EditWorkExperienceUI.class, "position", -1);
        // Each save below fills one more field, so every message checks the next rule in the order
        // the screen applies them.
        assertEquals("请填写所在公司", save(add));
        pickName(add, R.id.ctebl_company, "云帆物流");
        assertEquals("请填写当前职位", save(add));
        pickName(add, R.id.ctebl_job, "调度员");
        assertEquals("请选择入职开始时间", save(add));
        add.findViewById(R.id.et_begin_time).performClick();
        // The date picker is confirmed with its default date.
        Profiles.dialogWith(R.id.dpv_date_picker_view).findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择入职结束时间", save(add));
        add.findViewById(R.id.et_end_time).performClick();
        ViewGroup ends = Profiles.dialogWith(R.id.opv_date_now_picker_view).findViewById(R.id.opv_date_now_picker_view);
        // The first wheel lists 至今, this year, last year, ...: last December is before this month
        ((WheelView<?>) ends.getChildAt(0)).setSelectedItemPosition(2, false, 0);
        Profiles.dialogWith(R.id.opv_date_now_picker_view).findViewById(R.id.tv_submit).performClick();
        // Last December ends before a start in this year's current month, so the order check
        // fires.
        assertEquals("开始时间不能大于或等于结束时间", save(add));
        // The last row, 1990以前, is an end before this year's start, not 至今
        add.findViewById(R.id.et_end_time).performClick();
        WheelView<?> years = (WheelView<?>) ((ViewGroup) Profiles.dialogWith(R.id.opv_date_now_picker_view)
                .findViewById(R.id.opv_date_now_picker_view)).getChildAt(0);
        // Selecting the last row picks the earliest end on the first wheel.
        years.setSelectedItemPosition(years.getData().size() - 1, false, 0);
        Profiles.dialogWith(R.id.opv_date_now_picker_view).findViewById(R.id.tv_submit).performClick();
        assertEquals("开始时间不能大于或等于结束时间", save(add));
        add.findViewById(R.id.et_end_time).performClick();
        // Opening the picker again and confirming its default first row gives 至今, which passes the
        // order check and leaves only the description missing.
        Profiles.dialogWith(R.id.opv_date_now_picker_view).findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入工作描述", save(add));
        // None of the refused saves reached the server: the user still has no work experience.
        assertEquals(0, me.works.size());
    }

    @Test
    public void educationAndCertificateNeedTheirNames() throws Exception {
        Profiles.signIn("冯远");
        // Opened with position -1 and nothing filled in, the education screen fails on the school
        // name first.
        assertEquals("请填写学校名称", save(open(EditEducationExperienceUI.class, "position", -1)));
        EditCertificateUI cert = open(EditCertificateUI.class, "position", -1);
        assertEquals("请填写证书名称", save(cert));
        pickName(cert, R.id.ctebl_certificate, "CPA");
        // With a name, the certificate screen asks for the date it was obtained.
        assertEquals("请选择获取时间", save(cert));
    }

    @Test
    public void introductionAndHometownCannotBeEmpty() throws Exception {
        StubState.User me = Profiles.signIn("秦川");
        EditMyselfIntroduceUI introduce = Robolectric.buildActivity(EditMyselfIntroduceUI.class).setup().get();
        // The introduction screen is saved through its button labelled 保存 rather than btn_button.
        Profiles.tap(introduce, "保存");
        assertEquals("请填写自我介绍", ShadowToast.getTextOfLatestToast());
        assertFalse(introduce.isFinishing());
        assertEquals("请完善家乡信息", save(Robolectric.buildActivity(EditOtherInfoUI.class).setup().get()));
        // The introduction on the stub user is still empty, so the refused save sent nothing.
        assertEquals("", me.introduce);
    }

    /** The pickers refuse to return nothing; the name editor asks with its hint. */
    @Test
    public void pickersNeedAChoice() throws Exception {
        Profiles.signIn("柳青");
        // Saving with no industry selected is refused.
        assertEquals("请至少选择一种行业", save(Robolectric.buildActivity(SelectIndustryListUI.class).setup().get()));
        SelectOccupationListUI directions = Robolectric.buildActivity(SelectOccupationListUI.class,
                new Intent().putExtra("careerId", "")).setup().get();
        TestApp.waitFor(() -> ((ListView) directions.findViewById(R.id.lv_listView)).getAdapter().getCount() > 0);
        assertEquals("请至少选择一种职业方向", save(directions));
        AddProfessionalLabelUI labels = Robolectric.buildActivity(AddProfessionalLabelUI.class).setup().get();
        TestApp.waitFor(() -> ((ListView) labels.findViewById(R.id.lv_professional_label)).getAdapter().getCount() > 0);
        // Saving the label library with nothing changed gives the no-changes message.
        assertEquals("您未做任何修改", save(labels));
        ReplaceWorkExperienceListUI identity = Robolectric.buildActivity(ReplaceWorkExperienceListUI.class).setup().get();
        Profiles.tap(identity, "确定");
        // The user has no work experience, so the identity picker refuses to confirm.
        assertEquals("亲，您还没有添加过工作经历", ShadowToast.getTextOfLatestToast());
        EditInformationUI editor = Robolectric.buildActivity(EditInformationUI.class, new Intent()
                .putExtra("type", 1).putExtra("hintContent", "请输入公司全名")).setup().get();
        Profiles.tap(editor, "保存");
        assertEquals("请输入公司全名", ShadowToast.getTextOfLatestToast());
    }

    /** Chinese text past the byte limit is cut back to whole characters within it. */
    @Test
    public void longChineseTextIsCutWithinTheByteLimit() throws Exception {
        Profiles.signIn("白露");
        EditInformationUI editor = Robolectric.buildActivity(EditInformationUI.class, new Intent()
                .putExtra("type", 1).putExtra("maxLength", 200)).setup().get();
        EditText input = editor.findViewById(R.id.et_input_information);
        // A char array of 100 NUL characters with each NUL replaced gives a string of 100 "中".
        input.setText(new String(new char[100]).replace("\0", "中"));

        // In UTF-8 each "中" takes 3 bytes: 66 × 3 = 198 fits within 200, while 67 × 3 = 201 does
        // not, so 66 whole characters remain.
        assertEquals(new String(new char[66]).replace("\0", "中"), input.getText().toString());
        assertEquals("超过规定字符数200", ShadowToast.getTextOfLatestToast());
    }

    /** My page as others see it has no add-friend bar and cannot follow me; my own label cannot be endorsed. */
    @Test
    public void myOwnPageAsOthersSeeIt() throws Exception {
        StubState.User me = Profiles.signIn("方舟");
        JSONObject flag = new JSONObject();
        // The label belongs to the signed-in user, so its page must not offer an endorse button.
        flag.put("OtherFlagId", "own-" + me.id);
        flag.put("FlagId", "22000002");
        flag.put("FlagName", "Android");
        me.flags.add(flag);
        PersonalHomePageUI mine = Robolectric.buildActivity(PersonalHomePageUI.class).setup().get();
        TestApp.waitFor(() -> ((ListView) mine.findViewById(R.id.cnlv_occupation_label)).getAdapter().getCount() == 1);
        ((ListView) mine.findViewById(R.id.cnlv_occupation_label)).performItemClick(null, 0, 0);
        EditLabelUI label = TestApp.startNext(EditLabelUI.class);
        assertEquals(View.GONE, label.findViewById(R.id.tv_go_authentication).getVisibility());

        mine.findViewById(R.id.iv_more_function).performClick();
        // The menu item 以访客身份查看 opens the visitor's view of my own page.
        Profiles.tapMenu("以访客身份查看");
        OthersHomePageUI asOthers = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> !text(asOthers, R.id.tv_user_name).isEmpty());
        // The visitor view of my own page hides the bottom bar that holds the add-friend button.
        assertEquals(View.GONE, asOthers.findViewById(R.id.ll_control_bottom).getVisibility());
        asOthers.findViewById(R.id.iv_more_function).performClick();
        Profiles.tapMenu("加入关注");
        // Following oneself from the visitor view is refused with a toast.
        assertEquals("不能给自己添加关注", ShadowToast.getTextOfLatestToast());
    }

    /** A request to someone who became a friend meanwhile: the server refuses and the page shows why. */
    @Test
    public void friendRequestRefusedByTheServer() throws Exception {
        StubState.User me = Profiles.signIn("邱实");
        StubState.User him = Profiles.other("蒋平");
        // Opening the page with the other user's id shows OthersHomePageUI, which still offers
        // 加好友.
        AppUtils.jumpToHmoePage(him.id, "", "");
        OthersHomePageUI page = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> !text(page, R.id.tv_user_name).isEmpty());
        assertEquals("加好友", text(page, R.id.tv_add_friends));
        // The friendship is made in the store after the page has loaded, so the page still shows
        // 加好友 and the click sends a request that the server refuses.
        DynamicStore.of(TestApp.server()).befriend(me.id, him.id);
        page.findViewById(R.id.tv_add_friends).performClick();
        TestApp.waitFor(() -> "你们已经是好友了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你们已经是好友了", ShadowToast.getTextOfLatestToast());
        // After the refusal the button keeps its 加好友 text.
        assertEquals("加好友", text(page, R.id.tv_add_friends));
    }
}
