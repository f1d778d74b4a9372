/*
 * Wraps RxJava scheduling. A transformer subscribes on the io pool and delivers on the main
 * thread. Fire-and-forget helpers run an Action on io or on main, optionally after a delay.
 */
package com.zenderen.android.http;

import io.reactivex.Completable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程
 */
public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> applyFlowableIo() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Disposable scheduleWorkerIo(Action action) {
        // Errors from the action are printed, not rethrown; the returned Disposable cancels the
        // work if it has not run yet.
        return Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }

    public static Disposable scheduleMainThread(Action action) {
        // subscribeOn with the main-thread scheduler makes fromAction run the action on the main
        // thread, posted through its handler.
        return Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }

    public static Disposable scheduleMainThread(Action action, long delay, TimeUnit unit) {
        // The timer emits on the main thread and andThen subscribes the action on that same
        // thread, so the action also runs there after the delay.
        return Completable.timer(delay, unit, AndroidSchedulers.mainThread()).andThen(Completable.fromAction(action))
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }
}
