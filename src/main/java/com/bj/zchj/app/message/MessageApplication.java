package com.bj.zchj.app.message;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

/**
 * 消息模块
 */
public class MessageApplication implements IComponentApplication {

    /**
     * Holds the Application passed to init; it stays null until the component framework calls
     * init.
     */
    public static Application mMessageApp;

    @Override
    public void init(Application application) {
        mMessageApp = application;
    }

}
