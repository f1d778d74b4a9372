/*
 * Resumes a download by appending an HTTP response body to an existing partial file, using that
 * file's length as the resume offset. onSuccess first checks that a resumed request got a 206
 * Partial Content reply. It then copies the body on an IO worker. Progress, completion and failure
 * reach the abstract callbacks on the main thread.
 */
package com.zenderen.android.download

import com.zenderen.android.http.ApiResponseHandler
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.log.L

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection

import okhttp3.Headers
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * 断点续传下载 文件处理类
 * 将响应内容追加写入已有文件
 */
abstract class ContinueAsyncFileResponseHandler(
    private val continueFile: File, private val downloadUrl: String
) :
    ApiResponseHandler<ResponseBody>() {
    // 已下载的文件长度
    private val hasDownloadLength: Long = continueFile.length()
    /**
     * Starts at the saved length and grows by each chunk read, so progress counts bytes already on
     * disk: 1000 saved plus a 500-byte chunk reports 1500.
     */
    private var loadTotal: Long = continueFile.length()

    override fun onSuccess(code: Int, call: Call<ResponseBody>, headers: Headers, res: ResponseBody?) {

        if (res == null) {
            // A missing body is reported with code -1.
            onFailure(-1, "ResponseBody is null")
        } else if (hasDownloadLength > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
            // A reply other than 206 to a ranged request carries the whole file, and appending it
            // would duplicate the saved bytes.
            res.close()
            // The saved part is dropped, so the next download starts from the beginning.
            continueFile.delete()
            onFailure(code, "Range not honored")
        } else {
            writeOnSubThread(res)
        }

    }

    override fun onFailure(code: Int, call: Call<ResponseBody>, headers: Headers, res: ResponseBody?) {
        onFailure(code, "")
    }

    override fun onFinish(call: Call<ResponseBody>) {

    }

    abstract fun onFailure(code: Int, msg: String)

    abstract fun onSuccess(downloadFile: File)

    abstract fun onProgressChanged(current: Long, total: Long)

    // current 为 -1 时不更新进度
    private fun sendProgress(current: Long, total: Long) {
        if (current != -1L) {
            loadTotal += current
            RxSchedulers.scheduleMainThread {
                // A negative total means the body length is unknown and is passed on as is;
                // otherwise the saved length is added to get the full file size.
                onProgressChanged(loadTotal, if (total < 0) total else total + hasDownloadLength)
            }
        }


    }

    private fun writeOnSubThread(responseBody: ResponseBody) {

        RxSchedulers.scheduleWorkerIo {
            try {
                val `is` = responseBody.byteStream()
                val totalLength = responseBody.contentLength()

                // Opened in append mode, so new bytes follow the saved part.
                val stream = FileOutputStream(continueFile, true)
                BufferedInputStream(`is`).use { bis ->
                    stream.use { fos ->


                        // 写入本地文件
                        val bufferSize = 1024 * 50
                        var readLength: Int = -1
                        val buf = ByteArray(bufferSize)
                        while (bis.read(buf).also { readLength = it } != -1) {
                            fos.write(buf, 0, readLength)
                            fos.flush()
                            sendProgress(readLength.toLong(), totalLength)
                        }

                    }
                }

                // Runs only after both streams have been closed by use.
                RxSchedulers.scheduleMainThread {
                    onSuccess(continueFile)
                }
            } catch (e: Exception) {
                L.e(e)
                // Any read or write exception ends here with code -1, and the partially written
                // file is kept.
                RxSchedulers.scheduleMainThread {
                    onFailure(-1, "写文件失败")
                }
            }
        }

    }
}
