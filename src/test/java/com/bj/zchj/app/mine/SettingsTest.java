/*
 * Exercises the settings screen and the screens it opens against the stub server, with a fake
 * address book that setUp hands to TestApp. The tests seed the image cache and clear it, follow
 * the about page's links and sign out. They also edit the hidden nickname and upload contacts so
 * that each number is sent once. Finally they change the password using the SMS code the stub
 * server records, and save the service QR image to the gallery once.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowInstrumentation;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.mine.publicclass.ui.MinePublicEditTextActivity;
import com.bj.zchj.app.mine.setting.ui.AboutZCUI;
import com.bj.zchj.app.mine.setting.ui.MineSettingActivity;
import com.bj.zchj.app.mine.setting.ui.MineSettingAutoMailList;
import com.bj.zchj.app.mine.setting.ui.OpeningServiceNumberUI;
import com.bj.zchj.app.mine.setting.ui.UpdatePasswordUI;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.file.FileUtils;
import com.bj.zchj.stubs.server.SettingsEndpoints;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Settings, the 职Q nickname, contacts upload, password, service QR image. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The phone's address book, as the contacts provider answers ContactsUtils. */
    private final List<String[]> mPhoneBook = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Registered after reset, so every test starts with an empty book that it fills itself;
        // each entry is a name and number pair.
        TestApp.phoneBook(mPhoneBook);
    }

    private static MineSettingActivity settings() throws Exception {
        return Mine.open(Mine.tab(), R.id.citb_setting, MineSettingActivity.class);
    }

    private static String right(MineSettingActivity settings, int id) {
        // Reads the right-hand text of a settings row, where the row's current value is shown.
        return Mine.text(settings.findViewById(id), R.id.tv_right_text);
    }

    @Test
    public void settingsShowNicknameClearCacheOpenAboutAndSignOut() throws Exception {
        StubState.User me = Mine.signIn("林晓");
        // An image the app loaded before: the image cache holds it
        Application app = RuntimeEnvironment.getApplication();
        // Copies a bundled drawable byte by byte so the stub server can serve a real image file.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (InputStream in = app.getResources().openRawResource(R.drawable.mine_icon_service_num_code)) {
            for (int b = in.read(); b >= 0; b = in.read()) {
                png.write(b);
            }
        }
        // Served at an upload path so the loader fetches it the way it fetches any remote image.
        TestApp.server().state.files.put("/UploadFiles/a.png", png.toByteArray());
        ImageLoader.getInstance().load(TestApp.server().url("/UploadFiles/a.png")).into(new ImageView(app));
        // Loading runs in the background, so the test waits until the cache size text is no longer
        // 0M before opening settings.
        TestApp.waitFor(() -> !"0M".equals(ImageLoader.getInstance().getCacheSize(app)));

        MineSettingActivity settings = settings();
        // The nickname row shows the signed-in user's hideName.
        assertEquals(me.hideName, right(settings, R.id.ctb_mine_position_nickname));
        assertNotEquals("0M", right(settings, R.id.ctbl_clear_cache_size));
        Mine.tap(settings.findViewById(R.id.ctbl_clear_cache_size));
        // Confirms the clear-cache dialog with its center button, after which the row reads 0M.
        Mine.dialog(com.bj.zchj.app.basic.R.id.tv_center_text);
        assertEquals("0M", right(settings, R.id.ctbl_clear_cache_size));

        AboutZCUI about = Mine.open(settings, R.id.ctbl_about, AboutZCUI.class);
        assertEquals("V1.0.8", Mine.text(about.getWindow().getDecorView(), R.id.tv_app_version));
        Mine.tap(about.findViewById(R.id.ctbl_check_update));
        // web() clears earlier starts first, so each call returns the page opened by its own tap.
        Intent page = web(about, R.id.tv_privacy_policy);
        assertEquals(HttpUtils.BASE_PRIVACY_POLICY, page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(HttpUtils.BASE_SERVER_PROTOCOL, web(about, R.id.tv_service_agreement).getStringExtra("url"));
        assertEquals(HttpUtils.BASE_MANAGEMENT_STANDARD, web(about, R.id.ctbl_question_help).getStringExtra("url"));

        // Sign-out is confirmed by the dialog's right button. It then opens the mobile check
        // screen, finishes settings and leaves the stored access token empty.
        Mine.tap(settings.findViewById(R.id.tv_sign_out));
        Mine.dialog(com.bj.zchj.app.basic.R.id.tv_right_text);
        Intent check = TestApp.awaitStart("com.bj.zchj.check.ui.CheckMobileUI");
        assertEquals(55554, check.getIntExtra("inFrom", 0));
        assertTrue(settings.isFinishing());
        assertEquals("", PrefUtilsData.getUserAccessToken());
    }

    private static Intent web(AboutZCUI about, int id) throws InterruptedException {
        // Without this clearing, awaitStart could return an activity started by an earlier tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Mine.tap(about.findViewById(id));
        return TestApp.awaitStart("com.bj.zchj.app.basic.ui.activity.ZCWebActivity");
    }

    @Test
    public void hiddenNicknameIsSavedOnTheServer() throws Exception {
        StubState.User me = Mine.signIn("周原");
        MineSettingActivity settings = settings();
        // The editor opens prefilled with the current hideName.
        MinePublicEditTextActivity edit = Mine.open(settings, R.id.ctb_mine_position_nickname, MinePublicEditTextActivity.class);
        EditText field = edit.findViewById(R.id.mine_public_edittext);
        assertEquals(me.hideName, field.getText().toString());

        // Blank spaces count as no name, so the save is refused.
        field.setText("  ");
        Mine.tap(edit, "保存");
        assertEquals("请输入我的昵名", ShadowToast.getTextOfLatestToast());
        field.setText("深夜码农");
        Mine.tap(edit, "保存");
        // The stored name is checked only after the editor finishes, which happens once the server
        // has answered the save.
        TestApp.waitFor(edit::isFinishing);
        assertEquals("深夜码农", me.hideName);
        // Settings reads the nickname again on resume, so resuming it by hand shows the new value.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(settings);
        assertEquals("深夜码农", right(settings, R.id.ctb_mine_position_nickname));
    }

    @Test
    public void contactsAreUploadedOnceEach() throws Exception {
        StubState.User me = Mine.signIn("韩梅");
        // Granted first, because the upload reads the address book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        mPhoneBook.add(new String[]{"李雷", "13800000001"});
        mPhoneBook.add(new String[]{"王芳", "+86 138-0000-0002"});
        // Of three entries the landline is not uploaded, and the +86 number with dashes is stored
        // as 13800000002, so the first upload counts 2.
        mPhoneBook.add(new String[]{"座机", "010-12345678"});
        MineSettingAutoMailList upload = Mine.open(settings(), R.id.ctb_update_mail_list_to_zc, MineSettingAutoMailList.class);

        Mine.tap(upload.findViewById(R.id.btn_update_mail_list));
        TestApp.waitFor(() -> "您已上传了2位通讯录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已上传了2位通讯录", ShadowToast.getTextOfLatestToast());
        assertEquals("王芳", SettingsEndpoints.contacts(TestApp.server(), me).get("13800000002"));
        // The server marks the user as having imported contacts.
        assertEquals("1", me.isImportContact);

        // With no new numbers in the book, a second upload is refused.
        Mine.tap(upload.findViewById(R.id.btn_update_mail_list));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("很抱歉"));
        assertEquals("很抱歉！您已更新最新通讯录了", ShadowToast.getTextOfLatestToast());

        // Only the added number is new, so this upload counts 1 and the server then holds 3.
        mPhoneBook.add(new String[]{"赵强", "13800000003"});
        Mine.tap(upload.findViewById(R.id.btn_update_mail_list));
        TestApp.waitFor(() -> "您已上传了1位通讯录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已上传了1位通讯录", ShadowToast.getTextOfLatestToast());
        assertEquals(3, SettingsEndpoints.contacts(TestApp.server(), me).size());
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() throws Exception {
        StubState.User me = Mine.signIn("陈思");
        // The stub server's state keeps the code it texted to each mobile number.
        StubState state = TestApp.server().state;
        UpdatePasswordUI ui = Mine.open(settings(), R.id.ctbl_account_number, UpdatePasswordUI.class);
        Mine.tap(ui.findViewById(R.id.tv_get_verify_code));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已成功发送,请注意查收", ShadowToast.getTextOfLatestToast());
        // A sent code starts a 60-second countdown on the button.
        assertEquals("重新发送(60)", Mine.text(ui.getWindow().getDecorView(), R.id.tv_get_verify_code));

        // With an empty code and a password filled in, the code is the field refused.
        Mine.type(ui, R.id.et_verify_code, "");
        Mine.type(ui, R.id.et_new_password, "newpass1");
        Mine.tap(Mine.bottom(ui));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // With the right code but an empty password, the password is the field refused.
        Mine.type(ui, R.id.et_verify_code, state.smsCodes.get(me.mobile));
        Mine.type(ui, R.id.et_new_password, "");
        Mine.tap(Mine.bottom(ui));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        Mine.type(ui, R.id.et_new_password, "newpass1");
        Mine.tap(Mine.bottom(ui));
        TestApp.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Both the server's user and the locally saved login password take the new value.
        assertEquals("newpass1", me.password);
        assertEquals("newpass1", PrefUtilsData.getUserPWd());
    }

    @Test
    public void serviceAccountCodeIsSavedToTheGalleryOnce() throws Exception {
        Mine.signIn("孙悦");
        // Granted up front because the save writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OpeningServiceNumberUI ui = Mine.open(settings(), R.id.ctbl_opening_service_number, OpeningServiceNumberUI.class);
        // The image is written into the photo cache directory under a fixed name, and the file is
        // absent before the tap.
        File saved = new File(FileUtils.getPhotoCacheDir(), "serviceNumCode.png");
        assertFalse(saved.exists());

        Mine.tap(ui.findViewById(R.id.tv_save_img));
        assertEquals("成功保存到相册！", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        // The save is announced to the media scanner with a scan-file broadcast.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // A second save finds the existing file and reports that it is already there.
        Mine.tap(ui.findViewById(R.id.tv_save_img));
        assertEquals("相册已存在！", ShadowToast.getTextOfLatestToast());
    }
}
