package com.bj.zchj.app.dynamic.application;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

/**
 * Component entry point whose init does nothing, so this module needs no setup when the host
 * application starts.
 */
public class DynamicApplication implements IComponentApplication {
    @Override
    public void init(Application application) {
    }
}
