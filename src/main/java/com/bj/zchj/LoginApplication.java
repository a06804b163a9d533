/*
 * Keeps the Application handed to init in a public static field so other code can reach it.
 */
package com.bj.zchj;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

public class LoginApplication implements IComponentApplication {
    public static Application mLoginApplication;
 
    @Override
    public void init(Application application) {
        mLoginApplication = application;
    }
}
