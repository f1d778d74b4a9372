/*
 * One process-wide 500 ms gate, shared by every caller.
 */
package com.ralrarix.halobus.utils;

import android.os.SystemClock;

/**
 * 防止短时间内重复执行
 */
public class MultiExcuteUtil {

    private static final long MIN_INTERVAL = 500;

    private static long lastTime;

    /**
     * 距上次放行超过最小间隔时返回 true 并记录本次
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // lastTime 0 means no call has passed yet, and rejected calls leave it unchanged. So calls
        // at 1000, 1300 and 1600 ms return true, false, true.
        if (lastTime != 0 && now - lastTime < MIN_INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
