/* Stand-in for the Xiaomi push SDK (a push service, not rebuilt): a pushed message. */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
