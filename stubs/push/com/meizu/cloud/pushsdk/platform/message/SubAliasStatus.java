/* Stand-in for the Meizu push SDK (a push service, not rebuilt): a status the service reports. */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
