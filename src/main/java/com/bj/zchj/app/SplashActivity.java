/*
 * Launch screen that decides where the app goes next and then closes itself. On first start it
 * shows an agreement dialog, and only that dialog's listener clears the first-start flag and
 * records the privacy agreement; later starts skip the dialog. In both branches the user cache
 * directory is created only if every permission is already granted, and then jumToNext routes to
 * the main screen when logged in or to the mobile-check screen otherwise. Finishing suppresses the
 * default exit animation, so only the route's transition plays.
 */
package com.bj.zchj.app;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.file.FileUtils;

public class SplashActivity extends BaseActivity {

    /**
     * The intent that launched this activity, read in jumToNext; its action and extras are
     * forwarded to the main screen.
     */
    private Intent mShareIntent;

    @Override
    public int setLayoutResource() {
        return R.layout.app_activity_splash;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onLoadData2Remote() {
        // Nothing is fetched remotely here; this hook is only used to start the first-start check
        // and routing.
        intentRun();
    }

    private void intentRun() {
        // The first-start flag turns false only inside the dialog listener, so if the app is
        // closed before the listener runs, the dialog appears again on the next launch.
        if( PrefUtilsData.getIsFirstStart() ) {
            DialogUtils.TipsAgreementDialog(this,v -> {
                PrefUtilsData.setIsFirstStart(false);
                PrefUtilsData.setPrivacyAgreement(true);
                // When permissions are missing the cache directory is not created, but navigation
                // still goes ahead.
                if(PermissionUtils.getInstance().checkAllPermission(this)){
                    FileUtils.initUserCacheDir();
                }
                jumToNext();
            });
        }else{
            if(PermissionUtils.getInstance().checkAllPermission(this)){
                FileUtils.initUserCacheDir();
            }
            jumToNext();
        }
    }

    private void jumToNext() {
        mShareIntent = getIntent();
        // The login flag alone picks the target: true goes to the main screen, false to the
        // mobile-check route with no data forwarded.
        if(PrefUtilsData.getIsLogin()){
            if (mShareIntent != null) {
                // The main screen gets the launch action under "action" and the launch extras
                // under "bundle"; either may be null if the launching intent carried none.
                ARouter.getInstance().build("/app/MainActivity")
                        .withString("action", mShareIntent.getAction())
                        .withBundle("bundle", mShareIntent.getExtras())
                        .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
            }else{
                ARouter.getInstance().build("/app/MainActivity")
                        .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
            }
        }else{
            ARouter.getInstance().build("/login/activity/CheckMobileUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        }
        // Closing the splash after starting navigation removes it from the back stack, so pressing
        // back on the next screen does not return here.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids disable the default activity-close animation.
        overridePendingTransition(0, 0);
    }

}
