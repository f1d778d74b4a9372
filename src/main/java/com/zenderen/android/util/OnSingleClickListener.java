/*
 * Drops clicks that come too soon after the last accepted one. onClick is final, so the time check
 * always runs before a subclass's onClicked.
 */
package com.zenderen.android.util;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * 防重复点击：两次点击的间隔小于设定时长时，后一次被忽略
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private final long intervalMillis;
    /**
     * 0 means no click has been accepted yet.
     */
    private long lastClickTime;

    public OnSingleClickListener() {
        this(500, TimeUnit.MILLISECONDS);
    }

    public OnSingleClickListener(long interval, TimeUnit unit) {
        intervalMillis = unit.toMillis(interval);
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move lastClickTime: with 500ms, clicks at 1000, 1300 and 1600ms
        // run, skip, and run. elapsedRealtime ignores wall-clock changes.
        if (lastClickTime == 0 || now - lastClickTime >= intervalMillis) {
            lastClickTime = now;
            onClicked(v);
        }
    }

    public abstract void onClicked(View v);
}
