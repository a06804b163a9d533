/*
 * Starts the app under Robolectric, follows each activity it starts, prints the texts each screen
 * shows and saves a screenshot of it.
 */
package com.bj.zchj.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.SplashActivity;
import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.login.R;
import com.bj.zchj.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, standing in for a device: runs the stub API server on a loopback port, points
 * Host.BASE_URL at it, then starts the app as Android does - the Application the manifest names
 * (BaseApplication, created by Robolectric) and then the launcher SplashActivity - and follows the
 * screens the app opens. It prints each screen's visible texts and saves a screenshot of each in
 * target/screens. A dialog the app shows is printed too; the start accepts the first-start
 * agreement as a user would (-Dstart.decline=true presses the decline button instead). With
 * -Dstart.phone=<mobile number> it also signs in as a user would: the number on the phone-check
 * screen, then the SMS code the stub server sent, on to the main screen.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    private int mShots;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.standard();
        // Port 8089 is the stub server entry of the server switch (basic_head_address)
        Host.BASE_URL = server.start(Integer.getInteger("start.port", 8089));
        System.out.println("stub server: " + Host.BASE_URL);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            settle();
            show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                String answer = Boolean.getBoolean("start.decline") ? "暂不使用" : "同意";
                System.out.println("pressing: " + answer);
                findText(dialog.getWindow().getDecorView(), answer).performClick();
                settle();
            }
            System.out.println(activity.getClass().getSimpleName() + " finishing: " + activity.isFinishing());
            follow(server);
        } finally {
            server.stop();
        }
    }

    /** Starts each activity the app asks for, as the system would, until none is asked for. */
    private void follow(StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("start.phone", "");
        // At most ten start requests are followed; a device imposes no such limit.
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // An implicit intent is only printed and skipped here, whereas Android would resolve
            // it to a matching activity.
            if (next.getComponent() == null) {
                System.out.println("asked for: " + next.getAction());
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The previous activity is not paused or stopped before this one starts, unlike on
            // Android, where it would be paused first.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            show(activity);
            if (!phone.isEmpty()) {
                signIn(activity, server, phone);
            }
        }
    }

    /** Types the phone number, then the SMS code, where the screen asks for them. */
    private static void signIn(Activity activity, StubServer server, String phone) throws InterruptedException {
        Intent asked;
        while ((asked = shadowOf(activity.getApplication()).peekNextStartedActivity()) != null
                && asked.getComponent() == null) {
            System.out.println("asked for: " + shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        }
        View number = activity.findViewById(R.id.cet_phone_number);
        View code = activity.findViewById(R.id.vcv_verifyCodeView);
        if (activity instanceof CheckMobileUI) {
            ((CustomTextImageEditLine) number).getEditTextView().setText(phone);
            ((CheckBox) activity.findViewById(R.id.cb_select)).setChecked(true);
            activity.findViewById(R.id.btn_button).performClick();
        } else if (code instanceof TextView && server.state.smsCodes.containsKey(phone)) {
            System.out.println("typing the SMS code: " + server.state.smsCodes.get(phone));
            ((TextView) code).setText(server.state.smsCodes.get(phone));
            ((CustomBottomButton) activity.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        } else {
            return;
        }
        // The next screen opens once the stub server has answered
        for (int i = 0; i < 10 && shadowOf(activity.getApplication()).peekNextStartedActivity() == null; i++) {
            settle();
        }
    }

    /** Lets posted work and answers from the stub server (delivered on the main looper) arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen: " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d-%s.png", ++mShots, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                texts.add(tv.getText().toString());
            } else if (view instanceof EditText && tv.getHint() != null) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
