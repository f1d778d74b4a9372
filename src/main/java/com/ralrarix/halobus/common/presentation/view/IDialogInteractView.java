/*
 * Lets a presenter show a loading dialog, cancelable or not and with an optional message, ask
 * whether one is showing, and dismiss it.
 */
package com.ralrarix.halobus.common.presentation.view;

/**
 * 可显示加载框的 View
 */
public interface IDialogInteractView extends IBaseInteractView {
    boolean isDialogShowing();

    void showLoadingDialog();

    void showLoadingDialog(String message);

    void showLoadingDialog(boolean cancelAble);

    void showUnCancelableLoadingDialog(String message);

    void cancelLoadingDialog();
}
