/* Stand-in for the Umeng share SDK (a share service, not served): the platforms' app keys. */
package com.umeng.socialize;

public class PlatformConfig {
    public static String qqAppId;
    public static String qqAppKey;
    public static String qqFileProvider;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
