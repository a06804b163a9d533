/*
 * Shows short toasts through one shared Toast reference, so each new message cancels the one still
 * on screen. Calls from background threads are first posted to the main looper.
 */
package com.bj.zchj.app.basic.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bj.zchj.app.basic.util.Utils;

/**
 * <pre>
 *     desc   : 吐司工具类
 * </pre>
 * Shows one toast at a time: a new message replaces the one on screen instead of queueing behind
 * it. Callable from any thread; the toast is always shown on the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Toast sToast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 弹出短时吐司；空消息不显示
     */
    public static void popUpToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // On the main thread the toast shows at once; from any other thread the Runnable carries
        // the message to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(message);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(message);
                }
            });
        }
    }

    /**
     * Runs only on the main thread, so sToast is only ever read, cancelled and replaced there.
     */
    private static void show(String message) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
