/*
 * Tracks the active network type once monitorNetStatus registers a connectivity receiver on the
 * application. Each broadcast recomputes the type with getNetType and, only when it differs from
 * lastType, updates lastType and tells every live listener the new and previous type. Listeners
 * are held through OnNetWorkChangedListenerRef weak references, and refs whose listener has been
 * collected are dropped during that notify pass.
 */
package com.ralrarix.halobus.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听网络类型变化：0 无网络，1 WiFi，2 移动网络
 */
public class NetStatusWatcherCompact {

    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    public interface OnNetWorkChangedListener {
        void onNetWorkChanged(int curType, int lastType);
    }

    /**
     * 弱引用持有监听，监听方被回收后自动失效
     */
    public static class OnNetWorkChangedListenerRef {
        private final WeakReference<OnNetWorkChangedListener> listener;

        public OnNetWorkChangedListenerRef(OnNetWorkChangedListener listener) {
            this.listener = new WeakReference<>(listener);
        }
    }

    private static final List<OnNetWorkChangedListenerRef> listeners = new CopyOnWriteArrayList<>();
    private static Application application;
    private static int lastType = NET_NONE;

    public static synchronized void monitorNetStatus(Application app) {
        // Only the first call registers; later calls, even with another Application, return here.
        if (application != null) {
            return;
        }
        application = app;
        // Read after application is set, since getNetType returns NET_NONE without it.
        lastType = getNetType();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int curType = getNetType();
                if (curType != lastType) {
                    // previous is captured before lastType is overwritten, so going from WiFi to
                    // mobile passes (2, 1).
                    int previous = lastType;
                    lastType = curType;
                    for (OnNetWorkChangedListenerRef ref : listeners) {
                        OnNetWorkChangedListener listener = ref.listener.get();
                        if (listener == null) {
                            // CopyOnWriteArrayList iterates a snapshot, so removing inside the
                            // loop is allowed; cleared refs are removed only when a change event
                            // happens.
                            listeners.remove(ref);
                        } else {
                            listener.onNetWorkChanged(curType, previous);
                        }
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void addListener(OnNetWorkChangedListenerRef listener) {
        // There is no duplicate check, so the same ref added twice is notified twice.
        listeners.add(listener);
    }

    /**
     * 当前的网络类型
     */
    public static int getNetType() {
        if (application == null) {
            return NET_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than WiFi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
