package com.bj.zchj.app.dynamic.application;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

/**
 * Component entry point: when the host application starts it adds the area's fragment routes
 * (DynamicRoutes).
 */
public class DynamicApplication implements IComponentApplication {
    @Override
    public void init(Application application) {
        DynamicRoutes.register();
    }
}
