/*
 * Adapts an OkHttp callback to a RetrofitSubscriber by posting every outcome to the main looper. A
 * response is parsed through the Retrofit call, then its body goes to onNext, or any error goes to
 * onFailure. Every posted path ends with onComplete, and exceptions thrown by onComplete are
 * swallowed. onResponse sends nothing to the subscriber for a call that canHandle rejects.
 */
package retrofit2

import android.os.Handler
import android.os.Looper
import com.zenderen.android.http.Result
import com.zenderen.android.http.RetrofitException
import com.zenderen.android.http.RetrofitSubscriber
import java.io.IOException

class ReComposeOkHttpCallBack<T>(private val originalCall: Call<Result<T>>, private val subscriber: RetrofitSubscriber<T>) : okhttp3.Callback {


    /**
     * Transport failures, including timeouts, are reported with code 999.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        mainHandler.post {
            try {
                subscriber.onFailure(RetrofitException(999, "网络连接超时，请稍后重试", e))
            } finally {
                try {
                    subscriber.onComplete()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onResponse(call: okhttp3.Call, rawResponse: okhttp3.Response) {
        try {
            // parseResponse is package-private in Retrofit, so this class sits in the retrofit2
            // package.
            if (originalCall is OkHttpCall<*>) {
                // Parsing runs on the OkHttp thread, and only delivery is posted.
                val response = originalCall.parseResponse(rawResponse)
                mainHandler.post {
                    try {
                        subscriber.onNext(response.body() as Result<T>)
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
        } catch (t: Throwable) {
            // Errors thrown while parsing are reported with code 1000.
            mainHandler.post {
                try {
                    subscriber.onFailure(RetrofitException(1000, "内部错误", t))
                } finally {
                    try {
                        subscriber.onComplete()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    companion object {

        /**
         * A single handler is shared by all instances.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        fun canHandle(originalCall: Call<*>): Boolean {
            return originalCall is OkHttpCall<*>
        }
    }
}
