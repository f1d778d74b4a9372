/*
 * Reports whether the running app is marked debuggable by testing the flag bit on the stored
 * application, and answers false before that application is set.
 */
package com.zenderen.android.util;

import android.content.pm.ApplicationInfo;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 是否为可调试的构建
     */
    public static boolean isDebuggable() {
        if (ApplicationContext.application == null) {
            return false;
        }
        return (ApplicationContext.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
