/* Stand-in for the vivo push SDK (a push service, not rebuilt): a notification the user tapped. */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
