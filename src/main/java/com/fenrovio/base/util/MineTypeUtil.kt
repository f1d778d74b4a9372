/*
 * Maps a file extension to a MIME type by suffix, so "min.js" and "js" both match; null, blank or
 * unknown input gives "".
 */
package com.fenrovio.base.util

object MineTypeUtil {
    fun fromFileExtension(ext: String?): String = when {
        ext.isNullOrBlank() -> ""
        ext.endsWith("css") -> "text/css"
        ext.endsWith("js") -> "application/javascript"
        ext.endsWith("png") -> "image/png"
        ext.endsWith("jpg") -> "image/jpeg"
        ext.endsWith("gif") -> "image/gif"
        else -> ""
    }
}
