/*
 * Preparing a crop runs in two stages: cache resolves the source to a readable file path on the IO
 * dispatcher, then, back on the main thread, the crop page is started for result with that path
 * and the duration limit. Content uris are copied into the app's cache dir first, while plain
 * paths are used as they are. The listener gets onStart at once, then either onError or
 * jumpActivity once the crop page has been launched.
 */
package com.fenrovio.libvideosdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.aliyun.svideo.crop.AlivcCropActivity
import com.fenrovio.libfilesystem.FileOperator
import com.fenrovio.libfilesystem.FileSystem
import com.fenrovio.libfilesystem.WriteListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 裁剪视频前的准备：内容 uri 先缓存为应用私有文件，再打开阿里短视频裁剪页，结果以 requestCode 返回
 */
class VideoCropPrepare {

    interface CropPrepareListener {
        fun onStart()

        fun onError(errorMessage: String)

        fun jumpActivity()
    }

    fun cacheToAppPathAndCrop(activity: Activity, maxDuration: Long, videoPath: String, requestCode: Int, listener: CropPrepareListener) {
        listener.onStart()
        // MainScope runs on the main dispatcher, so the listener calls and startActivityForResult
        // after withContext happen on the UI thread.
        MainScope().launch {
            val path = withContext(Dispatchers.IO) { cache(activity, videoPath) }
            if (path == null) {
                listener.onError("视频缓存失败")
            } else {
                activity.startActivityForResult(
                    Intent(activity, AlivcCropActivity::class.java)
                        .putExtra("video_path", path)
                        .putExtra("max_duration", maxDuration), requestCode
                )
                listener.jumpActivity()
            }
        }
    }

    private fun cache(activity: Activity, videoPath: String): String? {
        if (!FileSystem.isUriPath(videoPath)) {
            // A plain path is accepted only if the file exists; otherwise null leads to onError.
            return videoPath.takeIf { File(it).exists() }
        }
        // The millisecond timestamp gives each copy its own name, crop_<millis>.mp4.
        val target = File(activity.cacheDir, "crop_${System.currentTimeMillis()}.mp4").absolutePath
        var result: String? = null
        try {
            FileOperator.writePrivateFileFromUri(activity, Uri.parse(videoPath), target, object : WriteListener<File> {
                override fun onWriting(length: Long) {}

                override fun onFailed(code: Int, msg: String) {}

                override fun onSuccess(data: File) {
                    result = data.absolutePath
                }
            })
        } catch (e: Exception) {
            // Any exception during the copy is treated the same as a failed copy.
            return null
        }
        // result holds only what onSuccess set before writePrivateFileFromUri returned; if
        // onFailed ran or no callback came by then, it stays null and the caller reports the cache
        // failure.
        return result
    }
}
