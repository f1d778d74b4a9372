/*
 * Helps the delete key remove a DataBindingSpan as one unit by first selecting it whole.
 */
package com.ralrarix.motorfans.richtext

import android.text.Selection
import android.text.Spannable
import com.ralrarix.motorfans.richtext.span.DataBindingSpan

object KeyCodeDeleteHelper {

    /**
     * @param text 当前编辑框 text
     * @return 当前为 [KeyEvent.KEYCODE_DEL] Up 通知时，若编辑框需删除该 Span 对象，返回 true，否则 false
     */
    fun onDelDown(text: Spannable): Boolean {
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        var isEqual = false
        // A span qualifies only when it ends exactly at the selection start, for example with the
        // cursor right after it.
        text.getSpans<DataBindingSpan>(start, end, DataBindingSpan::class.java)
            .firstOrNull { text.getSpanEnd(it) == start }
            ?.let {
                // Returns true only for a bare cursor. An existing selection is still widened to
                // the span, but false is returned.
                isEqual = start == end
                Selection.setSelection(
                    text,
                    text.getSpanStart(it),
                    text.getSpanEnd(it)
                )
            }
        return isEqual
    }
}
