/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): the SDK's options. */
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public SDKEvents sdkEvents;
    public OnMessageItemClickListener onMessageItemClickListener;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
}
