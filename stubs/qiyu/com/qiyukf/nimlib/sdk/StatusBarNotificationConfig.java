/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): how chat notifications behave. */
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean vibrate = true;
    public Class<?> notificationEntrance;
}
