/*
 * Colors the activity window's status bar from a color resource, but only when tinting was enabled
 * beforehand. Enabling it later does not repaint the bar, and navigation bar settings are ignored.
 */
package com.zenderen.android.util;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * 状态栏、导航栏着色
 */
public class SystemBarTintManager {

    private final Window window;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    /**
     * 导航栏保持系统默认颜色
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(ContextCompat.getColor(window.getContext(), res));
        }
    }
}
