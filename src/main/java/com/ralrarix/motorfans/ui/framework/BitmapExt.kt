/*
 * Reads a width and height encoded at the end of an image URL, then shrinks such a size so that,
 * at four bytes per pixel, it stays under MAX_BITMAP_SIZE_SAFE.
 */
package com.ralrarix.motorfans.ui.framework

import android.util.Log
import android.util.Pair
import java.util.regex.Pattern
import kotlin.math.sqrt

/**
 * Describe:
 * Bitmap的尺寸计算相关类
 */

// Bitmap最大尺寸: 100MiB（104857600）
const val MAX_BITMAP_SIZE = 100 * 1024 * 1024

// 安全的Bitmap尺寸:25MiB（26214400）
const val MAX_BITMAP_SIZE_SAFE = 25 * 1024 * 1024

/**
 * Needs a literal '?' followed by _width_height, as in 'a.jpg?_640_480'. groupCount() is 4, so
 * groups 3 and 4 give 640 and 480.
 */
private val pattern = Pattern.compile("(.*)(\\?)_(\\d+)_(\\d+)")

/**
 * 解析URL获取Bitmap的原始分辨率
 * @return 正常情况-分辨率，否则null
 */
fun parseResolutionFromImageUrl(url: String?,
                                defaultIfNotParsed: Boolean = false): Pair<Int, Int>? {

    if (url == null || url.isBlank()) {
        return null
    }

    try {
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            val size = matcher.groupCount()
            val width: Int = matcher.group(size - 1)?.toIntOrNull() ?: 0
            val height: Int = matcher.group(size)?.toIntOrNull() ?: 0
            // If either side is zero or unparsable, the result is null, or 1280x1280 when
            // defaultIfNotParsed is set.
            if (width > 0 && height > 0) {
                return Pair(width, height)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    if (defaultIfNotParsed) return Pair(1280, 1280)

    return null
}

/**
 * 如果Bitmap分辨率的尺寸超过限制值，进行降采样
 */
fun Pair<Int, Int>.downSampleIfTooLarge(): Pair<Int, Int> {
    val sat = first * second * 4
    Log.d("xxxx", "find wanted bitmap size: $sat , $this, large than safe:${sat > MAX_BITMAP_SIZE_SAFE},large than 100MB:${sat > MAX_BITMAP_SIZE}")
    // For example, 4000x4000 gives 64,000,000 bytes, and sqrt(64,000,000 / 26,214,400) = 1.5625,
    // so both sides become 2560, which lands exactly on the safe limit.
    if (sat >= MAX_BITMAP_SIZE_SAFE) {
        // 按比例缩放宽高，使缩放后的尺寸不超过安全尺寸
        val nsat = sqrt(sat / (MAX_BITMAP_SIZE_SAFE * 1.0))
        return Pair((first / nsat).toInt(), (second / nsat).toInt())
    } else {
        return this
    }
}
