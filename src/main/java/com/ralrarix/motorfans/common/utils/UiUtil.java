/*
 * Converts dp and sp to pixels and offers small view helpers. The Context overloads use that
 * context's metrics; the others use the system's.
 */
package com.ralrarix.motorfans.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.EditText;

/**
 * 尺寸换算与界面工具
 */
public class UiUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        // Resources.getSystem() reflects the device display, not any app-level configuration
        // override.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(int sp) {
        // scaledDensity includes the user's font size setting, so sp results grow with it.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 光标移到文字末尾
     */
    public static void setArrowToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
