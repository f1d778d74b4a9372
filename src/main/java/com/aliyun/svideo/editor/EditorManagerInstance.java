/*
 * Process-wide singleton that holds one listener, so the result of an editing flow can be reported
 * back to whichever screen registered it.
 */
package com.aliyun.svideo.editor;

import com.aliyun.svideo.editor.bean.EditResultBean;

/**
 * 用作关联界面跳转时的接口回调
 */
public class EditorManagerInstance {

    private EditorListener listener;

    private static EditorManagerInstance INSTANCE;

    public interface EditorListener {
        void onSuccess(EditResultBean bean);
        void onFailed(String msg);
    }

    public static synchronized EditorManagerInstance getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EditorManagerInstance();
        }
        return INSTANCE;
    }


    /**
     * Static, so it can be called without getting the instance; the result is dropped when no
     * instance or no listener exists.
     */
    public static  void successCallback(EditResultBean editResultBean) {
        if (INSTANCE != null && INSTANCE.listener != null) {
            INSTANCE.listener.onSuccess(editResultBean);
        }
    }

    /**
     * Works through the shared instance like the success path and silently drops the message when
     * no listener is set.
     */
    public void failedCallback(String errorMsg) {
        if (INSTANCE != null && INSTANCE.listener != null) {
            INSTANCE.listener.onFailed(errorMsg);
        }
    }

    private EditorManagerInstance() {
    }

    public void setListener(EditorListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener so later callbacks are ignored until a new one is set.
     */
    public void release() {
        this.listener = null;
    }
}
