/*
 * Keeps the Application passed to init in a static field; null before init runs.
 */
package com.bj.zchj.app.application;

import android.app.Application;

public class CoreApplication implements IComponentApplication {

    public static Application mCoreApplication;

    @Override
    public void init(Application application) {
        mCoreApplication = application;
    }
}
