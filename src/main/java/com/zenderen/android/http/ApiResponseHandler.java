/*
 * Turns Retrofit's two Callback entry points into finer hooks. onResponse splits by HTTP status:
 * onSuccess gets the body, while onFailure gets a null body. onFailure(Call, Throwable) sends a
 * cancelled call to onCancel and any other error to onThrow. Both paths end in onFinish from a
 * finally block, so it runs once per callback even when a hook throws. Subclasses must implement
 * the two status hooks; the rest default to no-ops.
 */
package com.zenderen.android.http;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 原始响应的回调：2xx 回调 onSuccess，其它状态码回调 onFailure，取消回调 onCancel，异常回调 onThrow，
 * 最后都回调 onFinish
 */
public abstract class ApiResponseHandler<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response.code(), call, response.headers(), response.body());
            } else {
                onFailure(response.code(), call, response.headers(), null);
            }
        } finally {
            onFinish(call);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // Cancellation is read from the call, not from the exception type, so a cancelled
            // request never reaches onThrow.
            if (call.isCanceled()) {
                onCancel(call);
            } else {
                onThrow(t);
            }
        } finally {
            onFinish(call);
        }
    }

    public abstract void onSuccess(int code, Call<T> call, Headers headers, T res);

    public abstract void onFailure(int code, Call<T> call, Headers headers, T res);

    public void onCancel(Call<T> call) {
    }

    public void onThrow(Throwable t) {
    }

    public void onFinish(Call<T> call) {
    }
}
