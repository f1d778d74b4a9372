/*
 * Declares the presenter contract: a view is bound first, then the view drives start, resume,
 * pause, stop and destroy.
 */
package com.ralrarix.halobus.common.presentation;

import com.ralrarix.halobus.common.presentation.view.IBaseInteractView;

@Deprecated
public interface BasePresenter<V extends IBaseInteractView> {
    /**
     * start, resume, pause, stop, destroy 仅仅用于View控制Presenter生命周期
     */
    void bindView(V view);

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
