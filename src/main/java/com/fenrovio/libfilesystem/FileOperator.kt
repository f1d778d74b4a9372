/*
 * Copies byte streams into files, either in a public directory chosen by file type or at a given
 * private path. Progress and outcome are reported through a WriteListener. getInsertFile resolves
 * the public target and makes sure its directory exists. write runs the copy loop and closes both
 * streams. writePublic and writePrivateFileFromUri open the streams, forward each chunk's byte
 * count to onWriting, and finish with onSuccess or onFailed using an ErrorCode value.
 */
package com.fenrovio.libfilesystem

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileOperator {
    /**
     * Returns null when storage is not writable, when the type is not one of the five constants,
     * or when the directory cannot be created. For example, ("photo", SAVE_PNG) resolves to
     * photo.png under DCIM.
     */
    fun getInsertFile(saveFileName: String, @FileSaveType fileType: String): File? {
        val isSDCardAvailable: Boolean = FileSystem.isExternalStorageWritable()
        if (!isSDCardAvailable) return null
        val file: File? = when (fileType) {
            SAVE_PNG -> {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "$saveFileName.$SAVE_PNG")
            }
            SAVE_JPG -> {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "$saveFileName.$SAVE_JPG")
            }
            SAVE_GIF -> {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$saveFileName.$SAVE_GIF")
            }
            SAVE_MP4 -> {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "$saveFileName.$SAVE_MP4")
            }
            SAVE_APK -> {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "$saveFileName.$SAVE_APK")
            }
            else -> null
        }
        // The mkdirs result is ignored; the later exists check decides, so a directory that
        // already exists still succeeds.
        file?.parentFile?.let {
            it.mkdirs()
            if (!it.exists()) return null
            return file
        } ?: return null
    }

    /**
     * Returns true only if the whole copy finishes; any Throwable, including a failure while
     * closing, gives false.
     */
    private fun write(
        bufferedInputStream: BufferedInputStream,
        fileOutputStream: FileOutputStream,
        listener: IOListener? = null
    ) = try {
        // Both use blocks close their streams whether the copy succeeds or throws.
        bufferedInputStream.use {
            fileOutputStream.use {
                val buffer = ByteArray(1024)
                var length: Int
                // Each read fills at most 1024 bytes and returns -1 at end of stream. The listener
                // gets each chunk's length, not a running total.
                while (bufferedInputStream.read(buffer).also { length = it } != -1) {
                    fileOutputStream.write(buffer, 0, length)
                    // Flushes after every chunk, so bytes reach the file as progress is reported.
                    fileOutputStream.flush()
                    listener?.operator(length.toLong())
                }
            }
        }
        true
    } catch (e: Throwable) {
        false
    }

    @Throws(IOException::class)
    fun writePublic(
        bufferedInputStream: BufferedInputStream,
        saveFileName: String,
        @FileSaveType fileType: String,
        listener: WriteListener<File>?
    ) {
        val isSDCardAvailable: Boolean = FileSystem.isExternalStorageWritable()
        if (!isSDCardAvailable) {
            listener?.onFailed(ERROR_NO_SDCARD, "没有外部存储！")
            return
        }
        // getInsertFile checks storage again, and a null result is reported as
        // ERROR_CREATE_FAILED.
        val insertFile: File = getInsertFile(saveFileName, fileType) ?: kotlin.run {
            listener?.onFailed(ERROR_CREATE_FAILED, "无法创建文件！")
            return
        }
        // Opens in overwrite mode, replacing any existing file. If opening fails, the IOException
        // reaches the caller rather than the listener.
        val fileOutputStream = FileOutputStream(insertFile, false)
        when (write(
            bufferedInputStream, fileOutputStream, object : IOListener {
                override fun operator(length: Long) {
                    listener?.onWriting(length)
                }
            }
        )) {
            true -> listener?.onSuccess(insertFile)
            false -> listener?.onFailed(ERROR_IO_EXCEPTION, "写入File出现问题！")
        }
    }

    @Throws(IOException::class)
    fun writePrivateFileFromUri(
        context: Context,
        uri: Uri,
        filePath: String,
        listener: WriteListener<File>?
    ) {
        // openInputStream can return null for some providers, and that case is reported as an
        // error.
        val input = context.contentResolver.openInputStream(uri)
        if (input == null) {
            listener?.onFailed(ERROR_IO_EXCEPTION, "无法打开源文件！")
            return
        }
        val saveFile = File(filePath)
        // If the output cannot be opened, the input is closed before the exception is rethrown to
        // the caller.
        val output = try {
            FileOutputStream(saveFile)
        } catch (e: Throwable) {
            input.close()
            throw e
        }
        val result = write(
            BufferedInputStream(input), output, object : IOListener {
                override fun operator(length: Long) {
                    listener?.onWriting(length)
                }
            }
        )
        when (result) {
            true -> listener?.onSuccess(saveFile)
            false -> listener?.onFailed(ERROR_IO_EXCEPTION, "写入File出现问题！")
        }
    }
}
