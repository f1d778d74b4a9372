/*
 * Retrofit results are split into two hooks: responses with a 2xx code go to onSuccess, while
 * non-2xx responses and transport failures both reach onFail as a DownloadException. Both hooks do
 * nothing by default.
 */
package com.fenrovio.base.download

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 下载回调基类：成功的响应交给 onSuccess，失败的响应与网络异常交给 onFail
 */
abstract class BaseDownloadCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
        } else {
            // A 404 response, for example, reaches onFail with code 404 and the server's reason
            // text.
            onFail(call, DownloadException(response.code(), response.message()))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // No response exists here, so ERROR_NET_FAILURE marks the error and the throwable travels
        // with it.
        onFail(call, DownloadException(DownloadException.ERROR_NET_FAILURE, t))
    }

    open fun onSuccess(call: Call<T>, response: Response<T>) {}

    open fun onFail(call: Call<T>?, e: DownloadException) {}
}
