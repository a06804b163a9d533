package com.bj.zchj.app.basic.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Delayed work on the main thread for the implementing class. Every runnable is posted with the
 * implementing object as its token, so removeCallbacks() drops exactly this object's pending work.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 延迟执行
     */
    default boolean postDelayed(Runnable r, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 移除此对象发出的所有消息
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
