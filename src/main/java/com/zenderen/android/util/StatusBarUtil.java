/*
 * Sets or clears only the light-status-bar flag on the decor view and keeps every other system UI
 * flag. That flag requests dark icons, so night mode clears it.
 */
package com.zenderen.android.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

/**
 * 状态栏图标随日夜模式切换：日间用深色图标，夜间用浅色图标
 */
public class StatusBarUtil {

    public static void setActionBarInDayNight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int flags = decorView.getSystemUiVisibility();
        if (night == Configuration.UI_MODE_NIGHT_YES) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
