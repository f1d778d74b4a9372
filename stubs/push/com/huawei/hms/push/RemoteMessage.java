/* Stand-in for the Huawei push SDK (a push service, not rebuilt): a pushed message. */
package com.huawei.hms.push;

public class RemoteMessage {
}
