/*
 * Signs outgoing requests. Every request gets timestamp and deviceId headers. GET requests without
 * a body, form POSTs and empty POSTs also get an MD5 sign header and an attempted wToken header
 * from TigerTallyAPI.vmpSign. The sign is computed over sorted parameters wrapped in a decrypted
 * secret. intercept seeds one TreeMap with the timestamp and device id and picks a path by method
 * and body type; the helpers add query and form fields to that same map before generateSign hashes
 * it. The secret is resolved once per interceptor instance.
 */
package com.ralrarix.halobus.common.http.intercept

import android.text.TextUtils
import com.aliyun.TigerTally.TigerTallyAPI
import com.zenderen.android.log.L
import com.zenderen.android.util.EncryptHelper
import com.zenderen.android.util.EncryptHelper.Md5
import com.zenderen.secret.Secret
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.common.util.MemoryUtil
import java.io.IOException
import java.util.Locale
import java.util.TreeMap
import javax.crypto.SecretKey
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 接口参数、请求头签名
 */
class SignHeaderInterceptor : Interceptor {

    private val tag: String = "SignHeaderInterceptor"
    private val excludedParamKey = "action" //过滤参数
    /**
     * Both hosts are matched as substrings of the whole URL string, so any URL containing this
     * text anywhere skips signing.
     */
    private val excludedHostName = "res.jddmoto.com" //不需要签名的域名
    private val excludedNewHostName = "res.58moto.com" //不需要签名的域名
    private val paramSign = "sign" //请求参数签名
    private val aliToken = "wToken" //阿里token
    private val aliTokenMode = 1 //阿里token
    /**
     * Runs once at construction. It reuses the keystore key under an alias from hashKeyName, or
     * "limit" when that returns null. If no key is stored, it derives one from Secret.getSecretKey
     * and saves it. It then decrypts the HTTP sign secret with that key, and a failed decrypt
     * leaves an empty string.
     */
    private val secret: String = run {
        val keystoreAlias = EncryptHelper.hashKeyName(MainApplication.getInstance().packageName) ?: "limit"
        var key = EncryptHelper.loadKeyFromKeystore(keystoreAlias, null, null)
        if (key == null) {
            key = EncryptHelper.AesHelper.getKey(Secret.getSecretKey())
            EncryptHelper.saveKeyInKeystore(null, null, keystoreAlias, key)
        }
        getSecret(key) ?: ""
    }
    private val headerTimestamp = "timestamp" //时间戳
    private val deviceID = "deviceId"

