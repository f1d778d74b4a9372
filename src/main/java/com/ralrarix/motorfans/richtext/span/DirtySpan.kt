/*
 * Contract for spans that report, against the given text, whether they have been modified.
 */
package com.ralrarix.motorfans.richtext.span

import android.text.Spannable

interface DirtySpan {

    /**
     * Span 对象是否已修改
     */
    fun isDirty(text: Spannable): Boolean
}
