/*
 * Throttles clicks and detects double taps using static, synchronized state. isClick and
 * isDoubleClick keep separate timestamps and flags, so calling one never changes the answer of the
 * other.
 */
package com.bj.zchj.app.basic.util.click;

import android.os.SystemClock;

/**
 * <pre>
 *     desc   : 防止快速重复点击 / 判断双击
 * </pre>
 * Times come from SystemClock.elapsedRealtime(), so they are not affected by changes of the wall
 * clock.
 */
public class ClickUtils {

    /**
     * 两次有效点击之间的最短间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * 双击判定的最长间隔（毫秒）
     */
    private static final long DOUBLE_CLICK_TIME = 500;

    /**
     * Time of the last click that was let through; none yet while it is unset.
     */
    private static long sLastClickTime;
    /**
     * Marks the first click so it is accepted whatever the clock reads, instead of relying on a
     * zero timestamp.
     */
    private static boolean sHasClicked;

    /**
     * Time of the previous tap seen by isDoubleClick; none yet while it is unset.
     */
    private static long sLastTapTime;
    private static boolean sHasTapped;

    private ClickUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否允许本次点击
     *
     * @return true 距上次有效点击已超过间隔（或第一次点击）；false 快速重复点击，应忽略
     */
    public static synchronized boolean isClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 and 1300 ms. The second is rejected (gap 300 < 500) and the
        // stored time stays 1000, so a click at 1500 passes.
        if (sHasClicked && now - sLastClickTime >= 0 && now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        // Only an accepted click restarts the interval, so holding a finger on rapid taps lets one
        // through every MIN_CLICK_DELAY_TIME.
        sHasClicked = true;
        sLastClickTime = now;
        return true;
    }

    /**
     * 是否双击
     *
     * @return true 与上一次点击间隔小于DOUBLE_CLICK_TIME
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 0, 300 and 600 ms. The second is a double (300 < 500) and clears
        // sHasTapped, so the third returns false and begins a new pair.
        boolean isDouble = sHasTapped && now - sLastTapTime >= 0 && now - sLastTapTime < DOUBLE_CLICK_TIME;
        // A completed double tap starts over, so a third quick tap is a single tap again.
        sHasTapped = !isDouble;
        sLastTapTime = now;
        return isDouble;
    }
}
