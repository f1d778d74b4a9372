/*
 * Contract that MainThreadImpl fulfils by posting to a main-looper Handler.
 */
package com.ralrarix.motorfans.common.domain.executor;

/**
 * 在主线程执行任务
 */
public interface MainThread {
    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);
}
