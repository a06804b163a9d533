/*
 * Gives implementing classes a shared main-thread Handler, and a way to cancel everything they
 * posted with themselves as the token.
 */
package com.bj.zchj.app.basic.action;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread messages of the implementing class: removeCallbacks() drops whatever was posted
 * with the implementing object as its token.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 移除此对象发出的所有消息
     */
    default void removeCallbacks() {
        // Only messages whose token is this object are removed. Other users of the shared handler
        // keep theirs.
        HANDLER.removeCallbacksAndMessages(this);
    }
}
