/*
 * Saves a downloaded response body as a public file and reports progress, failure and the saved
 * Uri to a subclass. The retrofit success callback passes a non-empty body to write, which runs
 * inside scheduleWorkerIo. Each writer-listener result is posted back through scheduleMainThread.
 * Subclasses implement onSuccess(Uri) and may override downloadProgress and onFail.
 */
package com.fenrovio.base.download

import android.net.Uri
import android.os.Build
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.util.ApplicationContext
import com.zenderen.android.util.CommonUtil
import com.fenrovio.libfilesystem.FileOperator
import com.fenrovio.libfilesystem.FileSaveType
import com.fenrovio.libfilesystem.UriOperator
import com.fenrovio.libfilesystem.WriteListener
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

abstract class AsyncDownloadCallback(private val downloadUrl: String,
                                     @param:FileSaveType private val saveType: String
) : BaseDownloadCallback<ResponseBody>() {

    /**
     * Timestamp taken on first access, so every write from one instance reuses the same file name.
     */
    private val saveFileName by lazy { System.currentTimeMillis().toString() }

    private fun write(responseBody: ResponseBody) {
        RxSchedulers.scheduleWorkerIo {
            val inStream = responseBody.byteStream()
            // OkHttp returns -1 when the length is unknown, so downloadProgress can then get a
            // negative total.
            val uppedLength = responseBody.contentLength()
            // Above P means API 29 or later, where UriOperator saves and returns a Uri; older
            // levels save through FileOperator and get a File.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                 UriOperator.write(inStream.buffered(),saveFileName, saveType, object : WriteListener<Uri> {
                    // Running sum of chunk lengths; chunks of 4096 and 1000 report current 4096,
                    // then 5096.
                    private var localLength : Long = 0
                    override fun onWriting(length : Long) {
                        localLength += length
                        RxSchedulers.scheduleMainThread { downloadProgress(current = localLength, total = uppedLength) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // Closes the source stream before reporting; the call is null because
                        // write has no call to pass.
                        inStream.close()
                        RxSchedulers.scheduleMainThread { onFail(null, DownloadException(code, msg)) }
                    }

                    override fun onSuccess(data: Uri) {
                        inStream.close()
                        RxSchedulers.scheduleMainThread { this@AsyncDownloadCallback.onSuccess(data) }
                    }
                 })
            } else {
                FileOperator.writePublic(inStream.buffered(),saveFileName, saveType, object : WriteListener<File> {
                    private var localLength : Long = 0
                    override fun onWriting(length : Long) {
                        localLength += length
                        RxSchedulers.scheduleMainThread { downloadProgress(current = localLength, total = uppedLength) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        inStream.close()
                        RxSchedulers.scheduleMainThread { onFail(null, DownloadException(code, msg)) }
                    }

                    override fun onSuccess(data: File) {
                        inStream.close()
                        RxSchedulers.scheduleMainThread {
                            // Only these four types trigger a media scan, and only on this pre-29
                            // path; the scan is skipped when no application context is available.
                            if (saveType == "mp4" ||
                                saveType == "jpg"  ||
                                saveType == "png"  ||
                                saveType == "gif"   ) ApplicationContext.getApplicationContext()?.let { CommonUtil.mediaScan(it, data) }
                            this@AsyncDownloadCallback.onSuccess(Uri.fromFile(data))
                        }
                    }

                })
            }
        }
    }

    /**
     * No-op by default; invoked through scheduleMainThread after each written chunk.
     */
    open fun downloadProgress(current: Long, total: Long) {}

    abstract fun onSuccess(uri: Uri)

    override fun onFail(call: Call<ResponseBody>?, exception: DownloadException) {}

    /**
     * Final, so subclasses get results only through onSuccess(Uri); a null body becomes an
     * ERROR_EMPTY_BODY failure instead of a write.
     */
    final override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val responseBody = response.body()
        responseBody?.apply {
            write(this)
        } ?: kotlin.run {
            onFail(call, DownloadException(DownloadException.ERROR_EMPTY_BODY, "返回空数据！"))
        }
    }
}
