package com.bj.zchj.app.message;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;
import com.bj.zchj.app.workplace.WorkplaceRoutes;

/**
 * 消息模块
 * Its init also adds the workplace page's route (WorkplaceRoutes): the workplace part has no
 * module init of its own.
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
        WorkplaceRoutes.register();
        MessageRoutes.register();
    }

}
