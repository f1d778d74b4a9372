/*
 * Base presenter that holds the bound view, logs each lifecycle call under the subclass's simple
 * name, and carries an executor and main-thread handle for subclasses to use. bindView sets the
 * view and destroy clears it, so isAttached is true only between those two calls.
 */
package com.ralrarix.halobus.common.presentation;

import com.zenderen.android.log.L;
import com.ralrarix.halobus.common.presentation.view.IBaseInteractView;
import com.ralrarix.motorfans.common.domain.executor.Executor;
import com.ralrarix.motorfans.common.domain.executor.MainThread;

public abstract class AbstractPresenter<V extends IBaseInteractView> implements BasePresenter<V> {

    protected Executor mExecutor;
    protected MainThread mMainThread;
    protected V viewInterface;

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Leaves mExecutor and mMainThread null; subclasses using this constructor must not rely on
     * them.
     */
    public AbstractPresenter() {

    }

    public AbstractPresenter(Executor mExecutor, MainThread mMainThread) {
        this.mExecutor = mExecutor;
        this.mMainThread = mMainThread;
    }

    protected V getViewInterface() {
        return viewInterface;
    }

    @Override
    public void bindView(V viewInterface) {
        this.viewInterface = viewInterface;
        L.d(getLogTag(), "bindView");
    }

    @Override
    public void start() {
        L.d(getLogTag(), "start");
    }

    @Override
    public void resume() {
        L.d(getLogTag(), "resume");
    }

    @Override
    public void pause() {
        L.d(getLogTag(), "pause");
    }

    @Override
    public void stop() {
        L.d(getLogTag(), "stop");
    }

    @Override
    public void destroy() {
        L.d(getLogTag(), "destroy");
        // Dropping the view here lets later callbacks check isAttached before touching it.
        viewInterface = null;
    }

    protected boolean isAttached() {
        return viewInterface != null;
    }
}
