/*
 * Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): keeps the configuration
 * and the signed-in user; opening the service starts the chat screen for the given service group and
 * the current user once the SDK was configured and initialised. No messages are exchanged, so nothing
 * is unread.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static String appKey;
    private static YSFOptions options;
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    public static void config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        appKey = key;
        options = ysfOptions;
    }

    public static void initSdk() {
        initialized = appKey != null;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return initialized;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!initialized) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title)
                .putExtra(ServiceMessageActivity.EXTRA_GROUP_ID, source == null ? 0L : source.groupId)
                .putExtra(ServiceMessageActivity.EXTRA_USER_ID, userInfo == null ? null : userInfo.userId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static UnicornMessage queryLastMessage() {
        return null;
    }
}
