/*
 * Holds the short-video SDK setup: initLicense registers the app with AlivcSdkCore, initServer
 * stores the service URL, and the getters return fixed encoding settings for frame rate, GOP,
 * quality, resolution and codec.
 */
package com.fenrovio.libvideosdk

import android.app.Application
import com.aliyun.svideosdk.AlivcSdkCore

/**
 * 阿里短视频 SDK 的授权与编码参数
 */
object VideoSdk {

    /**
     * 短视频服务地址，由 initServer 设置
     */
    var serverUrl: String? = null
        /**
         * Only initServer can change the URL; it stays null until then.
         */
        private set

    /**
     * 向 SDK 注册授权；未授权时录制、裁剪、编辑都不可用
     */
    @JvmStatic
    fun initLicense(application: Application) {
        AlivcSdkCore.register(application)
    }

    @JvmStatic
    fun initServer(url: String, application: Application) {
        serverUrl = url
    }

    /** 帧率 */
    @JvmStatic
    fun getFrameRate(): Int = 30

    /** 关键帧间隔 */
    @JvmStatic
    fun getVideoGop(): Int = 250

    /** 视频质量：高 */
    @JvmStatic
    fun getVideoQuality(): Int = 1

    /** 分辨率：720P */
    @JvmStatic
    fun getAliResolutionConst(): Int = 3

    /** 编码：H264 硬编 */
    @JvmStatic
    fun getVideoCodecs(): Int = 0
}
