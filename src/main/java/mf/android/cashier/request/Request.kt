/*
 * Sends HTTPS GET and POST requests to one fixed host and reports the parsed result on the main
 * thread through a RequestCallback. Each call launches a coroutine in a new MainScope, runs the
 * blocking OkHttp call on the IO dispatcher, and wraps the outcome in a Result. Response text is
 * parsed by Gson into BaseServeInfo using the caller's TypeToken. Non-2xx responses, empty bodies
 * and thrown exceptions are all turned into onFailed calls. Replacing client changes the settings
 * used by later requests.
 */
package mf.android.cashier.request

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 请求方法
 */
object Request {
    /**
     * Host name only; the URL builders add the "https" scheme.
     */
    private const val API = "api.cashier.example"
    /**
     * 内部请求客户端
     */
    var client: OkHttpClient = OkHttpClient()

    /**
     * 克隆一个主要客户端
     */
    private val newClient: OkHttpClient
        get() = client.newBuilder().build()

    /**
     * get 请求方法
     */
    internal fun <T> getRequest(urlPath: String, param: HashMap<String, String>?, typeToken: TypeToken<*>, callback: RequestCallback<T>): Job{
        // Returns the launched Job so the caller can keep or cancel it; postRequest returns
        // nothing.
        return MainScope().launch {
            // 构建默认结果
            val result = withContext(Dispatchers.IO){
                // 构建url
                val url: HttpUrl = HttpUrl.Builder()
                    .scheme("https")
                    .host(API)
                    .encodedPath(urlPath)
                    .also {
                        param?.apply {
                            // An empty map only skips adding query parameters; the URL is still
                            // built.
                            if (this.isEmpty()) return@also
                            val keys: Set<String> = this.keys
                            for (key in keys) {
                                // addQueryParameter encodes each key and value, so callers pass
                                // raw text.
                                it.addQueryParameter(key, this[key])
                            }
                        }
                    }
                    .build()
                val okhttpRequest: okhttp3.Request = okhttp3.Request.Builder()
                    .url(url)
                    .get()
                    .build()
                // Every request builds its own client from client's current configuration.
                val call: Call = newClient.newCall(okhttpRequest)
                try {
                    // 执行请求
                    val response: Response = call.execute()
                    // The body can be read only once, so the text is kept here for both the
                    // success and error branches.
                    val string: String? = response.body?.string()
                    // 返回结果处理
                    val result: BaseServeInfo<T>? = if (string != null) {
                        if (response.isSuccessful) {
                            // This is an unchecked cast to BaseServeInfo<T>, so typeToken must
                            // describe BaseServeInfo of the same T as the callback.
                            Gson().fromJson(string, typeToken.type)
                        } else {
                            // For a non-2xx status, the status code and raw body text become the
                            // error info.
                            BaseServeInfo.createError(response.code, string)
                        }
                    } else {
                        null
                    }
                    // A missing body becomes an error info, so a success Result never holds null.
                    Result.success(result ?: BaseServeInfo.createError("服务器数据为空"))
                } catch (e: Throwable) {
                    // Network, I/O and JSON parsing errors all end up here instead of crashing the
                    // coroutine.
                    Result.failure(e)
                }
            }
            if (result.isSuccess) {
                val successResult: BaseServeInfo<T>? = result.getOrNull()
                // An HTTP 200 can still carry a server-level failure, which is reported with that
                // info's code.
                if (successResult != null && !successResult.isSuccess()) {
                    callback.onFailed(successResult.code, successResult.msg ?: "未知异常")
                } else {
                    // The data passed on may be null even on success.
                    callback.onSuccess(successResult?.data)
                }
            } else {
                // The code -99 marks a thrown exception rather than a server answer.
                callback.onFailed(-99, result.exceptionOrNull()?.message ?: "未知异常")
            }
        }
    }

    /**
     * 网络请求
     *
     * 底层使用的协程进行网络请求
     *
     * @param urlPath 请求地址
     * @param param 请求参数
     * @param typeToken 返回类型
     * @param callback 请求回调
     */
    internal fun <T> postRequest(urlPath: String, param: HashMap<String, Any>?, typeToken: TypeToken<*>, callback: RequestCallback<T>) {
        MainScope().launch {
            // 构建默认结果
            val result = withContext(Dispatchers.IO){
                // 构建url
                val url: HttpUrl = HttpUrl.Builder()
                    .scheme("https")
                    .host(API)
                    .encodedPath(urlPath)
                    .build()
                // The label lets the inner apply add fields to the FormBody.Builder instead of the
                // map.
                val body = FormBody.Builder().apply builder@{
                    param?.apply {
                        // This leaves only the inner block, so an empty or null map sends an empty
                        // form.
                        if (this.isEmpty()) return@apply
                        // 请求参数
                        for (key in keys) {
                            // Each value is sent as its toString(), and a null value is sent as an
                            // empty string.
                            this@builder.add(key, this[key]?.toString() ?: "")
                        }
                    }
                }.build()
                val request: okhttp3.Request = okhttp3.Request.Builder()
                    .url(url)
                    .post(body)
                    .build()
                val call: Call = newClient.newCall(request)
                try {
                    // 执行请求
                    val response: Response = call.execute()
                    val string: String? = response.body?.string()
                    // 返回结果处理
                    val result: BaseServeInfo<T>? = if (string != null) {
                        if (response.isSuccessful) {
                            Gson().fromJson(string, typeToken.type)
                        } else {
                            BaseServeInfo.createError(response.code, string)
                        }
                    } else {
                        null
                    }
                    Result.success(result ?: BaseServeInfo.createError("服务器数据为空"))
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            if (result.isSuccess) {
                val successResult: BaseServeInfo<T>? = result.getOrNull()
                if (successResult != null && !successResult.isSuccess()) {
                    callback.onFailed(successResult.code, successResult.msg ?: "未知异常")
                } else {
                    callback.onSuccess(successResult?.data)
                }
            } else {
                callback.onFailed(-99, result.exceptionOrNull()?.message ?: "未知异常")
            }
        }
    }
}
