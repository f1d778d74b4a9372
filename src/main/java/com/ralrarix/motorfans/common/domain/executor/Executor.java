/*
 * Contract that ThreadExecutor fulfils with its shared cached thread pool.
 */
package com.ralrarix.motorfans.common.domain.executor;

/**
 * 在后台线程执行任务
 */
public interface Executor {
    void execute(Runnable runnable);
}
