/*
 * The lifecycle contract for a presenter bound to a view of type V. It attaches and detaches the
 * view, cancels outstanding API requests and mirrors the host's lifecycle callbacks.
 */
package com.zenderen.android.mvp;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V v);
    void detachView();
    void disposeAllApiRequest();

    void onDestroy();
    void onResume();
    void onPause();
    void onStart();
    void onStop();
}
