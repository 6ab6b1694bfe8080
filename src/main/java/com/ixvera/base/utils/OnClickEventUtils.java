/*
 * Process-wide click throttle with one shared timestamp, so an accepted click anywhere blocks
 * every other click for one second.
 */
package com.ixvera.base.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class OnClickEventUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts one interval in the past, so the first click passes even at elapsedRealtime 0.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /** 距上次被接受的点击已满 1 秒时返回 true（接受这次点击），否则 false */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 5000 and 5600 ms give a gap of 600, which is less than 1000, so the
        // second returns false and lastClickTime stays at 5000.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
