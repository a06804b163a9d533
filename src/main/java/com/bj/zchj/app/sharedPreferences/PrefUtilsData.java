/*
 * Keeps the logged-in user's session tokens, profile fields and a few app flags in one private
 * SharedPreferences file, through a static getter and setter for each value. Every accessor except
 * the Rong token pair goes through the nested SP helper, which opens that file lazily from the
 * application context and writes each change with apply(). Missing keys come back as the
 * per-method default, mostly an empty string, so callers never get null for an unset field unless
 * null was stored. userClear() empties the whole file at logout, while the Rong token lives in
 * PrefUtilsNoData's store and is not touched.
 */
package com.bj.zchj.app.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bj.zchj.app.application.CoreApplication;

/**
 * Static-only facade: each get/set pair shares one PrefConstants key, so changing a key name in
 * one method alone would split reads from writes.
 */
public class PrefUtilsData {

    /**
     * Defaults to false, so a fresh install or a state after userClear() reads as logged out.
     */
    public static boolean getIsLogin() {
        return SP.getBoolean(PrefConstants.ISLOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        SP.putBoolean(PrefConstants.ISLOGIN, isLogin);
    }


    public static String getAppKey() {
        return SP.getString(PrefConstants.APPKEY, "");
    }

    public static void setAppKey(String appKey) {
        SP.putString(PrefConstants.APPKEY, appKey);
    }


    /**
     * Empty string means no token; after userClear() this and the other token getters all return
     * "" until the next login stores new values.
     */
    public static String getUserAccessToken() {
        return SP.getString(PrefConstants.USERACCESSTOKEN, "");
    }

    public static void setUserAccessToken(String accessToken) {
        SP.putString(PrefConstants.USERACCESSTOKEN, accessToken);
    }

    public static String getUserTokenType() {
        return SP.getString(PrefConstants.USERTOKENTYPE, "");
    }

    public static void setUserTokenType(String tokenType) {
        SP.putString(PrefConstants.USERTOKENTYPE, tokenType);
    }

    /**
     * Kept as a String, so the key must always be written through putString;
     * SharedPreferences.getString throws ClassCastException if the key holds another type.
     */
    public static String getUserExpiresIn() {
        return SP.getString(PrefConstants.USEREXPIRESIN, "");
    }

    public static void setUserExpiresIn(String expiresIn) {
        SP.putString(PrefConstants.USEREXPIRESIN, expiresIn);
    }

    public static String getUserRefreshToken() {
        return SP.getString(PrefConstants.USERREFRESHTOKEN, "");
    }

    public static void setUserRefreshToken(String refreshToken) {
        SP.putString(PrefConstants.USERREFRESHTOKEN, refreshToken);
    }

    public static String getUserRyAccessToken() {
        return SP.getString(PrefConstants.USERRYACCESSTOKEN, "");
    }

    public static void setUserRyAccessToken(String RyAccessToken) {
        SP.putString(PrefConstants.USERRYACCESSTOKEN, RyAccessToken);
    }


    public static String getUserId() {
        return SP.getString(PrefConstants.USERID, "");
    }

    public static void setUserId(String userId) {
        SP.putString(PrefConstants.USERID, userId);
    }

    public static String getUserNickName() {
        return SP.getString(PrefConstants.USERNICKNAME, "");
    }

    public static void setUserNickName(String UserNickName) {
        SP.putString(PrefConstants.USERNICKNAME, UserNickName);
    }

    public static String getUserEffect() {
        return SP.getString(PrefConstants.USEREFFECT, "");
    }

    public static void setUserEffect(String UserEffect) {
        SP.putString(PrefConstants.USEREFFECT, UserEffect);
    }


    /**
     * Defaults to "0" rather than "", so a counter that was never set reads as zero.
     */
    public static String getNewAddEffect() {
        return SP.getString(PrefConstants.NEWADDEFFECT, "0");
    }

    public static void setNewAddEffect(String NewAddEffect) {
        SP.putString(PrefConstants.NEWADDEFFECT, NewAddEffect);
    }

    /**
     * Same "0" default as the new-effect counter above.
     */
    public static String getUserNewVisitorCount() {
        return SP.getString(PrefConstants.USERNEWVISITORCOUNT, "0");
    }

    public static void setUserNewVisitorCount(String NewVisitorCount) {
        SP.putString(PrefConstants.USERNEWVISITORCOUNT, NewVisitorCount);
    }

    public static String getUserInfoPercent() {
        return SP.getString(PrefConstants.USERINFOPERCENT, "");
    }

    public static void setUserInfoPercent(String InfoPercent) {
        SP.putString(PrefConstants.USERINFOPERCENT, InfoPercent);
    }

    public static String getUserIsPerfect() {
        return SP.getString(PrefConstants.USERISPERFECT, "");
    }

    public static void setUserIsPerfect(String IsPerfect) {
        SP.putString(PrefConstants.USERISPERFECT, IsPerfect);
    }

    public static String getUserMobile() {
        return SP.getString(PrefConstants.USERMOBILE, "");
    }

    public static void setUserMobile(String UserMobile) {
        SP.putString(PrefConstants.USERMOBILE, UserMobile);
    }

    /**
     * The login password stays in memory only, never in the preferences file; the reset screen
     * hands it to the login screen within the same run.
     */
    private static String sUserPWd = "";

    public static String getUserPWd() {
        return sUserPWd;
    }

    /**
     * Besides keeping the value in memory, this overwrites the USERPASSWORD preference with an
     * empty string, so any stored password is replaced on every call; userClear() does not reset
     * sUserPWd, which keeps its value until this setter runs again or the process ends.
     */
    public static void setUserPWd(String UserPWd) {
        sUserPWd = UserPWd;
        SP.putString(PrefConstants.USERPASSWORD, "");
    }

    public static String getUserRealName() {
        return SP.getString(PrefConstants.USERREALNAME, "");
    }

    public static void setUserRealName(String UserName) {
        SP.putString(PrefConstants.USERREALNAME, UserName);
    }

    public static String getUserIndustry() {
        return SP.getString(PrefConstants.USERINDUSTRY, "");
    }

    public static void setUserIndustry(String UserIndustry) {
        SP.putString(PrefConstants.USERINDUSTRY, UserIndustry);
    }

    public static String getUserBigIndustryId() {
        return SP.getString(PrefConstants.USERBIGINDUSTRYID, "");
    }

    public static void setUserBigIndustryId(String UserBigIndustryId) {
        SP.putString(PrefConstants.USERBIGINDUSTRYID, UserBigIndustryId);
    }

    public static String getUserSmallIndustryId() {
        return SP.getString(PrefConstants.USERSMALLINDUSTRYID, "");
    }

    public static void setUserSmallIndustryId(String UserSmallIndustryId) {
        SP.putString(PrefConstants.USERSMALLINDUSTRYID, UserSmallIndustryId);
    }

    public static String getUserCareerId() {
        return SP.getString(PrefConstants.USERCAREERID, "");
    }

    public static void setUserCareerId(String UserCareerId) {
        SP.putString(PrefConstants.USERCAREERID, UserCareerId);
    }

    public static String getUserSex() {
        return SP.getString(PrefConstants.USERSEX, "");
    }

    public static void setUserSex(String UserSex) {
        SP.putString(PrefConstants.USERSEX, UserSex);
    }

    public static String getUserEmail() {
        return SP.getString(PrefConstants.USEREMAIL, "");
    }

    public static void setUserEmail(String UserEmail) {
        SP.putString(PrefConstants.USEREMAIL, UserEmail);
    }


    public static String getUserPhotoBig() {
        return SP.getString(PrefConstants.USERPHOTOBIG, "");
    }

    public static void setUserPhotoBig(String UserPhoto) {
        SP.putString(PrefConstants.USERPHOTOBIG, UserPhoto);
    }

    public static String getUserPhotoMiddle() {
        return SP.getString(PrefConstants.USERPHOTOMIDDLE, "");
    }

    public static void setUserPhotoMiddle(String UserPhoto) {
        SP.putString(PrefConstants.USERPHOTOMIDDLE, UserPhoto);
    }

    public static String getUserQRCode() {
        return SP.getString(PrefConstants.USERQRCODE, "");
    }

    public static void setUserQRCode(String UserQRCode) {
        SP.putString(PrefConstants.USERQRCODE, UserQRCode);
    }

    public static String getUserBirthday() {
        return SP.getString(PrefConstants.USERBIRTHDAY, "");
    }

    public static void setUserBirthday(String UserBirthday) {
        SP.putString(PrefConstants.USERBIRTHDAY, UserBirthday);
    }

    public static String getUserCompany() {
        return SP.getString(PrefConstants.USERCOMPANYNAME, "");
    }

    public static void setUserCompany(String UserCompany) {
        SP.putString(PrefConstants.USERCOMPANYNAME, UserCompany);
    }

    public static String getUserJobName() {
        return SP.getString(PrefConstants.USERJOBNAME, "");
    }

    public static void setUserJobName(String UserJobName) {
        SP.putString(PrefConstants.USERJOBNAME, UserJobName);
    }

    public static String getUserHideName() {
        return SP.getString(PrefConstants.USERHIDENAME, "");
    }

    public static void setUserHideName(String HideName) {
        SP.putString(PrefConstants.USERHIDENAME, HideName);
    }

    public static String getUserHideNameUrl() {
        return SP.getString(PrefConstants.USERHIDENAMEURL, "");
    }

    public static void setUserHideNameUrl(String HideNameUrl) {
        SP.putString(PrefConstants.USERHIDENAMEURL, HideNameUrl);
    }

    /**
     * Defaults to true, so uploading is on until something explicitly stores false.
     */
    public static boolean getIsUploadMail() {
        return SP.getBoolean(PrefConstants.ISUPLOADMAIL, true);
    }

    public static void setIsUploadMail(boolean isUploadMail) {
        SP.putBoolean(PrefConstants.ISUPLOADMAIL, isUploadMail);
    }

    /**
     * Reads true until set to false; because userClear() wipes this file, it reads true again
     * after a logout.
     */
    public static boolean getIsFirstStart() {
        return SP.getBoolean(PrefConstants.FIRSTSTART, true);
    }

    public static void setIsFirstStart(boolean FirstStart) {
        SP.putBoolean(PrefConstants.FIRSTSTART, FirstStart);
    }

    /**
     * Defaults to false, and userClear() removes it too, so the agreement reads as not given after
     * logout.
     */
    public static boolean getPrivacyAgreement() {
        return SP.getBoolean(PrefConstants.PRIVACYAGREEMENT, false);
    }

    public static void setPrivacyAgreement(boolean privacyAgreement) {
        SP.putBoolean(PrefConstants.PRIVACYAGREEMENT, privacyAgreement);
    }

    /**
     * Uses PrefUtilsNoData's SP rather than this class's SP, which puts the token in another store
     * and lets it survive userClear().
     */
    public static String getRongToken() {
        return PrefUtilsNoData.SP.getString(PrefConstants.RONGIMTOKEN, "");
    }

    public static void setRongToken(String token) {
        PrefUtilsNoData.SP.putString(PrefConstants.RONGIMTOKEN, token);
    }


    /**
     * 登出用户时候清除所有的信息,  留下一些永久保存的信息:
     * void userClear()  去除用户相关的信息
     */
    public static void userClear() {
        // The underlying clear() removes every key in this file, including the app key,
        // first-start flag, privacy agreement and upload flag, not only the profile fields.
        SP.userClear();
    }


    /*
     * 封装类用于存储Java里面的基本类型
     */
    protected static class SP {
        /**
         * Cached handle to the user data file; null until the first accessor call.
         */
        private static SharedPreferences sUserSharedPreferences;

        private static SharedPreferences getSharedPreferences() {
            // Lazy open needs CoreApplication.mCoreApplication to be set before any accessor runs.
            // The check is unsynchronized, but Context.getSharedPreferences returns the same
            // cached instance for the same name, so a race only repeats the lookup.
            if (sUserSharedPreferences == null) {
                sUserSharedPreferences = CoreApplication.mCoreApplication.getSharedPreferences(PrefConstants.PREF_USER_DATA_TABLE, Context.MODE_PRIVATE);
            }
            return sUserSharedPreferences;
        }

        public static void putBoolean(String key, boolean value) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read right after a put in the same process sees the new value.
            getSharedPreferences().edit().putBoolean(key, value).apply();

        }

        public static boolean getBoolean(String key, boolean defValue) {
            return getSharedPreferences().getBoolean(key, defValue);
        }

        /**
         * Int and float helpers share the same file and key space, so a key written here as an int
         * cannot then be read with getString.
         */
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

        /**
         * Storing null for a key through an editor removes that key, so the matching getter then
         * returns its default.
         */
        public static void putString(String key, String value) {
            getSharedPreferences().edit().putString(key, value).apply();
        }

        /**
         * Returns defValue only when the key is absent; a stored empty string is returned as is.
         */
        public static String getString(String key, String defValue) {
            return getSharedPreferences().getString(key, defValue);
        }

        /**
         * clear() and apply() in one editor make the wipe a single change; other preference files,
         * including PrefUtilsNoData's, are left alone.
         */
        public static void userClear() {
            //因为要清除登录信息,一次性全部干掉
            getSharedPreferences().edit().clear().apply();
        }


    }


}
