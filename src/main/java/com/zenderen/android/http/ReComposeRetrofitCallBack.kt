/*
 * Adapts a Retrofit callback to a RetrofitSubscriber. Transport failures become RetrofitException
 * code 1000. Every response goes to onNext, even when the body is null. onComplete runs after
 * onNext or after its failure, and any error it throws is ignored.
 */
package com.zenderen.android.http

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 请求结果统一话，转换异常
 */
class ReComposeRetrofitCallBack<T>(private val subscriber: RetrofitSubscriber<T>) : Callback<Result<T>> {

    override fun onFailure(call: Call<Result<T>>, t: Throwable) {
        subscriber.onFailure(RetrofitException(1000, "未知错误", t))
    }

    override fun onResponse(call: Call<Result<T>>, response: Response<Result<T>>) {
        try {
            //正常都会有一个body返回值：为Result<T>
            val body: Result<T>? = response.body()
            subscriber.onNext(body)
        } catch (e: Exception) {
            subscriber.onFailure(RetrofitException(1000, "未知错误", e))
        } finally {
            try {
                subscriber.onComplete()
            } catch (e: Exception) {
            }
        }
    }
}