    /**
     * Returns null instead of throwing, so building the interceptor still succeeds when decryption
     * fails.
     */
    private fun getSecret(key: SecretKey): String? {
        return try {
            EncryptHelper.AesHelper.decrypt(Secret.getHttpSignSecret(), key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Hashes secret, then each non-empty key and value pair in ascending key order, then secret
     * again, and uppercases the MD5 result. Example: with timestamp=100 and deviceId=d1, the input
     * is secret + "deviceIdd1" + "timestamp100" + secret, because deviceId sorts first.
     */
    private fun generateSign(param: TreeMap<String, String>): String {
        val sb = StringBuilder()
        sb.append(secret)
        for (key in param.navigableKeySet()) {
            if (!TextUtils.isEmpty(param[key])) {
                sb.append(key).append(param[key])
            }
        }
        sb.append(secret)
        val value = Md5.md5(sb.toString()).uppercase(Locale.getDefault())
        L.d(tag, "sign-->$value")
        return value
    }

    /**
     * Skips empty names, the action key, empty values and values of 50 or more characters. A
     * repeated name contributes only its first value, and a query name equal to a seeded key
     * overwrites that seeded entry.
     */
    private fun createParamsMap(originalRequest: Request, param: TreeMap<String, String>) {
        val httpUrl = originalRequest.url
        val paramName = httpUrl.queryParameterNames
        for (name in paramName) {
            if (TextUtils.isEmpty(name) || excludedParamKey == name) {
                continue
            }
            val value = httpUrl.queryParameter(name)
            if (!TextUtils.isEmpty(value) && value!!.length < 50) {//大于50长度的，不进行签名
                param[name] = value
            }
        }
    }

    /**
     * Serialises the body into bytes for vmpSign; any failure, including a null body, returns
     * null.
     */
    private fun getAliSign(requestBody: RequestBody?): ByteArray? {
        var aliSign: ByteArray?
        try {
            val buffer = Buffer()
            requestBody!!.writeTo(buffer)
            aliSign = buffer.readByteArray()
        } catch (e: Exception) {
            L.e(e)
            aliSign = null
        }
        return aliSign
    }

    /**
     * Excluded hosts return at once and keep only the timestamp and deviceId headers. Otherwise
     * the query parameters are signed and wToken is computed without body bytes. A vmpSign failure
     * is logged, and the request goes on without wToken.
     */
    private fun buildNormalRequest(
        originalRequest: Request,
        param: TreeMap<String, String>,
        requestNew: Request.Builder
    ) {
        val tempUrl = originalRequest.url.toUrl().toString()
        if (tempUrl.contains(excludedHostName) || tempUrl.contains(excludedNewHostName)) {
            return
        }

        createParamsMap(originalRequest, param)
        val value = generateSign(param)
        requestNew.addHeader(paramSign, value)
        try {
            requestNew.addHeader(aliToken, TigerTallyAPI.vmpSign(aliTokenMode, null))
        } catch (e: Exception) {
            L.e(e)
        }
    }

    /**
     * Form fields are added after query fields, so a form value replaces a query value with the
     * same name. wToken is computed over the raw form body bytes.
     */
    private fun buildPostWithQueryRequest(
        originalRequestBody: RequestBody,
        originalRequest: Request,
        param: TreeMap<String, String>,
        requestNew: Request.Builder
    ) {
        createParamsMap(originalRequest, param)
        createFormMap(originalRequestBody as FormBody, param)
        val value = generateSign(param)
        try {
            val aliSing = getAliSign(originalRequestBody)
            requestNew.addHeader(aliToken, TigerTallyAPI.vmpSign(aliTokenMode, aliSing))
        } catch (e: Exception) {
            L.e(e)
        }
        requestNew.addHeader(paramSign, value)
    }

    /**
     * Uses the same filtering as createParamsMap, except that values of exactly 50 characters are
     * still signed here.
     */
    private fun createFormMap(formBody: FormBody, param: TreeMap<String, String>) {
        val paramSize = formBody.size
        for (i in 0 until paramSize) {
            val name = formBody.name(i)
            if (TextUtils.isEmpty(name) || excludedParamKey == name) {
                continue
            }
            val value = formBody.value(i)
            if (!TextUtils.isEmpty(value) && value.length <= 50) {//大于50长度的，不进行签名
                param[name] = value
            }
        }
    }

    private fun buildFormRequest(
        originalRequestBody: RequestBody,
        param: TreeMap<String, String>,
        requestNew: Request.Builder
    ) {
        createFormMap(originalRequestBody as FormBody, param)
        val value = generateSign(param)
        requestNew.addHeader(paramSign, value)
    }

    /**
     * 功能说明：<br>RequestBody转换成String
     *
     */
    private fun bodyToString(request: RequestBody?): String {
        // Reads the whole body as UTF-8. A null body or an IOException both yield an empty string,
        // which intercept treats as an empty body.
        return try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * A GET with a body, a multipart POST, a POST with non-empty non-form content and any other
     * method get only the timestamp and deviceId headers, with no sign.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val timestamp = System.currentTimeMillis().toString()
        requestBuilder.addHeader(headerTimestamp, timestamp)
        val param: TreeMap<String, String> =
            TreeMap()
        // The same timestamp string goes into both the header and the signed map, so the signed
        // value matches the sent header exactly.
        param[headerTimestamp] = timestamp
        val deviceID = MemoryUtil.getDeviceId(MainApplication.getInstance())
        requestBuilder.addHeader(this.deviceID, deviceID)
        param[this.deviceID] = deviceID
        val body = originalRequest.body
        val method = originalRequest.method
        if ("GET" == method) {
            if (body == null) {
                //普通get
                buildNormalRequest(originalRequest, param, requestBuilder)
            }
        } else if ("POST" == method) {
            if (body != null) {
                if (body is FormBody) {
                    //formBody
                    buildPostWithQueryRequest(body, originalRequest, param, requestBuilder)
                } else if (body !is MultipartBody) {
                    // An empty POST body is signed from its query parameters, just like a plain
                    // GET.
                    if (TextUtils.isEmpty(bodyToString(body))) {
                        //post空为普通
                        buildNormalRequest(originalRequest, param, requestBuilder)
                    }
                }
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
