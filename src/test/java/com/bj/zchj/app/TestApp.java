package com.bj.zchj.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsNoData;
import com.bj.zchj.check.ui.CheckMobileUI;
import com.bj.zchj.stubs.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the tests share: one stub server for the whole run (the API services are built once, on
 * first use, against Host.BASE_URL), and the app's static caches pointed at each test's new
 * Application.
 */
public final class TestApp {

    private static StubServer sServer;
    private static final AtomicInteger sMobiles = new AtomicInteger();

    private TestApp() {
    }

    public static synchronized StubServer server() throws Exception {
        if (sServer == null) {
            sServer = StubServer.standard();
            Host.BASE_URL = sServer.start();
        }
        return sServer;
    }

    /**
     * Robolectric makes a new Application for each test, while the app keeps its preferences and
     * ARouter its context in static fields; this points them at the current one.
     */
    public static void reset() throws Exception {
        server();
        setStatic(Class.forName(PrefUtilsData.class.getName() + "$SP"), "sUserSharedPreferences", null);
        setStatic(Class.forName(PrefUtilsNoData.class.getName() + "$SP"), "sNoUserSharedPreferences", null);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        ARouter.getInstance();
        // Robolectric's clock starts over in each test: a click kept from an earlier test would
        // count as a rapid second click
        setStatic(ClickUtils.class, "sHasClicked", false);
        setStatic(ClickUtils.class, "sHasTapped", false);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Idles the main looper until the condition holds (answers arrive from OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles until none of the app's calls has run for five rounds, so no answer (nor a call it
     * starts) reaches the next test.
     */
    public static void settle() throws Exception {
        Field client = ApiEngine.class.getDeclaredField("sOkHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** The next activity the app asked to start, started as the system would. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A mobile number that has no account on the test server yet. */
    public static String newMobile() throws Exception {
        String mobile;
        do {
            mobile = String.format("13770%06d", sMobiles.incrementAndGet());
        } while (server().state.userByMobile(mobile) != null);
        return mobile;
    }

    /** The phone-check screen as a later start of the app opens it (agreement given before). */
    public static CheckMobileUI phoneCheck() {
        PrefUtilsData.setIsFirstStart(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext(CheckMobileUI.class);
    }

    /** Hands what a finished activity set as its result back to the activity that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Asserts that the app asked ARouter to open the main screen (route /app/MainActivity). */
    public static void assertOpensMain() throws InterruptedException {
        awaitStart("com.bj.zchj.app.main.ui.MainActivity");
    }

    /** Waits until the app asks to start this activity, then starts it as startNext does. */
    public static <T extends Activity> T awaitNext(Class<T> expected) throws InterruptedException {
        return Robolectric.buildActivity(expected, awaitStart(expected.getName())).setup().get();
    }

    /**
     * Waits until the latest activity the app asked to start is of this class and takes its intent
     * off the list (a permission request asked for on the way stays behind it).
     */
    public static Intent awaitStart(String className) throws InterruptedException {
        waitFor(() -> isNext(className));
        if (!isNext(className)) {
            throw new AssertionError("expected " + className + " to start, got "
                    + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean isNext(String className) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName());
    }

    /** The shown TextView (or Button) under root whose text is exactly this; null when none is. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The phone's address book (name, number), as the contacts provider answers ContactsUtils. */
    public static void phoneBook(List<String[]> contacts) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String[] contact : contacts) {
                    cursor.addRow(new Object[]{contact[0], contact[1]});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
