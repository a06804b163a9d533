/*
 * Contract for components that are set up with the app's Application object.
 */
package com.bj.zchj.app.application;

import android.app.Application;

/**
 * @Description  基础功能
 */
public interface IComponentApplication {
    void init(Application application);
}
