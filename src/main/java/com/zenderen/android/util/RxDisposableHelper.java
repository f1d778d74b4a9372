/*
 * Collects subscriptions in one CompositeDisposable; dispose uses clear, so the helper still
 * accepts new subscriptions afterwards.
 */
package com.zenderen.android.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集订阅，统一取消
 */
public class RxDisposableHelper {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.clear();
    }
}
