/*
 * Eagerly created singleton, reached through getInstance, that submits every Runnable to one
 * cached thread pool.
 */
package com.ralrarix.motorfans.common.domain.executor.impl;

import com.ralrarix.motorfans.common.domain.executor.Executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class ThreadExecutor implements Executor {

    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    /**
     * A cached pool reuses idle threads and starts a new one whenever none is idle, so the thread
     * count has no bound.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
