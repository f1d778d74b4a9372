/*
 * Holds the view and a CompositeDisposable. Subclasses register request subscriptions with
 * addDisposable so that disposeAllApiRequest or onDestroy can cancel them.
 */
package com.zenderen.android.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类，持有 view，并在销毁时取消所有未完成的请求
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V view;

    /**
     * clear disposes the current entries but keeps the container usable, so requests can still be
     * added after disposeAllApiRequest.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        attachView(view);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void attachView(V v) {
        view = v;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void disposeAllApiRequest() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        // Disposing before nulling the view stops pending callbacks that would otherwise reach a
        // null view.
        disposeAllApiRequest();
        detachView();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
