/*
 * Adds a fixed set of client-identifying headers to every outgoing OkHttp request and passes the
 * rebuilt request down the chain. The values come from the build channel, the app version, the
 * device manufacturer and model, the push client channel and the SDK level. Each value is read
 * again on every call through the shared MainApplication instance.
 */
package com.ralrarix.halobus.common.http.intercept

import android.os.Build
import com.zenderen.android.util.CommonUtil
import com.zenderen.android.util.DeviceUtil
import com.fenrovio.motorpush.MotorPushClient
import com.ralrarix.halobus.MainApplication
import com.meituan.android.walle.WalleChannelReader
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *@Description: 通用请求头配置
 *
 */
class CommonHeaderInterceptor : Interceptor {
    companion object {
        /**
         * Constant joined into the channel header, unlike bundleId, which sends the runtime
         * packageName.
         */
        const val PACKAGE_NAME = "com.ralrarix.halobus"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        //生产策略
        val strategy: String =
            WalleChannelReader.getChannel(MainApplication.getInstance(), "local") + "%2B" + PACKAGE_NAME + "iness"
        val version = CommonUtil.getVersion(MainApplication.getInstance())
        // addHeader appends rather than replaces, so a request that already has one of these names
        // is sent with both values.
        val builder: Request.Builder = originalRequest.newBuilder()
            .addHeader("platform", "1")
            .addHeader("os", DeviceUtil.getDeviceManufacturer() + ":" + URLEncoder.encode(
                Build.MODEL,
                "UTF-8"
            ))
            .addHeader("mfgr", MotorPushClient.channel)
            .addHeader("channel", strategy)
            .addHeader("osversion", Build.VERSION.SDK_INT.toString())
        builder.addHeader("version", version)
        builder.addHeader("bundleId", MainApplication.getInstance().packageName)
        // Only the rebuilt copy is sent on; the incoming request object is left unchanged.
        return chain.proceed(builder.build())
    }
}
