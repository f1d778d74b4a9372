/*
 * baseFilter builds an InputFilter that copies the incoming text char by char, skipping each
 * UTF-16 surrogate half and both line-break chars, so emoji outside the basic plane and newlines
 * never enter the field.
 */
package com.fenrovio.base.ui

import android.text.InputFilter
import android.util.Log

/**
 * 输入框的基础过滤：去掉表情符号与换行
 */
object Helper {
    @JvmStatic
    fun baseFilter(name: String): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val c = source[i]
            if (Character.isSurrogate(c) || c == '\n' || c == '\r') {
                // name only labels the log line.
                Log.d("Helper", "$name: dropped $c")
            } else {
                kept.append(c)
            }
            i++
        }
        // Returning null keeps the input unchanged; typing "a\nb" gives end - start = 3 but kept
        // "ab", so "ab" replaces it.
        if (kept.length == end - start) null else kept
    }
}
