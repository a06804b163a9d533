/*
 * Stand-in for Tencent MTA's StatService (the mta-sdk jar), which no registry here serves.
 * Nothing is sent anywhere: the calls the app makes are kept in memory, in this process only,
 * and written to the log when StatConfig debug is on.
 */
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Page tracking and user custom properties, kept locally.
 */
public class StatService {

    private static final String TAG = "MtaSDK";

    /**
     * Custom properties reported so far; a later report of the same key replaces the value.
     */
    private static final JSONObject sCustomProperties = new JSONObject();

    /**
     * Name of the activity currently in the foreground, or null.
     */
    private static volatile String sCurrentPage;

    private static Application.ActivityLifecycleCallbacks sCallbacks;

    private StatService() {
    }

    /**
     * Tracks every activity of the app as a page: it begins on resume and ends on pause.
     * Registering twice keeps one registration.
     */
    public static synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (application == null || sCallbacks != null) {
            return;
        }
        sCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentPage = activity.getClass().getName();
                debug("page begin: " + sCurrentPage);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                debug("page end: " + activity.getClass().getName());
                if (activity.getClass().getName().equals(sCurrentPage)) {
                    sCurrentPage = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(sCallbacks);
    }

    /**
     * Stores the user's custom properties (merged key by key into what was reported before).
     */
    public static void reportCustomProperty(Context context, JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (sCustomProperties) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    sCustomProperties.put(key, properties.opt(key));
                } catch (JSONException e) {
                    Log.w(TAG, "custom property " + key + " not kept", e);
                }
            }
        }
        debug("custom property: " + properties);
    }

    /**
     * A copy of the custom properties reported so far (what the real SDK would have uploaded).
     */
    public static JSONObject getCustomProperties() {
        synchronized (sCustomProperties) {
            try {
                return new JSONObject(sCustomProperties.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /**
     * The page (activity class name) currently tracked as shown, or null.
     */
    public static String getCurrentPage() {
        return sCurrentPage;
    }

    private static void debug(String message) {
        if (StatConfig.isDebugEnable()) {
            Log.d(TAG, message);
        }
    }
}
