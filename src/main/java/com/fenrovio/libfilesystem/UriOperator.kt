/*
 * Creates MediaStore entries for saving files to shared storage, copies stream data into them and
 * reports progress and outcome through listeners. The File overload opens a stream and hands it to
 * the stream overload. That overload checks storage, inserts an entry with getInsertUri, opens the
 * entry's output stream and copies with writeIO, then calls onSuccess or onFailed. FileSystem.init
 * must have run first, since these paths read FileSystem.context.
 */
package com.fenrovio.libfilesystem

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

object UriOperator {

    /**
     * 创建文件资源，返回待写入的Uri
     * @param saveFileName 保存至共享目录的文件名
     * @param fileType 文件类型，见 FileSaveType
     * @return 返回文件资源地址
     */
    fun getInsertUri(saveFileName: String, @FileSaveType fileType: String): Uri? {
        // Only "apk", "jpg", "png" and "mp4" create an entry, and any other type returns null,
        // which write reports as ERROR_UNKNOW_TYPE. Example: ("report", "png") inserts
        // "report.png" as image/png into the Images collection.
        return when (fileType) {
            "apk" -> {
                val resolver = FileSystem.context.contentResolver;
                // MediaStore.Downloads exists only from API 29, so this branch needs that level or
                // above.
                val volumeUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, "$saveFileName.apk")
                    put(MediaStore.Downloads.MIME_TYPE, "application/vnd.android.package-archive")
                }
                // insert returns the new entry's Uri, or null when the provider does not create
                // one.
                resolver.insert(volumeUri, contentValues)
            }

            "jpg",
            "png" -> {
                val resolver = FileSystem.context.contentResolver
                val volumeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val contentValues = ContentValues().apply {
                    put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        "$saveFileName." + if (fileType == "jpg") "jpg" else "png"
                    )
                    put(
                        MediaStore.Images.Media.MIME_TYPE,
                        if (fileType == "jpg") "image/jpeg" else "image/png"
                    )
                }
                resolver.insert(volumeUri, contentValues)
            }

            "mp4" -> {
                val resolver = FileSystem.context.contentResolver
                val volumeUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, "$saveFileName.mp4")
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                }
                resolver.insert(volumeUri, contentValues)
            }

            else -> {
                null
            }
        }
    }

    /**
     * 通过相互传递流的方式，来实现文件写入
     * @param bufferedInputStream 已在当前环境中存在的文件资源
     * @param outputStream 目标存储目录（文件）的流，由Uri转换得到
     */
    private fun writeIO(
        bufferedInputStream: BufferedInputStream,
        outputStream: OutputStream,
        listener: IOListener? = null
    ): Boolean {
        // use closes both streams when the copy ends or throws, so neither stream can be reused
        // afterwards.
        return try {
            (bufferedInputStream).use { input ->
                (outputStream).use { output ->
                    val buffer = ByteArray(1024)
                    var length = -1
                    // also stores the read count in length before the comparison, and -1 marks the
                    // end of the stream.
                    while (input.read(buffer).also {
                            length = it
                        } != -1) {
                        output.write(buffer, 0, length)
                        output.flush()
                        // Example: a 2500-byte input is read as 1024, 1024 and 452 bytes, and the
                        // listener gets each chunk length, not a running total.
                        listener?.operator(length.toLong())
                    }
                }
            }
            true
        } catch (e: Throwable) {
            // Any Throwable from reading, writing or the listener becomes false, so the caller
            // cannot tell which step failed.
            false
        }
    }

    /**
     * 写入文件资源
     * @param bufferedInputStream -> 待拷贝到 -> 新资源输出流
     * @param saveFileName 保存至共享目录的文件名
     * @param fileType 文件类型，见 FileSaveType
     * @param listener 写入文件接口回调
     */
    @Throws(IOException::class)
    fun write(
        bufferedInputStream: BufferedInputStream,
        saveFileName: String,
        @FileSaveType fileType: String,
        listener: WriteListener<Uri>?
    ) {
        // The checks run in this order, so a missing mount is reported before an unknown type, and
        // an unknown type before a null output stream.
        if (FileSystem.isExternalStorageWritable()) {
            val insertUri = getInsertUri(saveFileName, fileType)
            if (insertUri != null) {
                val outputStream = FileSystem.context.contentResolver.openOutputStream(insertUri)
                if (outputStream != null) {
                    // The adapter passes each chunk length on to the caller's onWriting.
                    val complete = writeIO(
                        bufferedInputStream,
                        outputStream,
                        object : IOListener {
                            override fun operator(length: Long) {
                                listener?.onWriting(length)
                            }
                        }
                    )
                    if (complete) {
                        listener?.onSuccess(data = insertUri)
                    } else {
                        listener?.onFailed(ERROR_IO_EXCEPTION, "写入出现异常！")
                    }
                } else {
                    listener?.onFailed(ERROR_OUTPUT_NULL, "无法打开输出流！")
                }
            } else {
                listener?.onFailed(ERROR_UNKNOW_TYPE, "未知的文件类型！")
            }
        } else {
            listener?.onFailed(ERROR_NO_SDCARD, "没有外部存储！")
        }
    }

    /**
     * 拷贝文件资源
     * @param file 已在当前环境中存在的文件
     * @param saveFileName 保存至共享目录的文件名
     * @param fileType 文件类型，见 FileSaveType
     * @param listener 写入文件接口回调
     */
    @Throws(IOException::class)
    fun write(
        file: File,
        saveFileName: String,
        @FileSaveType fileType: String,
        listener: WriteListener<Uri>?
    ) {
        // The stream is opened before delegating, so a missing file makes file.inputStream() throw
        // before any listener call.
        val inputStream = file.inputStream()
        val bufferedInputStream = inputStream.buffered()
        try {
            write(
                bufferedInputStream,
                saveFileName,
                fileType,
                object : WriteListener<Uri> {
                    // Closes the raw stream on every outcome, including failures where writeIO
                    // never ran and so never closed it, such as an unknown type.
                    private fun close() {
                        // A close error is ignored so that the caller's listener is still
                        // notified.
                        try {
                            inputStream.close()
                        } catch (e: IOException) {

                        }
                    }

                    override fun onWriting(length: Long) {
                        listener?.onWriting(length)
                    }

                    @Throws(IOException::class)
                    override fun onFailed(code: Int, msg: String) {
                        close()
                        listener?.onFailed(code, msg)
                    }

                    @Throws(IOException::class)
                    override fun onSuccess(data: Uri) {
                        close()
                        listener?.onSuccess(data)
                    }
                }
            )
        } catch (e: Throwable) {
            // An exception escaping write, for example from openOutputStream or the caller's
            // listener, closes the input and is rethrown unchanged.
            try {
                inputStream.close()
            } catch (ignored: IOException) {
            }
            throw e
        }
    }

    /**
     * 根据包名获取适配当前系统版本的Uri地址
     * @param applicationId 当前应用的包名 -> 亦是Provider的Name
     */
    fun getFileUri(file: File, applicationId: String): Uri {
        // Above API 23 the content Uri comes from FileProvider under the authority applicationId +
        // ".fileProvider", for example "com.example.app.fileProvider", which must match a declared
        // provider's authority. Older versions get a plain file Uri.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 通过FileProvider创建一个content类型的Uri
            FileProvider.getUriForFile(
                FileSystem.context,
                applicationId + ".fileProvider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }
}
