/*
 * Tests of the scan screen's album path. A PNG is written to the app cache and the album button is
 * tapped; the start of the Matisse picker is captured, and a result carrying the file's Uri is
 * sent back to the scan screen. A QR bitmap made from another user's id must open that user's home
 * page with the id as an extra. A blank white picture must bring up the not-recognized toast
 * instead. Native graphics mode lets Bitmap write and read real pixels.
 */
package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.qrcode.QrCodeUtil;
import com.bj.zchj.app.message.connections.ui.ConnectionsExploreUI;
import com.bj.zchj.app.message.zxing.ScanCaptureUI;
import com.bj.zchj.stubs.server.StubState;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** 扫一扫: a user's QR code picked from the album opens that user's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCaptureTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The storage permissions are granted before each test, so the screens find them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The scan screen as 人脉探索's title button opens it. */
    private static ScanCaptureUI openScan() throws Exception {
        ConnectionsExploreUI explore = Robolectric.buildActivity(ConnectionsExploreUI.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The scan entry is the first child of the title's right-hand button group.
        Messages.tap(((ViewGroup) explore.findViewById(R.id.ll_right_title_group)).getChildAt(0));
        return TestApp.awaitNext(ScanCaptureUI.class);
    }

    /** Picks this picture in the album the scan screen opens. */
    private static void pick(ScanCaptureUI scan, Bitmap picture) throws Exception {
        // nanoTime in the name gives each picked picture a file of its own in the cache.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the pixels written.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Messages.tap(scan.findViewById(R.id.tv_scan_album));
        // awaitStart returns the Intent that started the picker; it is passed back below so the
        // result goes to the request the scan screen made.
        Intent album = TestApp.awaitStart(MatisseActivity.class.getName());
        Intent chosen = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(Uri.fromFile(file))));
        // RESULT_OK with the selection extra is what the scan screen reads as one picked picture.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, chosen);
    }

    @Test
    public void aUsersCodeFromTheAlbumOpensTheirPage() throws Exception {
        Messages.signIn("吴九");
        StubState.User other = Messages.user("二维码");
        ScanCaptureUI scan = openScan();

        // The code holds the other user's id, drawn at 300 by 300 pixels.
        pick(scan, QrCodeUtil.getBitmap(other.id, 300, 300, null));
        // The home page is matched by its class name as a string, and its intent is returned for
        // the check below.
        Intent page = TestApp.awaitStart("com.bj.zchj.app.mine.personalhomepage.activity.OthersHomePageUI");
        assertEquals(other.id, page.getStringExtra("UserId"));
    }

    @Test
    public void aPictureWithoutACodeIsToldSo() throws Exception {
        Messages.signIn("郑十");
        // Here the scan screen is built directly, without going through 人脉探索.
        ScanCaptureUI scan = Robolectric.buildActivity(ScanCaptureUI.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        pick(scan, blank);
        // The toast is polled because it appears only after the picked picture has been handled.
        TestApp.waitFor(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }
}
