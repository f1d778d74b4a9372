/*
 * Reports an app launch to the tracking layer as either a hot or a cold start, based on how long
 * ago MainApplication.coldRunTime was set. A hot start is tracked at once. A cold start is tracked
 * after a one-second delay, and onDestroy can cancel that pending report.
 */
package com.ralrarix.halobus.log;

import com.zenderen.android.log.L;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.bean.LogEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MotorRunManager {
    static String APP_HOT_RUN_JDD = "S_000000000023";
    static String APP_COLD_RUN_JDD = "S_000000000005";
    public static String APP_RUN_CLOSE_JDD = "S_000000000024";
    public static String APP_RUN_BACK_JDD = "S_000000000004";
    public static String APP_RUN_CLOSE = "100022";
    public static int APP_RUN_BACK = 100023;
    public static String LOG_TAG = "MyApplication";
    public static Disposable disposable;

    public static synchronized void doColdOrHotRun() {
        long l = new Date().getTime() - MainApplication.coldRunTime;
        L.d(LOG_TAG, "diff" + l);
        // Integer division truncates, so 10999 ms gives 10 and counts as cold, while 11000 ms
        // gives 11 and counts as hot.
        if (l / 1000 > 10) {
            L.d(LOG_TAG, " ----- 热启动 -------- ");
            LogEntity entity = new LogEntity();
            entity.eventId = APP_HOT_RUN_JDD;
            LogJs.track(entity);
        } else {
            L.d(LOG_TAG, " ----- 冷启动 -------- ");
            // Each cold call overwrites this field, so onDestroy can cancel only the latest
            // pending report; the event is built and tracked on the main thread.
            disposable = Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            LogEntity entity = new LogEntity();
                            entity.eventId = APP_COLD_RUN_JDD;
                            LogJs.track(entity);
                        }
                    });
        }
    }

    /**
     * Stops a cold-start report that has not fired yet; calling it when nothing was scheduled does
     * nothing.
     */
    public static void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
