/* Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): how pages are collected. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static PageMode pageCollectionMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }
}
