/*
 * Keeps a lazily created, process-wide list of open activities. addActivity moves an activity to
 * the end, and finishActivity removes it and closes it if it is not already closing.
 */
package com.bj.zchj.app.basic.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 界面管理，记录当前打开的activity栈
 * BaseActivity adds itself in onCreate and leaves the stack again in onDestroy.
 */
public class ViewManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ViewManager sInstance;

    /**
     * Open activities, oldest first. Only touched on the main thread.
     */
    private final List<Activity> mActivityStack = new ArrayList<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        if (sInstance == null) {
            synchronized (ViewManager.class) {
                if (sInstance == null) {
                    sInstance = new ViewManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加指定Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // A re-created activity object is a new entry; the same object is never listed twice.
        mActivityStack.remove(activity);
        mActivityStack.add(activity);
    }

    /**
     * 结束指定的Activity，并把它移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed first, so the activity leaves the list even when it is already finishing and
        // finish is skipped.
        mActivityStack.remove(activity);
        // Called from onDestroy, where the activity is already finishing or being re-created; anything else is closed here.
        if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }
}
