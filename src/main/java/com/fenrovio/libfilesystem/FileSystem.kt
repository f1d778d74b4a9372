/*
 * Keeps the application Context passed to init, which must run before any use of context, and
 * sorts paths into network URLs, other URIs or plain files to check whether their target exists.
 */
package com.fenrovio.libfilesystem

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Environment
import java.io.File

object FileSystem {

    internal lateinit var context: Context

    fun init(context: Context) {
        FileSystem.context = context.applicationContext
    }

    fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    @JvmStatic
    fun isUriPath(path: String): Boolean {
        return !isNetUrl(path) && path.contains("://")
    }

    @JvmStatic
    fun isNetUrl(path: String): Boolean {
        return path.startsWith("http")
    }

    @JvmStatic
    fun isFileOrUriExists(path: String): Boolean {
        if (isUriPath(path)) {
            return try {
                val filePathUri = Uri.parse(path)
                val assetFileDescriptor: AssetFileDescriptor =
                    context.contentResolver.openAssetFileDescriptor(filePathUri, "r")
                        ?: return false
                // Opening the descriptor is the existence test; use closes it at once, and a null
                // descriptor or any exception gives false.
                assetFileDescriptor.use { }
                true
            } catch (e: Exception) {
                false
            }
        } else {
            return File(path).exists()
        }
    }
}
