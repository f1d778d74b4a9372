/*
 * Adds notice and network error messages, each given by string or by string resource, to a
 * dialog-capable view.
 */
package com.ralrarix.halobus.common.presentation.view;

/**
 * 可提示接口请求结果的 View
 */
public interface IApiRequestView extends IDialogInteractView {
    void showNoticeMsg(String message, int type);

    void showNoticeMsg(int messageResId, int type);

    void showNetErrorMsg(int messageResId);

    void showNetErrorMsg(String messageStr);
}
