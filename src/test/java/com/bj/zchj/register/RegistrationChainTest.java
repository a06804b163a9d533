/*
 * Robolectric tests that walk the registration screens against the stub server's state, which the
 * test keeps in mState. Small helpers find the EditText inside either kind of custom row, tap a
 * screen's bottom button, and find views in whichever shown dialog holds them, so bottom-sheet
 * pickers can be driven without knowing which dialog is on top. The main test fills each screen in
 * order, then checks the stub's user record after each step: code and password, career image,
 * business card with an uploaded avatar, and education, ending on the password login. The other
 * tests check the toasts that refuse incomplete input, both locally and from the server.
 */
package com.bj.zchj.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.main.MainActivityTest;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.wheelView.picker.DatePickerView;
import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.register.ui.EditInformationUI;
import com.bj.zchj.register.ui.EducationExperienceUI;
import com.bj.zchj.register.ui.PrefectUserInformationUI;
import com.bj.zchj.register.ui.ProfessionalImageUI;
import com.bj.zchj.register.ui.RegisterFirstUI;
import com.bj.zchj.stubs.server.StubState;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * The full registration chain: RegisterFirstUI, the career image, the business card (avatar
 * picked, cropped and uploaded) and an education record, ending on the password login. Nothing in the
 * app opens RegisterFirstUI, so the test opens it as its jumpTo would.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationChainTest {

    /**
     * The stub server's state for the current test, read for SMS codes, users and uploaded files.
     */
    private StubState mState;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Taken after reset(), so it is the state that this test's requests reach.
        mState = TestApp.server().state;
    }

    private static EditText field(Activity ui, int id) {
        // Any row that is not a CustomEditTextImageLine is cast to CustomTextEditBackLine, so a
        // row of any other type fails with ClassCastException.
        View row = ui.findViewById(id);
        return row instanceof CustomEditTextImageLine ? ((CustomEditTextImageLine) row).getEditTextView()
                : ((CustomTextEditBackLine) row).getEditTextView();
    }

    private static void next(Activity ui) {
        ((CustomBottomButton) ui.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
    }

    /** The open bottom sheet holding this view (the loading dialog may be on top of it). */
    private static <T extends View> T inSheet(int id) {
        // Searches from the most recently shown dialog backward and skips dismissed ones, so a
        // sheet opened later wins and a loading dialog without the id is passed over.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        // Fails the test when no showing dialog holds the id.
        throw new AssertionError("no open sheet holds the view");
    }

    /** Taps the first row of the open sheet's list once the server's rows are shown. */
    private static void tapFirstRow() throws InterruptedException {
        ListView list = inSheet(R.id.listView);
        // The row is clicked with position 0 and id 0, the first entry of whatever list the sheet
        // shows at that moment.
        list.performItemClick(Pickers.row(list, 0), 0, 0);
    }

    private static void submitSheet() {
        inSheet(R.id.tv_submit).performClick();
    }

    private static RegisterFirstUI registerFirst(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFirstUI.class)
                .putExtra("phoneNumber", mobile);
        return Robolectric.buildActivity(RegisterFirstUI.class, intent).setup().get();
    }

    @Test
    public void registrationChainStoresTheWholeProfile() throws Exception {
        String mobile = TestApp.newMobile();
        PrefUtilsData.setUserMobile(mobile); // saved by the phone check in the app

        // 1. code, password, name and industry
        RegisterFirstUI first = registerFirst(mobile);
        ((CustomEditTextImageLine) first.findViewById(R.id.cetil_verify_code)).getTextView().performClick();
        // The send request is asynchronous, so the test waits until the stub has recorded a code
        // for this mobile and then types that code.
        TestApp.waitFor(() -> mState.smsCodes.containsKey(mobile));
        field(first, R.id.cetil_verify_code).setText(mState.smsCodes.get(mobile));
        field(first, R.id.cetil_password).setText("abc12345");
        field(first, R.id.cetil_username).setText("王五");
        field(first, R.id.cetil_industry).performClick();
        Pickers.industry(first);
        next(first);
        ProfessionalImageUI career = TestApp.awaitNext(ProfessionalImageUI.class);
        // The first step registered the account on the stub, so its record can now be looked up by
        // mobile.
        StubState.User user = mState.userByMobile(mobile);
        assertEquals("abc12345", user.password);
        assertEquals("10010001", user.smallIndustryId);
        // The token the app stored locally must match the one the stub issued to the new user.
        assertEquals(user.accessToken, PrefUtilsData.getUserAccessToken());

        // 2. career image: the industry comes filled in; occupation and region are picked
        assertEquals("电子商务", field(career, R.id.ctebl_industry).getText().toString());
        field(career, R.id.ctebl_occupation).performClick();
        Pickers.occupation(career);
        field(career, R.id.ctebl_job).performClick();
        // Each tap picks the first row of the next list level; after three levels, submitting
        // writes the joined names that are asserted below.
        tapFirstRow();
        tapFirstRow();
        tapFirstRow();
        submitSheet();
        assertEquals("北京市北京市东城区", field(career, R.id.ctebl_job).getText().toString());
        next(career);
        PrefectUserInformationUI card = TestApp.awaitNext(PrefectUserInformationUI.class);
        // The stub keeps the ids of the picked occupation and region rows on the user record.
        assertEquals("11000001", user.careerId);
        assertEquals("110101", user.areaId);

        // 3. business card: avatar from the album, cropped; sex, company, position and dates
        assertEquals("王五", ((EditText) card.findViewById(R.id.et_realname)).getText().toString());
        fillCard(card);
        // Both date pickers are confirmed with their default values; the end date's default reads
        // as the text asserted below.
        card.findViewById(R.id.et_begin_time).performClick();
        submitSheet();
        card.findViewById(R.id.et_end_time).performClick();
        submitSheet();
        assertEquals("至今", ((EditText) card.findViewById(R.id.et_end_time)).getText().toString());
        next(card);
        EducationExperienceUI education = TestApp.awaitNext(EducationExperienceUI.class);
        assertEquals("1", user.sex);
        assertEquals("示例科技有限公司", user.companyName);
        assertEquals("测试工程师", user.positionName);
        // The avatar was uploaded: the stored path has the upload prefix and the stub's file map
        // holds an entry under that path.
        assertTrue(user.photoBig.startsWith("/UploadFiles/"));
        assertNotNull(mState.files.get(user.photoBig));

        // 4. education: school and major added by name, degree from the list, four years of study
        field(education, R.id.ctebl_school).performClick();
        Pickers.name(education, "示例大学");
        field(education, R.id.ctebl_major).performClick();
        Pickers.name(education, "软件工程");
        field(education, R.id.ctebl_education).performClick();
        WheelView<?> degrees = inSheet(R.id.wv_wheel_view);
        // The degree wheel fills from the server, so the test waits for data before confirming the
        // default entry, which the assertions at the end expect.
        TestApp.waitFor(() -> degrees.getData() != null && !degrees.getData().isEmpty());
        submitSheet();
        field(education, R.id.ctebl_school_begin_time).performClick();
        DatePickerView dates = inSheet(R.id.dpv_date_picker_view);
        // The start year is set four years before the current one; the end picker below is
        // confirmed with its default.
        dates.setSelectedYear(Calendar.getInstance().get(Calendar.YEAR) - 4, false, 0);
        submitSheet();
        field(education, R.id.ctebl_school_end_time).performClick();
        submitSheet();
        next(education);
        LoginPwdUI login = TestApp.awaitNext(LoginPwdUI.class);
        assertEquals(1, user.educations.size());
        assertEquals("示例大学", user.educations.get(0).getString("SchooleName"));
        assertEquals("软件工程", user.educations.get(0).getString("SpecialtyName"));
        assertEquals("高中", user.educations.get(0).getString("DegreeName"));
        // The login screen receives the registered mobile, which it opens with.
        assertEquals(mobile, login.getIntent().getStringExtra("phoneNumber"));
    }

    @Test
    public void registerFormChecksToastAndASendErrorShowsTheServerMessage() throws Exception {
        // The mobile is registered beforehand, so the code request at the end is refused by the
        // server.
        RegisterFirstUI first = registerFirst(mState.addUser(TestApp.newMobile()).mobile);
        // The fields keep their text from step to step, so each row fixes the previous complaint
        // and exposes the next check: "123" fails the code check, then "123456" passes it and the
        // empty password is reported.
        String[][] steps = {
                {null, null, "请输入验证码"}, {"cetil_verify_code", "123", "请正确验证码"},
                {"cetil_verify_code", "123456", "请输入密码"}, {"cetil_password", "12345", "请输入6-20位密码"},
                {"cetil_password", "abc12345", "请输入真实姓名"}, {"cetil_username", "王", "请输入两位以上的姓名"},
                {"cetil_username", "王五", "请选择行业"}};
        for (String[] step : steps) {
            if (step[0] != null) {
                // Field names are turned into view ids at runtime, so each step can be written as
                // a string.
                field(first, first.getResources().getIdentifier(step[0], "id", first.getPackageName())).setText(step[1]);
            }
            next(first);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        ((CustomEditTextImageLine) first.findViewById(R.id.cetil_verify_code)).getTextView().performClick();
        // The refusal of the code request arrives asynchronously, so the test waits for that
        // toast.
        TestApp.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterStepsRefuseAnEmptyForm() throws Exception {
        // Each screen is built without extras and submitted empty, so only its first check is
        // expected to fire.
        next(Robolectric.buildActivity(ProfessionalImageUI.class).setup().get());
        assertEquals("请选择所在行业", ShadowToast.getTextOfLatestToast());
        next(Robolectric.buildActivity(PrefectUserInformationUI.class).setup().get());
        assertEquals("请添加头像", ShadowToast.getTextOfLatestToast());
        next(Robolectric.buildActivity(EducationExperienceUI.class).setup().get());
        assertEquals("请填写学校名称", ShadowToast.getTextOfLatestToast());

        // The editor is given a 20-character limit and a hint, and the hint doubles as the
        // empty-input toast checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInformationUI.class)
                .putExtra("type", 1).putExtra("titleName", "所在公司").putExtra("maxLength", 20)
                .putExtra("hintContent", "请输入公司全名");
        EditInformationUI editor = Robolectric.buildActivity(EditInformationUI.class, intent).setup().get();
        TestApp.findText(editor.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请输入公司全名", ShadowToast.getTextOfLatestToast());
        EditText input = editor.findViewById(R.id.et_input_information);
        // Typing 26 letters into a field limited to 20 keeps the first 20 and toasts the limit.
        input.setText("abcdefghijklmnopqrstuvwxyz");
        assertEquals("超过规定字符数20", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdefghijklmnopqrst", input.getText().toString());
    }

    /** The business card asks for the start date when its picker was closed without confirming. */
    @Test
    public void aStartDatePickerClosedUnconfirmedLeavesTheDateAskedFor() throws Exception {
        PrefectUserInformationUI card = Robolectric.buildActivity(PrefectUserInformationUI.class).setup().get();
        ((EditText) card.findViewById(R.id.et_realname)).setText("王五");
        fillCard(card);
        card.findViewById(R.id.et_begin_time).performClick();
        // Cancel closes the start date sheet without confirming, so submitting the card asks for
        // the start date.
        inSheet(R.id.tv_cancel).performClick();
        card.findViewById(R.id.et_end_time).performClick();
        submitSheet();
        next(card);
        assertEquals("请选择入职开始时间", ShadowToast.getTextOfLatestToast());
    }

    /** A card the server refuses shows the server's message. */
    @Test
    public void aCardTheServerRefusesShowsWhy() throws Exception {
        // Signs in first so the card is submitted; the one-character name is then refused and the
        // test waits for the server's message.
        MainActivityTest.signIn();
        PrefectUserInformationUI card = Robolectric.buildActivity(PrefectUserInformationUI.class).setup().get();
        ((EditText) card.findViewById(R.id.et_realname)).setText("王");
        fillCard(card);
        card.findViewById(R.id.et_begin_time).performClick();
        submitSheet();
        card.findViewById(R.id.et_end_time).performClick();
        submitSheet();
        next(card);
        TestApp.waitFor(() -> "请输入两位以上的姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入两位以上的姓名", ShadowToast.getTextOfLatestToast());
    }

    /** A small photo in the app's cache, as the system picker would hand it over. */
    /** The business card's avatar taken from the album and cropped, the sex, company and position. */
    private static void fillCard(PrefectUserInformationUI card) throws Exception {
        // Both storage permissions are marked as granted so that choosing the album does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.rl_user_head).performClick();
        inSheet(R.id.tv_picture).performClick();
        MatisseActivity album = TestApp.awaitNext(MatisseActivity.class);
        // The album itself starts the system picker; that request is the next started intent, and
        // receiveResult answers it with the photo's URI.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        // The album's result goes back to the card, which opens the crop screen, whose result is
        // then returned to the card as well.
        TestApp.returnResult(card, album);
        TestApp.returnResult(card, TestApp.awaitNext(UCropActivity.class));
        card.findViewById(R.id.rb_sex_man).performClick();
        field(card, R.id.ctebl_company).performClick();
        Pickers.name(card, "示例科技有限公司");
        field(card, R.id.ctebl_job).performClick();
        Pickers.name(card, "测试工程师");
    }

    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // A solid 40 by 30 image written as PNG to the cache is enough for the picker and crop
        // steps; its color is never checked.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF439AFF);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
