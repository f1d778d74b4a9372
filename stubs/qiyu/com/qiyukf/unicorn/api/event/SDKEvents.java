/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): hooks for SDK events. */
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
}
