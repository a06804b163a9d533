/*
 * Getters and setters for device-level values (host, push client id, screen size, outward IP,
 * device id and a saved time), kept in the permanentPreservation file that logout never clears.
 * Each call goes through the nested SP helper, which lazily opens that file from
 * CoreApplication.mCoreApplication and writes each value with its own apply(). PrefUtilsData also
 * uses this SP for the Rong token, so that the token outlives userClear.
 */
package com.bj.zchj.app.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bj.zchj.app.application.CoreApplication;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
public abstract class PrefUtilsNoData {

    public static void putHost(String host) {
        SP.putString(PrefConstants.HOST, host);
    }

    public static String getHost() {
        return SP.getString(PrefConstants.HOST, "");
    }


    public static void putClientId(String clientId) {
        SP.putString(PrefConstants.CLIENTID, clientId);
    }

    public static String getClientId() {
        return SP.getString(PrefConstants.CLIENTID, "");
    }

    /**
     * Screen width and height are stored as strings. The empty default means nothing has been
     * saved yet, so check for it before parsing.
     */
    public static String getPhoneWidth() {
        return SP.getString(PrefConstants.PHONEWIDTH, "");
    }

    public static void setPhoneWidth(String phoneWidth) {
        SP.putString(PrefConstants.PHONEWIDTH, phoneWidth);
    }

    public static String getPhoneHeight() {
        return SP.getString(PrefConstants.PHONEHEIGHT, "");
    }

    public static void setPhoneHeight(String phoneHeight) {
        SP.putString(PrefConstants.PHONEHEIGHT, phoneHeight);
    }

    public static String getExtranetiIp() {
        return SP.getString(PrefConstants.EXTRANETIP, "");
    }

    public static void setExtranetiIp(String ip) {
        SP.putString(PrefConstants.EXTRANETIP, ip);
    }

    public static String getDeviceId() {
        return SP.getString(PrefConstants.DEVICEID, "");
    }

    public static void setDeviceId(String deviceid) {
        SP.putString(PrefConstants.DEVICEID, deviceid);
    }

    /**
     * The default String.valueOf(System.currentTimeMillis()) is computed on every call. Until
     * setCurrentTimed runs, each call returns the current millisecond count, so two calls can
     * return different values.
     */
    public static String getCurrentTimed() {
        return SP.getString(PrefConstants.CURRENTTIMED, String.valueOf(System.currentTimeMillis()));
    }

    public static void setCurrentTimed(String currentTimed) {
        SP.putString(PrefConstants.CURRENTTIMED, currentTimed);
    }

    /*
     * 封装类用于存储Java里面的基本类型
     */
    protected static class SP {
        /**
         * Cached handle to permanentPreservation, separate from PrefUtilsData's handle, so
         * clearing the user file does not touch it.
         */
        private static SharedPreferences sNoUserSharedPreferences;

        /**
         * Same lazy open as in PrefUtilsData.SP; CoreApplication.mCoreApplication must be set
         * before the first use.
         */
        private static SharedPreferences getSharedPreferences() {
            if (sNoUserSharedPreferences == null) {
                sNoUserSharedPreferences = CoreApplication.mCoreApplication.getSharedPreferences(PrefConstants.PREF_NON_USER_DATA_TABLE, Context.MODE_PRIVATE);
            }
            return sNoUserSharedPreferences;
        }

        public static void putBoolean(String key, boolean value) {
            getSharedPreferences().edit().putBoolean(key, value).apply();

        }

        public static boolean getBoolean(String key, boolean defValue) {
            return getSharedPreferences().getBoolean(key, defValue);
        }

        public static void putInt(String key, int value) {
            getSharedPreferences().edit().putInt(key, value).apply();
        }

        public static int getInt(String key, int defValue) {
            return getSharedPreferences().getInt(key, defValue);
        }

        public static void putFloat(String key, float value) {
            getSharedPreferences().edit().putFloat(key, value).apply();

        }

        public static float getFloat(String key, float defValue) {
            return getSharedPreferences().getFloat(key, defValue);
        }

        public static void putString(String key, String value) {
            getSharedPreferences().edit().putString(key, value).apply();

        }

        public static String getString(String key, String defValue) {
            return getSharedPreferences().getString(key, defValue);
        }
    }
}
