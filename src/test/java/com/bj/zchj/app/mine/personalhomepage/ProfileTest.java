/*
 * Robolectric end-to-end tests of the personal home page and the screens that edit it, run against
 * the stub server. Each test seeds the signed-in user through StubState fields or the
 * ProfileEndpoints and DynamicStore stores, opens a page, and drives its edit screens. An edit
 * screen's result goes back to the page through TestApp.returnResult, which save() and delete()
 * call only after waiting for the editor to finish. Assertions check both the page's text and what
 * the stub stored. route(), destination() and standInRoute() resolve ARouter paths to activity
 * classes, so intents started by path can be matched by class name.
 */
package com.bj.zchj.app.mine.personalhomepage;

import static com.bj.zchj.app.mine.personalhomepage.Profiles.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.activity.AddProfessionalLabelUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditCertificateUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditEducationExperienceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditLabelAllUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditLabelUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditMyselfIntroduceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditOtherInfoUI;
import com.bj.zchj.app.mine.personalhomepage.activity.EditWorkExperienceUI;
import com.bj.zchj.app.mine.personalhomepage.activity.OthersHomePageUI;
import com.bj.zchj.app.mine.personalhomepage.activity.PersonalHomePageUI;
import com.bj.zchj.app.mine.personalhomepage.activity.ReplaceWorkExperienceListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.SeeAllLabelListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.SelectIndustryListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.SelectOccupationListUI;
import com.bj.zchj.app.mine.personalhomepage.activity.UpdateUserCardUI;
import com.bj.zchj.app.mine.personalhomepage.activity.UserProfessionalLabelUI;
import com.bj.zchj.app.mine.personalhomepage.activity.WorkExperienceListUI;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.ProfileEndpoints;
import com.bj.zchj.stubs.server.StubState;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The profile pages, one test per job, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        // Fresh stub state for every test, so users, stores and added data do not carry over.
        TestApp.reset();
    }

    /**
     * Builds one work experience in the field layout the stub serves. JSONObject(true) is
     * fastjson's ordered form, which keeps the keys in insertion order.
     */
    private static JSONObject work(String id, String company, String job, String begin) {
        JSONObject work = new JSONObject(true);
        work.put("ExperienceId", id);
        work.put("CompanyId", "");
        work.put("CompanyName", company);
        work.put("JobId", "");
        work.put("JobName", job);
        work.put("BeginTime", begin);
        work.put("EndTime", "9999-12-01");
        return work;
    }

    /** My own page from the Mine tab: every section the server holds. */
    @Test
    public void myProfileFromTheMineTab() throws Exception {
        StubState.User me = Profiles.signIn("林晓");
        me.introduce = "十年产品经验";
        me.homeProvinceId = "110000";
        me.homeCityId = "110100";
        me.homeAreaId = "110105";
        me.birthday = "1990-05-01";
        // Four works begin in 2011 to 2014 ("201" + i), so the page shows a shortened list and a
        // more link; "公司4" has the latest start.
        for (int i = 1; i <= 4; i++) {
            me.works.add(work("w" + i, "公司" + i, "产品经理", "201" + i + "-03-01"));
        }
        JSONObject flag = new JSONObject();
        flag.put("OtherFlagId", "f1");
        flag.put("FlagId", "22000001");
        flag.put("FlagName", "Java");
        me.flags.add(flag);
        JSONObject cert = new JSONObject();
        cert.put("CheckId", "c1");
        cert.put("CertificateName", "PMP");
        cert.put("GetDate", "2019-06-01");
        // The certificate is put straight into the profile store under the user's id, as a
        // one-element list.
        ProfileEndpoints.store(TestApp.server()).certs.put(me.id, new CopyOnWriteArrayList<>(new JSONObject[]{cert}));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        // The Mine tab is hosted in a plain FragmentActivity, and commitNow adds it at once, so
        // getView is ready for the avatar click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.civ_user_header_portrait).performClick();
        PersonalHomePageUI page = TestApp.startNext(PersonalHomePageUI.class);
        TestApp.waitFor(() -> !text(page, R.id.tv_user_name).isEmpty());

        assertEquals("林晓", text(page, R.id.tv_user_name));
        assertEquals("全部1个职业标签", text(page, R.id.tv_add_occupation_label));
        assertEquals("十年产品经验", text(page, R.id.tv_myself_introduce_content));
        assertEquals("北京市北京市朝阳区", text(page, R.id.tv_hometown_content));
        assertEquals("1990.05.01", text(page, R.id.tv_birthday_content));
        // The page shows only 3 of the 4 works, with the more link visible.
        assertEquals(3, ((ListView) page.findViewById(R.id.cnlv_work_experience)).getAdapter().getCount());
        assertEquals(1, ((ListView) page.findViewById(R.id.cnlv_professional_certificate)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_more_work).getVisibility());

        page.findViewById(R.id.tv_more_work).performClick();
        WorkExperienceListUI all = TestApp.startNext(WorkExperienceListUI.class);
        ListView list = all.findViewById(R.id.lv_more_list);
        assertEquals(4, list.getAdapter().getCount());
        // The full list has all 4, with the work that began latest, "公司4" from 2014, first.
        assertEquals("公司4", ((PersonalHomePageEntity.WorkExperiencesBean) list.getAdapter().getItem(0)).getCompanyName());
    }

    /** Another user's page from an avatar in a feed: friend request, follow and unfollow, sharing, removal. */
    @Test
    public void anotherUsersProfile() throws Exception {
        StubState.User me = Profiles.signIn("周原");
        StubState.User her = Profiles.other("韩梅");
        AppUtils.jumpToHmoePage(her.id, "", "");
        OthersHomePageUI page = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> !text(page, R.id.tv_user_name).isEmpty());
        assertEquals("韩梅", text(page, R.id.tv_user_name));

        page.findViewById(R.id.tv_add_friends).performClick();
        // After the request, the button reads 待同意 and is disabled.
        TestApp.waitFor(() -> "待同意".equals(text(page, R.id.tv_add_friends)));
        assertFalse(page.findViewById(R.id.tv_add_friends).isEnabled());

        page.findViewById(R.id.iv_more_function).performClick();
        Profiles.tapMenu("加入关注");
        Profiles.confirm();
        TestApp.waitFor(() -> "您已成功加入关注".equals(ShadowToast.getTextOfLatestToast()));
        // The store records the follow as "18:" plus her id. The same Set instance is checked
        // again after the unfollow, so it is read live.
        Set<String> follows = ProfileEndpoints.store(TestApp.server()).attentions.get(me.id);
        assertTrue(follows.contains("18:" + her.id));
        page.findViewById(R.id.iv_more_function).performClick();
        Profiles.tapMenu("取消关注");
        Profiles.confirm();
        TestApp.waitFor(() -> "您已成功取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows.contains("18:" + her.id));

        page.findViewById(R.id.iv_more_function).performClick();
        Profiles.tapMenu("分享智财名片");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the invitation page and both user ids: me as recuserid,
        // her as userid.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("invitationShare.html?recuserid=" + me.id + "&userid=" + her.id));

        // She agrees; opened again, the page offers to remove the friend
        DynamicStore.of(TestApp.server()).befriend(me.id, her.id);
        // The page is opened again after the store makes them friends, so it loads the friend
        // state.
        AppUtils.jumpToHmoePage(her.id, "", "");
        OthersHomePageUI again = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> !text(again, R.id.tv_user_name).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.tv_add_friends).getVisibility());
        again.findViewById(R.id.iv_more_function).performClick();
        Profiles.tapMenu("解除好友关系");
        Profiles.confirm();
        // Removing the friend brings the 加好友 button back, and the store no longer holds the
        // friendship.
        TestApp.waitFor(() -> "加好友".equals(text(again, R.id.tv_add_friends)));
        assertFalse(DynamicStore.of(TestApp.server()).areFriends(me.id, her.id));
    }

    /** The posts, answers and column buttons route into the my-content screens with the user's id and name. */
    @Test
    public void contentButtonsOpenTheUsersContent() throws Exception {
        StubState.User me = Profiles.signIn("吴迪");
        StubState.User him = Profiles.other("郑凯");
        String[] paths = {"/dynamic/fragment/MyReleaseDynamicListUI", "/dynamic/fragment/MyAnswerListUI",
                "/dynamic/fragment/MySpecialColumnUI"};
        // Each content path gets a route before any click, so ARouter can start something for it.
        for (String path : paths) {
            standInRoute(path);
        }
        // Opened with my own id, the page is PersonalHomePageUI, and the third argument, 99, lands
        // in its FkValue field.
        AppUtils.jumpToHmoePage(me.id, "1", "99");
        PersonalHomePageUI mine = TestApp.awaitNext(PersonalHomePageUI.class);
        assertEquals("99", mine.FkValue);
        TestApp.waitFor(() -> !text(mine, R.id.tv_user_name).isEmpty());
        mine.findViewById(R.id.ll_dynamic).performClick();
        // The started intent is matched by the class name the path resolves to.
        Intent posts = TestApp.awaitStart(route(paths[0]));
        assertEquals(me.id, posts.getStringExtra("UserId"));
        assertEquals("吴迪", posts.getStringExtra("NickName"));
        mine.findViewById(R.id.ll_question).performClick();
        Intent answers = TestApp.awaitStart(route(paths[1]));
        assertEquals(me.id, answers.getStringExtra("UserId"));
        mine.findViewById(R.id.ll_special_column).performClick();
        Intent column = TestApp.awaitStart(route(paths[2]));
        // The column screen takes targetId and nickName, while the posts and answers screens take
        // UserId and NickName.
        assertEquals(me.id, column.getStringExtra("targetId"));
        assertEquals("吴迪", column.getStringExtra("nickName"));

        AppUtils.jumpToHmoePage(him.id, "", "");
        OthersHomePageUI his = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> !text(his, R.id.tv_user_name).isEmpty());
        // On another user's page the column button carries that user's id and name.
        his.findViewById(R.id.ll_special_column).performClick();
        Intent hisColumn = TestApp.awaitStart(route(paths[2]));
        assertEquals(him.id, hisColumn.getStringExtra("targetId"));
        assertEquals("郑凯", hisColumn.getStringExtra("nickName"));
    }

    /** The business card: name, sex, an avatar picked, cropped and uploaded, the experience it shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editTheBusinessCard() throws Exception {
        // This test runs in native graphics mode so that Bitmap creation and PNG compression below
        // produce a real image file for the crop step.
        StubState state = TestApp.server().state;
        StubState.User me = Profiles.signIn("林晓");
        me.sex = "1";
        me.careerId = "11000002";
        JSONObject job = work("w1", "星河科技", "产品总监", "2018-03-01");
        // The work's CompanyId comes from the stub state's id for 星河科技, so the card's company
        // choice matches a known company.
        job.put("CompanyId", state.companyId("星河科技"));
        me.works.add(job);
        PersonalHomePageUI page = Robolectric.buildActivity(PersonalHomePageUI.class).setup().get();
        TestApp.waitFor(() -> !text(page, R.id.tv_user_name).isEmpty());
        page.findViewById(R.id.iv_edit_icon).performClick();
        UpdateUserCardUI card = TestApp.startNext(UpdateUserCardUI.class);
        TestApp.waitFor(() -> "林晓".equals(text(card, R.id.et_realname)));
        ((EditText) card.findViewById(R.id.et_realname)).setText("林小晓");
        card.findViewById(R.id.rb_sex_woman).performClick();

        // Storage permissions are granted before the avatar tap, so the picture option starts the
        // picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.rl_user_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture).performClick();
        Intent pick = TestApp.awaitStart(MatisseActivity.class.getName());
        File photo = new File(card.getCacheDir(), "me.png");
        // An 80 × 60 blue bitmap is written as a PNG into the card's cache directory to act as the
        // picked photo.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        // The picker's result is handed to the card as if the photo had been selected, which sends
        // the card on to the crop screen.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        UCropActivity crop = TestApp.startNext(UCropActivity.class);
        // Returning the crop result to the card completes the avatar step before the save.
        TestApp.returnResult(card, crop);

        edit(card, R.id.ctebl_company).performClick();
        ReplaceWorkExperienceListUI identity = TestApp.startNext(ReplaceWorkExperienceListUI.class);
        // The identity picker lists the user's one seeded work; the wait holds until it loads.
        TestApp.waitFor(() -> ((ListView) identity.findViewById(R.id.lv_work_experience)).getAdapter().getCount() == 1);
        Profiles.tap(identity, "确定");
        TestApp.returnResult(card, identity);
        // Choosing that work fills the job field from it.
        assertEquals("产品总监", edit(card, R.id.ctebl_job).getText().toString());

        card.findViewById(R.id.btn_button).performClick();
        TestApp.waitFor(card::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林小晓", me.nickName);
        assertEquals("2", me.sex);
        assertEquals("星河科技", me.companyName);
        // After the save, the uploaded avatar file is kept under photoBig, and the server URL of
        // photoMiddle is saved in the preferences.
        assertTrue(state.files.containsKey(me.photoBig));
        assertEquals(TestApp.server().url(me.photoMiddle), PrefUtilsData.getUserPhotoMiddle());
        // Handing the card's result to the page makes the page reload and show the new name.
        TestApp.returnResult(page, card);
        TestApp.waitFor(() -> "林小晓".equals(text(page, R.id.tv_user_name)));
        assertEquals("林小晓", text(page, R.id.tv_user_name));
        assertEquals("星河科技·产品总监", text(page, R.id.tv_user_company_name_and_position));
    }

    private static EditText edit(Activity activity, int id) {
        // Returns the text field inside a CustomTextEditBackLine; clicking it opens that field's
        // picker or editor.
        return ((CustomTextEditBackLine) activity.findViewById(id)).getEditTextView();
    }

    private static PersonalHomePageUI myPage() throws InterruptedException {
        // Waiting for the name means the page's data has loaded before any later click.
        PersonalHomePageUI page = Robolectric.buildActivity(PersonalHomePageUI.class).setup().get();
        TestApp.waitFor(() -> !text(page, R.id.tv_user_name).isEmpty());
        return page;
    }

    private static int rows(Activity activity, int id) {
        // Counts the adapter's items rather than child views, so rows not laid out still count.
        return ((ListView) activity.findViewById(id)).getAdapter().getCount();
    }

    /** Opens the row of a section's list on my page, half a second after the last tap (ClickUtils). */
    private static void openRow(Activity page, int id) {
        // Moving the main looper clock on by 600 ms puts the tap past the 500 ms gap since the
        // previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((ListView) page.findViewById(id)).performItemClick(null, 0, 0);
    }

    /** Saves an edit screen and hands its result back to my page. */
    private static void save(PersonalHomePageUI page, Activity editor) throws InterruptedException {
        editor.findViewById(R.id.btn_button).performClick();
        // returnResult runs only after the editor is finishing, so the result handed back is the
        // one its save set.
        TestApp.waitFor(editor::isFinishing);
        TestApp.returnResult(page, editor);
    }

    /** Deletes with the edit screen's delete button and its confirmation. */
    private static void delete(PersonalHomePageUI page, Activity editor) throws InterruptedException {
        // Deleting needs both the delete button and the confirmation dialog before the editor
        // finishes.
        editor.findViewById(R.id.tv_delete_data).performClick();
        Profiles.confirm();
        TestApp.waitFor(editor::isFinishing);
        TestApp.returnResult(page, editor);
    }

    @Test
    public void addEditAndDeleteAWorkExperience() throws Exception {
        StubState.User me = Profiles.signIn("陈晨");
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.include_add_work_experience).performClick();
        EditWorkExperienceUI add = TestApp.startNext(EditWorkExperienceUI.class);
        edit(add, R.id.ctebl_company).performClick();
        Profiles.editInformation(add, "远山资本");
        edit(add, R.id.ctebl_job).performClick();
        Profiles.editInformation(add, "投资经理");
        add.findViewById(R.id.et_begin_time).performClick();
        // Profiles.pickYear selects 2016 in the begin date picker.
        Profiles.pickYear(2016);
        add.findViewById(R.id.et_end_time).performClick();
        // Confirming the end picker's default gives 至今, which the next line checks.
        Profiles.dialogWith(R.id.opv_date_now_picker_view).findViewById(R.id.tv_submit).performClick();
        assertEquals("至今", text(add, R.id.et_end_time));
        ((EditText) add.findViewById(R.id.et_add_work_experience)).setText("负责早期项目投资");
        save(page, add);
        TestApp.waitFor(() -> rows(page, R.id.cnlv_work_experience) == 1);
        JSONObject work = me.works.get(0);
        assertEquals("投资经理", work.getString("JobName"));
        // Only the year is fixed; the month part of BeginTime comes from the picker's default.
        assertTrue(work.getString("BeginTime").startsWith("2016-"));
        assertTrue(((TextView) page.findViewById(R.id.tv_user_into_enterprise_time)).getText().toString().endsWith("~至今"));

        // openRow waits out the tap gap, then opens the only row for editing.
        openRow(page, R.id.cnlv_work_experience);
        EditWorkExperienceUI update = TestApp.startNext(EditWorkExperienceUI.class);
        assertEquals("远山资本", edit(update, R.id.ctebl_company).getText().toString());
        ((EditText) update.findViewById(R.id.et_add_work_experience)).setText("负责中后期项目投资");
        save(page, update);
        TestApp.waitFor(() -> "负责中后期项目投资".equals(
                ((TextView) page.findViewById(R.id.tv_user_into_enterprise_work_describe)).getText().toString()));
        // The stub keeps the description under the key ExperienceConten.
        assertEquals("负责中后期项目投资", me.works.get(0).getString("ExperienceConten"));

        openRow(page, R.id.cnlv_work_experience);
        delete(page, TestApp.startNext(EditWorkExperienceUI.class));
        // Deleting removes the row from the page and the work from the user.
        TestApp.waitFor(() -> rows(page, R.id.cnlv_work_experience) == 0);
        assertTrue(me.works.isEmpty());
    }

    @Test
    public void addEditAndDeleteAnEducation() throws Exception {
        StubState.User me = Profiles.signIn("高远");
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.include_add_education_experience).performClick();
        EditEducationExperienceUI add = TestApp.startNext(EditEducationExperienceUI.class);
        edit(add, R.id.ctebl_school).performClick();
        Profiles.editInformation(add, "复旦大学");
        edit(add, R.id.ctebl_major).performClick();
        Profiles.editInformation(add, "金融学");
        edit(add, R.id.ctebl_education).performClick();
        Dialog degrees = Profiles.dialogWith(R.id.wv_wheel_view);
        WheelView<?> wheel = degrees.findViewById(R.id.wv_wheel_view);
        // The degree wheel loads its data asynchronously, so the test waits for it before
        // confirming, or there would be nothing to pick.
        TestApp.waitFor(() -> wheel.getData() != null && !wheel.getData().isEmpty());
        degrees.findViewById(R.id.tv_submit).performClick();
        add.findViewById(R.id.et_begin_time).performClick();
        Profiles.pickYear(2008);
        add.findViewById(R.id.et_end_time).performClick();
        Profiles.pickYear(2012);
        save(page, add);
        TestApp.waitFor(() -> rows(page, R.id.cnlv_education_experience) == 1);
        JSONObject edu = me.educations.get(0);
        // The stub keeps the school under the key SchooleName.
        assertEquals("复旦大学", edu.getString("SchooleName"));
        assertEquals("金融学", edu.getString("SpecialtyName"));
        assertTrue(edu.getString("BeginTime").startsWith("2008"));

        openRow(page, R.id.cnlv_education_experience);
        EditEducationExperienceUI update = TestApp.startNext(EditEducationExperienceUI.class);
        assertEquals("复旦大学", edit(update, R.id.ctebl_school).getText().toString());
        ((EditText) update.findViewById(R.id.et_learning_experience)).setText("主修投资学");
        save(page, update);
        // No wait is needed here, because save() already waited for the editor to finish.
        assertEquals("主修投资学", me.educations.get(0).getString("EduContent"));

        openRow(page, R.id.cnlv_education_experience);
        delete(page, TestApp.startNext(EditEducationExperienceUI.class));
        assertEquals(0, rows(page, R.id.cnlv_education_experience));
        assertTrue(me.educations.isEmpty());
    }

    @Test
    public void addEditAndDeleteACertificate() throws Exception {
        StubState.User me = Profiles.signIn("许诺");
        // computeIfAbsent returns the store's own list for this user, so the assertions below see
        // what the screens save.
        List<JSONObject> certs = ProfileEndpoints.store(TestApp.server()).certs.computeIfAbsent(me.id,
                k -> new CopyOnWriteArrayList<>());
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.include_add_professional_certificate).performClick();
        EditCertificateUI add = TestApp.startNext(EditCertificateUI.class);
        edit(add, R.id.ctebl_certificate).performClick();
        Profiles.editInformation(add, "CFA");
        edit(add, R.id.ctebl_get_time).performClick();
        Profiles.pickYear(2019);
        save(page, add);
        assertEquals(1, rows(page, R.id.cnlv_professional_certificate));
        assertEquals("CFA", certs.get(0).getString("CertificateName"));
        assertTrue(certs.get(0).getString("GetDate").startsWith("2019-"));

        openRow(page, R.id.cnlv_professional_certificate);
        EditCertificateUI update = TestApp.startNext(EditCertificateUI.class);
        edit(update, R.id.ctebl_certificate).performClick();
        Profiles.editInformation(update, "CFA 二级");
        save(page, update);
        // Updating replaces the certificate rather than adding a second one.
        assertEquals(1, certs.size());
        assertEquals("CFA 二级", certs.get(0).getString("CertificateName"));

        openRow(page, R.id.cnlv_professional_certificate);
        delete(page, TestApp.startNext(EditCertificateUI.class));
        assertEquals(0, rows(page, R.id.cnlv_professional_certificate));
        assertTrue(certs.isEmpty());
    }

    @Test
    public void editMyIntroduction() throws Exception {
        StubState.User me = Profiles.signIn("黄山");
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.ll_add_myself_introduce).performClick();
        EditMyselfIntroduceUI introduce = TestApp.startNext(EditMyselfIntroduceUI.class);
        ((EditText) introduce.findViewById(R.id.et_myself_introduce)).setText("热爱产品设计");
        Profiles.tap(introduce, "保存");
        TestApp.waitFor(introduce::isFinishing);
        TestApp.returnResult(page, introduce);
        assertEquals("热爱产品设计", me.introduce);
        assertEquals("热爱产品设计", text(page, R.id.tv_myself_introduce_content));
    }

    @Test
    public void editHometownAndBirthday() throws Exception {
        StubState.User me = Profiles.signIn("白露");
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.ll_add_more_data).performClick();
        EditOtherInfoUI other = TestApp.startNext(EditOtherInfoUI.class);
        other.findViewById(R.id.et_hometown).performClick();
        Dialog cities = Profiles.dialogWith(R.id.addressRadioGroup);
        ListView places = cities.findViewById(R.id.listView);
        // Each call waits for the next level to load, known by its first id, before it taps, so a
        // tap never lands on the previous level's rows.
        pickPlace(places, "110000", 0);
        pickPlace(places, "110100", 0);
        // Row 2 of the third level is the area that the assertion below expects to read 朝阳区.
        pickPlace(places, "110101", 2);
        cities.findViewById(R.id.tv_submit).performClick();
        assertEquals("北京市北京市朝阳区", text(other, R.id.et_hometown));
        other.findViewById(R.id.et_birthday).performClick();
        Profiles.pickYear(1990);
        save(page, other);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The hometown is saved by its ids; only the city id is checked here.
        assertEquals("110100", me.homeCityId);
        assertTrue(me.birthday.startsWith("1990-"));
        assertEquals("北京市北京市朝阳区", text(page, R.id.tv_hometown_content));
        assertTrue(text(page, R.id.tv_birthday_content).startsWith("1990."));
    }

    /** My birthday stays in 编辑其他信息 when the screen turns, and saving keeps it. */
    @Test
    public void birthdayKeptWhenTheScreenTurns() throws Exception {
        StubState.User me = Profiles.signIn("秋实");
        me.homeProvinceId = "110000";
        me.homeCityId = "110100";
        me.homeAreaId = "110105";
        me.birthday = "1990-05-01";
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.ll_add_more_data).performClick();
        // The editor is rebuilt from the intent the page started and then recreated, like a
        // rotation, and the birthday must survive that.
        EditOtherInfoUI other = Robolectric.buildActivity(EditOtherInfoUI.class,
                TestApp.awaitStart(EditOtherInfoUI.class.getName())).setup().recreate().get();
        // The stored "1990-05-01" is shown as "1990.05.01".
        assertEquals("1990.05.01", text(other, R.id.et_birthday));
        other.findViewById(R.id.btn_button).performClick();
        TestApp.waitFor(other::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving after the recreate keeps the seeded birthday rather than clearing it.
        assertTrue(me.birthday.startsWith("1990-05-01"));
    }

    /** Waits until the city dialog lists the level whose first entry is firstId, then taps a row. */
    private static void pickPlace(ListView places, String firstId, int row) throws InterruptedException {
        // The dialog reuses one ListView for every level, so the first id is how the wait knows
        // the new level has loaded.
        TestApp.waitFor(() -> places.getAdapter().getCount() > 0
                && firstId.equals(((BaseCityEntity.RowsBean) places.getAdapter().getItem(0)).getId()));
        places.performItemClick(null, row, 0);
    }

    /** My labels: added from the library, one deleted; then the card's industry and direction pickers. */
    @Test
    public void labelsIndustryAndOccupation() throws Exception {
        StubState.User me = Profiles.signIn("孙悦");
        me.sex = "1";
        me.careerId = "11000002";
        PersonalHomePageUI page = myPage();
        page.findViewById(R.id.tv_add_occupation_label).performClick();
        UserProfessionalLabelUI labels = TestApp.startNext(UserProfessionalLabelUI.class);
        labels.findViewById(R.id.btn_button).performClick();
        AddProfessionalLabelUI library = TestApp.startNext(AddProfessionalLabelUI.class);
        // The label library loads asynchronously; the wait holds until the Java entry is shown.
        TestApp.waitFor(() -> Profiles.viewWithText(library.findViewById(R.id.lv_professional_label), "Java") != null);
        Profiles.viewWithText(library.findViewById(R.id.lv_professional_label), "Java").performClick();
        Profiles.viewWithText(library.findViewById(R.id.lv_professional_label), "产品设计").performClick();
        library.findViewById(R.id.btn_button).performClick();
        TestApp.waitFor(library::isFinishing);
        assertEquals("处理成功！", ShadowToast.getTextOfLatestToast());
        TestApp.returnResult(labels, library);
        // The two chosen labels come back to the labels screen and to the user's flags.
        TestApp.waitFor(() -> rows(labels, R.id.lv_professional_label) == 2);
        assertEquals(2, me.flags.size());
        // Deleting the first row, Java, needs a confirmation, which leaves 产品设计.
        Profiles.clickLater(((ListView) labels.findViewById(R.id.lv_professional_label)).getChildAt(0)
                .findViewById(R.id.ll_is_delete));
        Profiles.confirm();
        TestApp.waitFor(() -> rows(labels, R.id.lv_professional_label) == 1);
        assertEquals("产品设计", me.flags.get(0).getString("FlagName"));
        // Leaving with the back key is how the labels screen returns to the page here.
        labels.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.returnResult(page, labels);
        TestApp.waitFor(() -> "全部1个职业标签".equals(text(page, R.id.tv_add_occupation_label)));
        assertEquals("全部1个职业标签", text(page, R.id.tv_add_occupation_label));

        page.findViewById(R.id.iv_edit_icon).performClick();
        UpdateUserCardUI card = TestApp.startNext(UpdateUserCardUI.class);
        TestApp.waitFor(() -> "孙悦".equals(text(card, R.id.et_realname)));
        edit(card, R.id.ctebl_in_industry).performClick();
        SelectIndustryListUI industries = TestApp.startNext(SelectIndustryListUI.class);
        ExpandableListView groups = industries.findViewById(R.id.expand_listView);
        TestApp.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() > 1);
        groups.expandGroup(1);
        // getPackedPositionForChild(1, 2) is the third child of the second group.
        // getFlatListPosition turns it into the flat position that performItemClick needs, once
        // the group is expanded.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)), 0);
        industries.findViewById(R.id.btn_button).performClick();
        TestApp.returnResult(card, industries);
        assertEquals("保险", edit(card, R.id.ctebl_in_industry).getText().toString());
        edit(card, R.id.ctebl_career_direction).performClick();
        SelectOccupationListUI directions = TestApp.startNext(SelectOccupationListUI.class);
        // The direction list must hold 8 rows before the first one is chosen.
        TestApp.waitFor(() -> rows(directions, R.id.lv_listView) == 8);
        ((ListView) directions.findViewById(R.id.lv_listView)).getChildAt(0).findViewById(R.id.rl_occupation).performClick();
        directions.findViewById(R.id.btn_button).performClick();
        TestApp.returnResult(card, directions);
        card.findViewById(R.id.btn_button).performClick();
        TestApp.waitFor(card::isFinishing);
        // The card saved the chosen industry and direction ids. The labels saved earlier are
        // unchanged, still one flag.
        assertEquals("10020003", me.smallIndustryId);
        assertEquals("11000001", me.careerId);
        assertEquals(1, me.flags.size());
    }

    /** Endorsing another user's label and taking it back, on the label page and on the list of all labels. */
    @Test
    public void endorseALabel() throws Exception {
        StubState.User me = Profiles.signIn("钱程");
        StubState.User her = Profiles.other("李娜");
        JSONObject flag = new JSONObject();
        // The endorsements map is keyed by this OtherFlagId, "of-" plus her id.
        flag.put("OtherFlagId", "of-" + her.id);
        flag.put("FlagId", "24000001");
        flag.put("FlagName", "团队管理");
        flag.put("AcceptTimes", "0");
        her.flags.add(flag);
        Map<String, List<String[]>> endorsements = ProfileEndpoints.store(TestApp.server()).endorsements;
        AppUtils.jumpToHmoePage(her.id, "", "");
        OthersHomePageUI page = TestApp.awaitNext(OthersHomePageUI.class);
        TestApp.waitFor(() -> rows(page, R.id.cnlv_occupation_label) == 1);

        openRow(page, R.id.cnlv_occupation_label);
        EditLabelUI label = TestApp.startNext(EditLabelUI.class);
        assertEquals("团队管理", text(label, R.id.tv_label_name));
        Profiles.clickLater(label.findViewById(R.id.tv_go_authentication));
        TestApp.waitFor(() -> "认可成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, endorsements.get("of-" + her.id).size());
        // AcceptTimes changes on the same JSONObject held in her flags, so the stub updates it in
        // place.
        assertEquals("1", flag.getString("AcceptTimes"));
        assertEquals("取消认可", text(label, R.id.tv_go_authentication));
        Profiles.clickLater(label.findViewById(R.id.tv_go_authentication));
        TestApp.waitFor(() -> "取消认可成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking it back empties the list of endorsements for this label.
        assertEquals(0, endorsements.get("of-" + her.id).size());

        page.findViewById(R.id.ll_babel_more).performClick();
        SeeAllLabelListUI all = TestApp.startNext(SeeAllLabelListUI.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The wait needs the adapter count and a laid-out child, since the tap goes to the child
        // view.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ll_click_accept).performClick();
        TestApp.waitFor(() -> endorsements.get("of-" + her.id).size() == 1);
        // The count text updates after the reply; the wait holds until it reads "1 认可".
        TestApp.waitFor(() -> "1 认可".equals(acceptText(list)));
        assertEquals("1 认可", acceptText(list));
    }

    /** A label page the system opens again from its Intent shows that label's supporters, not the last label's. */
    @Test
    public void aRestoredLabelPageShowsItsOwnSupporters() throws Exception {
        Profiles.signIn("钱亮");
        StubState.User her = Profiles.other("李梅");
        StubState.User fan = Profiles.other("王芳");
        // Two labels with distinct OtherFlagIds (the label name plus her id) make two rows.
        for (String name : new String[]{"团队管理", "财务分析"}) {
            JSONObject flag = new JSONObject();
            flag.put("OtherFlagId", name + her.id);
            flag.put("FlagId", "24000001");
            flag.put("FlagName", name);
            her.flags.add(flag);
        }
        // Only the first label has an endorsement, from fan, so its page must list 王芳 and the
        // second label's page must not.
        ProfileEndpoints.store(TestApp.server()).endorsements.put("团队管理" + her.id,
                new ArrayList<>(Collections.singletonList(new String[]{"acc-" + fan.id, fan.id})));
        SeeAllLabelListUI.jumpTo(Robolectric.buildActivity(Activity.class).setup().get(), her.id, her.nickName);
        SeeAllLabelListUI all = TestApp.startNext(SeeAllLabelListUI.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The intent for the first label is kept, so the page can be rebuilt from it later.
        Intent first = TestApp.awaitStart(EditLabelAllUI.class.getName());
        // The clock moves on past the tap gap, so the second row's click is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.getChildAt(1).performClick();
        // Opening the second label last makes it the most recent label the app has seen.
        TestApp.startNext(EditLabelAllUI.class);

        // Rebuilt from the first label's intent, the page must show the first label's name and its
        // supporter.
        EditLabelAllUI restored = Robolectric.buildActivity(EditLabelAllUI.class, first).setup().get();
        assertEquals("团队管理", text(restored, R.id.tv_label_name));
        assertNotNull(TestApp.findText(restored.getWindow().getDecorView(), "王芳"));
    }

    private static String acceptText(RecyclerView list) {
        // Reads the endorsement count text from the first row only; the callers check a list with
        // one label.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_accept_number)).getText().toString();
    }

    /**
     * The activity class ARouter opens for a path. The my-content screens belong to a later part of
     * the app: while they are not in the build, the path leads to a plain Activity standing in for
     * them, so the path and the extras can still be checked.
     */
    private static String route(String path) {
        return destination(path).getName();
    }

    private static Class<?> destination(String path) {
        // LogisticsCenter.completion fills the postcard's destination from the route table and
        // throws NoRouteFoundException when the path is unknown.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    private static void standInRoute(String path) {
        try {
            // Registers a route only when the lookup fails, so a path already in the route table
            // keeps its own activity class; the new route points at a plain Activity in group
            // "dynamic".
            destination(path);
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, "dynamic", -1, Integer.MIN_VALUE)));
        }
    }
}
