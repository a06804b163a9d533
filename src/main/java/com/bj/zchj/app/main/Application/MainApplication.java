package com.bj.zchj.app.main.Application;

import android.app.Application;

import com.bj.zchj.app.application.IComponentApplication;

/**
 * Module entry point whose init does nothing; the main module needs no setup at application start.
 */
public class MainApplication implements IComponentApplication {
    @Override
    public void init(Application application) {
    }
}
