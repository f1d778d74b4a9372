/*
 * Starts network status monitoring at startup and records the latest network type in one shared
 * instance. initialize begins monitoring through NetStatusWatcherCompact and registers the
 * listener field. Each change stores the new type. A switch to type 0 schedules a main-thread
 * check 100 ms later that shows a toast only if the type is still 0 and the app is in the
 * foreground.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

import com.zenderen.android.log.L;
import com.zenderen.android.util.CenterToast;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.net.NetStatusWatcherCompact;
import com.ralrarix.motorfans.common.threading.MainThreadImpl;

/**
 * 网络状态检测模块初始化器
 */
public final class NetMonitorInitializer implements InitializableModule{
    private boolean isVideoPlaying=false;
    /**
     * Lazily created by getInstance; every caller shares this one object and its
     * currentNetworkType.
     */
    private static NetMonitorInitializer instance;
    private int currentNetworkType = 2;

    private NetMonitorInitializer() {
    }

    public static NetMonitorInitializer getInstance() {
        if (instance == null) {
            instance = new NetMonitorInitializer();
        }
        return instance;
    }

    @Override
    public void initialize(Application application) {
        NetStatusWatcherCompact.monitorNetStatus(application);//初始化
        NetStatusWatcherCompact.addListener(new NetStatusWatcherCompact.OnNetWorkChangedListenerRef(onMobileNetListener));//注册网络变更回调
    }

    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }

    /**
     * 0   代表无网
     */
    public int getCurrentNetworkType() {
        return currentNetworkType;
    }


    @Override
    public String moduleName() {
        return "netMonitor";
    }

    /**
     * Created with the instance, before initialize registers it; the field keeps the listener
     * referenced for as long as this object lives.
     */
    private final NetStatusWatcherCompact.OnNetWorkChangedListener onMobileNetListener =
            new NetStatusWatcherCompact.OnNetWorkChangedListener() {

                // Held as one Runnable so every no-network change posts the same object;
                // foreground state is checked when it runs, not when it is posted.
                final Runnable noNetCheckerAndNotifyRunnable = () -> {
                    if (NetStatusWatcherCompact.getNetType() == 0) {
                        if (MainApplication.getInstance().startStopLifecycleCallbacks.isFrontedApplication()) {
                            CenterToast.showToast("没有网络连接，请检查网络");
                        }
                    }
                };

                @Override
                public void onNetWorkChanged(int curType, int lastType) {
                    L.e("UpdateManager", "" + lastType);
                    currentNetworkType = curType;
                    if (curType == 0) {
                        // 延迟100ms后再检查，网络已恢复则不提示
                        notifyNoNetIf100msLater();
                    }
                }

                private void notifyNoNetIf100msLater() {
                    MainThreadImpl.getInstance().postDelayed(noNetCheckerAndNotifyRunnable, 100L);
                }
            };
}
