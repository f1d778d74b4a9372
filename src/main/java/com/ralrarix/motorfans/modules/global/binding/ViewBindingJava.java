/*
 * Static helpers for layout sizing and night-mode checks. Each helper gets its Context from
 * UiViewBindingKt.getContext(). A content width is the screen width minus a horizontal padding
 * given in dp, and it is computed once per padding and then cached. The grid-image and height
 * helpers are built on that width and on dp2px. The night-mode check is handed off to an injected
 * Function0 stub.
 */
package com.ralrarix.motorfans.modules.global.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import com.zenderen.android.util.ScreenUtil;
import com.ralrarix.motorfans.common.utils.UiUtil;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ViewBindingJava {
    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
    public static final int GONE = View.GONE;

    /**
     * 夜间模式判断的存根,由外部注入
     */
    public static Function0<Boolean> isNightStub;

    /**
     * Cached widths keyed by padding in dp. A value of 0 means "not computed yet", because
     * SparseIntArray.get returns 0 for an absent key, so a width that really works out to 0 is
     * recomputed on every call.
     */
    private static SparseIntArray sFeedRvContentWidths = new SparseIntArray();

    public static List<Integer> asIntList(Integer... args) {
        return Arrays.asList(args);
    }

    public static int feedRvContentWidth() {
        return feedRvContentWidth(30);
    }

    public static int feedGridImageWidth() {
        // Three columns share the 30dp-padded width minus 6dp of gaps. For example, at 3x density
        // on a 1080px screen: (1080 - 90 - 18) / 3 = 324px.
        return (feedRvContentWidth(30) - dp2px(6)) / 3;
    }

    public static int feedRvContentWidth2() {
        return feedRvContentWidth(32);
    }

    public static int feedRvContentWidth(int padding) {
        // Double-checked: once a width is cached, the outer read skips the lock. The inner read
        // stops a second thread from computing and appending the same padding again.
        if (sFeedRvContentWidths.get(padding) == 0) {
            synchronized (ViewBindingJava.class) {
                if (sFeedRvContentWidths.get(padding) == 0) {
                    Context context = UiViewBindingKt.getContext();
                    int screenWidth = ScreenUtil.getScreenWidth(context) - UiUtil.dip2px(context, padding);
                    // SparseIntArray.append is fast when the key is larger than every existing
                    // key; for any other key it behaves like put.
                    sFeedRvContentWidths.append(padding, screenWidth);
                    return screenWidth;
                }
            }
        }
        return sFeedRvContentWidths.get(padding);
    }

    public static int screenWidth() {
        return ScreenUtil.getScreenWidth(UiViewBindingKt.getContext());
    }

    public static int screenHeight() {
        return ScreenUtil.getScreenHeight(UiViewBindingKt.getContext());
    }

    public static int byScreenHeight(int dp) {
        return screenHeight() - dp2px(dp);
    }

    public static int dp2px(int dp) {
        try {
            return UiUtil.dip2px(UiViewBindingKt.getContext(), dp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNight() {
        // Copied to a local so that the null check and the invoke use the same reference. The
        // result stays false until a stub is assigned.
        Function0<Boolean> isNightStub = ViewBindingJava.isNightStub;
        if (isNightStub == null) return false;
        return isNightStub.invoke();
    }
}
