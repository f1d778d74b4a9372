/*
 * Extends the dialog activity with the request-view methods, making the notice methods public
 * while the network error methods do nothing at this level.
 */
package com.ralrarix.halobus.common.presentation.activity;

import com.ralrarix.halobus.common.presentation.view.IApiRequestView;

/**
 * MT Activity基类
 * 1. 适配不同手机沉浸式状态栏，并能够扩充其他功能性配置
 * 2. 集成请求相关的UI逻辑
 */
@Deprecated
public abstract class ApiRequestActivity extends DialogInteractActivity implements IApiRequestView {

    /**
     * Widens the protected base method to public without changing what it shows.
     */
    @Override
    public void showNoticeMsg(String message, int type) {
        super.showNoticeMsg(message, type);
    }

    @Override
    public void showNoticeMsg(int messageResId, int type) {
        super.showNoticeMsg(messageResId, type);
    }

    @Override
    public void showNetErrorMsg(int messageResId) {
    }

    @Override
    public void showNetErrorMsg(String messageStr) {
    }
}
