/*
 * Enqueues a download only for URLs starting with "http", which includes https; others fail at
 * once with ERROR_INVALID_URL and a null call.
 */
package com.fenrovio.base.download

import com.zenderen.android.http.api.DownloadApi

object DownloadUtil {
    fun download(downloadUrl: String, listener: AsyncDownloadCallback) {
        if (!downloadUrl.startsWith("http")) {
            listener.onFail(null, DownloadException(DownloadException.ERROR_INVALID_URL, "无效的URL！"))
        } else {
            val call = DownloadApi.ApiManager.getApi().downloadFile(downloadUrl)
            call.enqueue(listener)
        }
    }
}
