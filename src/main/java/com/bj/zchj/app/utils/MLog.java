/*
 * Wraps android.util.Log so nothing is logged unless the app is debuggable. DEBUG is read once
 * when the class loads, so the application object must exist before first use.
 */
package com.bj.zchj.app.utils;

import android.util.Log;

public class MLog {
    private static int MAX_LOG_SIZE = 1000;

    private static boolean DEBUG = IAppUtils.isDebug();

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void i(String TAG, String msg) {
        if (DEBUG) {
            // Logcat truncates long entries, so messages are cut into 1000-character chunks. For
            // example, 2500 characters give i = 0, 1, 2 and the pieces 0-1000, 1000-2000 and
            // 2000-2500.
            for (int i = 0; i <= msg.length() / MAX_LOG_SIZE; i++) {
                int start = i * MAX_LOG_SIZE;
                int end = (i + 1) * MAX_LOG_SIZE;
                end = end > msg.length() ? msg.length() : end;
                Log.i(TAG, msg.substring(start, end));
            }
        }

    }

    public static void e(String TAG, String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }

    }

    public static void d(String TAG, String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }

    }

    public static void w(String TAG, String msg) {
        if (DEBUG) {

            for (int i = 0; i <= msg.length() / MAX_LOG_SIZE; i++) {
                int start = i * MAX_LOG_SIZE;
                int end = (i + 1) * MAX_LOG_SIZE;
                end = end > msg.length() ? msg.length() : end;
                Log.w(TAG, msg.substring(start, end));
            }

        }

    }

}
