/*
 * Gathers app-wide helpers built around the stored user session: a debug check, three writers that
 * copy user fields into PrefUtilsData, a picture URL trimmer, a digit check, and exitApp. exitApp
 * clears the stored user, opens the mobile-check route and broadcasts an exit event over EventBus.
 * The three save methods overlap on nickname, large photo and career id, so whichever runs last
 * decides those values. MLog reads isDebug once to decide whether anything is logged.
 */
package com.bj.zchj.app.utils;

import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.application.CoreApplication;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import org.greenrobot.eventbus.EventBus;

public class IAppUtils {

    // 刷新列表的标识
    public static final int TAG_BACK_REFRESH = 55555;

    // APP是否处于debug模式
    public static boolean isDebug() {
        // 获得Debug标记
        boolean isDebug = (CoreApplication.mCoreApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // True only when the FLAG_DEBUGGABLE bit is set in the application's flags. The read needs
        // CoreApplication.mCoreApplication to be non-null at call time.
        return isDebug;
    }

    /**
     * 用户登录数据存储
     *
     * @param data
     */
    public static void saveUserLoginData(UserInfoEntity data) {
        // A null entity leaves every stored value as it was and only logs. That log appears only
        // in debuggable builds, because MLog checks the flag.
        if (data != null) {

            // 用户登录的状态
            PrefUtilsData.setIsLogin(true);

            PrefUtilsData.setUserId(data.getUserId());
            PrefUtilsData.setUserAccessToken(data.getAccess_token());
            PrefUtilsData.setUserTokenType(data.getToken_type());
            PrefUtilsData.setUserExpiresIn(data.getExpires_in());
            PrefUtilsData.setUserRefreshToken(data.getRefresh_token());
            PrefUtilsData.setUserRyAccessToken(data.getRy_access_token());
            PrefUtilsData.setUserEffect(data.getEffect());
            PrefUtilsData.setUserNewVisitorCount(data.getNewVisitorCount());
            PrefUtilsData.setUserInfoPercent(data.getInfoPercent());
            PrefUtilsData.setUserIsPerfect(data.getIsPerfect());

            // Nickname, big photo and career id are also written by saveUserInfo and
            // saveUpdateUserInfo. Here the big photo comes from getPhotoImg, while saveUserInfo
            // uses getPhotoBig.
            PrefUtilsData.setUserCareerId(data.getCareerId());
            PrefUtilsData.setUserNickName(data.getNickName());
            PrefUtilsData.setUserPhotoBig(data.getPhotoImg());
        } else {

            MLog.e("IAppUtils", "用户数据异常");
        }
    }


    /**
     * 用户信息存储
     *
     * @param data
     */
    public static void saveUserInfo(UserInformationEntity.UserBean data) {
        // Unlike saveUserLoginData, a null bean is skipped silently, and the login flag and tokens
        // are never touched by this method.
        if (data != null) {

            PrefUtilsData.setUserNickName(data.getNickName());
            PrefUtilsData.setUserSex(data.getSex());
            PrefUtilsData.setUserRealName(data.getRealName());
            PrefUtilsData.setUserEmail(data.getEmail());
            PrefUtilsData.setUserMobile(data.getMobile());
            PrefUtilsData.setUserPhotoBig(data.getPhotoBig());
            PrefUtilsData.setUserPhotoMiddle(data.getPhotoMiddle());
            PrefUtilsData.setUserQRCode(data.getQRCode());
            PrefUtilsData.setUserBirthday(data.getBirthday());
            PrefUtilsData.setUserCareerId(data.getCareerId());
            PrefUtilsData.setUserBigIndustryId(data.getBigIndustryId());
            PrefUtilsData.setUserSmallIndustryId(data.getSmallIndustryId());
            PrefUtilsData.setUserHideName(data.getHideName());
            PrefUtilsData.setUserHideNameUrl(data.getHideNameUrl());
        }

    }

    /**
     * 设置昵称/头像之后的存储
     *
     * @param bigHead
     * @param midHead
     * @param nickName
     * @param mSex
     * @param industry1Id
     * @param industry2Id
     * @param jobPosition
     * @param buildingName
     * @param officeName
     */

    public static void saveUpdateUserInfo(String bigHead, String midHead, String nickName, String mSex, String industry1Id, String industry2Id, String jobPosition, String buildingName, String officeName) {
        // There is no null check and every argument is written as passed. Callers must supply all
        // nine values, including unchanged ones, or the stored ones are replaced by what was
        // passed.
        PrefUtilsData.setUserPhotoBig(bigHead);
        PrefUtilsData.setUserPhotoMiddle(midHead);
        PrefUtilsData.setUserNickName(nickName);
        PrefUtilsData.setUserSex(mSex);
        PrefUtilsData.setUserBigIndustryId(industry1Id);
        PrefUtilsData.setUserSmallIndustryId(industry2Id);
        // jobPosition goes to the career id slot, buildingName to company, and officeName to job
        // name.
        PrefUtilsData.setUserCareerId(jobPosition);
        PrefUtilsData.setUserCompany(buildingName);
        PrefUtilsData.setUserJobName(officeName);

    }

    /**
     * Reduces an absolute http or https URL to its path by dropping the scheme and host. Other
     * strings return unchanged, and null or empty input gives an empty string.
     */
    public static String pictureSplit(String sourUrl) {
        if (StringUtils.isEmpty(sourUrl)) {
            return "";
        } else {
            if (sourUrl.startsWith("http")) {
                String[] split = sourUrl.split("/");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    if (i >= 3) {
                        if (i == 3) {
                            sb.append("/" + split[i] + "/");
                        } else if (i == (split.length - 1)) {
                            sb.append(split[i]);
                        } else {
                            sb.append(split[i] + "/");
                        }
                    }
                }
                return sb.toString();

            } else {
                return sourUrl;
            }
        }

    }

    /**
     * 匹配数字
     *
     * @return true , false
     */
    public static boolean matchesPNumber(String str) {
        // The class [/+] allows a slash or plus besides digits, so "+12/34" passes. The *
        // quantifier lets an empty string pass too, and null returns false.
        return null != str && str.matches("^([0-9]|[/+])*$");
    }

    /**
     * 踢下线
     */
    public static void exitApp(int inFrom) {
        // Stored user data is cleared first. Then the mobile-check screen opens with no transition
        // animation and the inFrom value as an extra, and the same value travels in ExitAppEvent
        // to EventBus subscribers.
        PrefUtilsData.userClear();
        ARouter.getInstance().build(BaseARouterPath.ACTIVITY_URL_CHECKMOBILE)
                .withTransition(0, 0)
                .withInt("inFrom", inFrom)
                .navigation();
        EventBus.getDefault().post(new Event.ExitAppEvent(inFrom));
    }


}
