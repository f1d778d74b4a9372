/*
 * Maps each Result emission to success or failure hooks and turns every failure into a
 * RetrofitException, so a subclass can override just onFailure. onSuccess(data, ext) forwards to
 * onSuccess(data), and onFailureCode forwards to onFailure. Overriding the richer hook replaces
 * that default chain.
 */
package com.zenderen.android.http;

import com.google.gson.JsonElement;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 接口请求的订阅者：code 为 "0" 时回调 onSuccess，其它 code 回调 onFailureCode，网络异常回调 onFailure
 */
public abstract class RetrofitSubscriber<T> extends DisposableSubscriber<Result<T>> {

    public static final String CODE_SUCCESS = "0";

    @Override
    public void onNext(Result<T> result) {
        if (result == null) {
            // Code 1000 is also used for network errors in onError, so the code alone cannot tell
            // the two cases apart.
            onFailure(new RetrofitException(1000, "未知错误"));
        } else if (CODE_SUCCESS.equals(result.code)) {
            onSuccess(result.value, result.ext);
        } else {
            onFailureCode(parseCode(result.code), result);
        }
    }

    @Override
    public void onError(Throwable t) {
        onFailure(new RetrofitException(1000, "网络连接异常，请稍后重试", t));
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data, JsonElement ext) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

    public void onFailureCode(int code, Result result) {
        onFailure(new RetrofitException(code, result.msg));
    }

    public void onFailure(RetrofitException e) {
    }

    /**
     * Non-numeric or null codes become -1; for example, "403" gives 403 and "E1" gives -1.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }
}
