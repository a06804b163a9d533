package com.bj.zchj.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsNoData;
import com.bj.zchj.stubs.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: one stub server for the whole run (the API services are built once, on
 * first use, against Host.BASE_URL), and the app's static caches pointed at each test's new
 * Application.
 */
public final class TestApp {

    private static StubServer sServer;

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

    /** The next activity the app asked to start, started as the system would. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
