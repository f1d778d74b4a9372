/*
 * Adds screen-feedback operations to the base view, so a presenter can drive them through one
 * interface. These are StateView page states (empty, loading and error, with optional message, int
 * resource and retry listener), loading dialogs with cancelable and uncancelable variants, and
 * toast messages.
 */
package com.zenderen.android.mvp;

import com.zenderen.android.ui.StateView;

public interface ICommonView extends IBaseView {

    void dismissStateView();

    void showEmptyView();

    void showLoadingView();

    void showErrorView();

    void showErrorView(StateView.OnRetryClickListener onRetryClickListener);

    void showErrorView(String message, StateView.OnRetryClickListener onRetryClickListener);

    void showErrorView(String message, int res, StateView.OnRetryClickListener onRetryClickListener);

    void showLoadingDialog();

    void showLoadingDialog(String message);

    void showLoadingDialog(String message, boolean canceledOnTouchOutside);


    void showUnCancelableLoadingDialog(String message);

    void dismissLoadingDialog();

    void showToastMessage(String theMessage);
}
