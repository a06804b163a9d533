package com.bj.zchj.app.main.Application;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

/**
 * Module entry point: at application start it adds the route of the Mine tab page (TabRoutes).
 */
public class MainApplication implements IComponentApplication {
    @Override
    public void init(Application application) {
        TabRoutes.register();
    }
}
