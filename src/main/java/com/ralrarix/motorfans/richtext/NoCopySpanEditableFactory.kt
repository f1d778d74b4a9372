/*
 * Editable factory that attaches the given NoCopySpan objects to each new Editable, covering its
 * whole text.
 */
package com.ralrarix.motorfans.richtext

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spanned
import android.text.SpannableStringBuilder

class NoCopySpanEditableFactory(vararg spans: NoCopySpan) : Editable.Factory() {
    private val spans = spans
    override fun newEditable(source: CharSequence): Editable {
        val spannableStringBuilder = SpannableStringBuilder.valueOf(source)
        for (span in spans) {
            // Inclusive flags on both ends keep text typed at either edge inside the span, so a
            // 0..5 range grows to 0..6 after one character is inserted.
            spannableStringBuilder.setSpan(
                span,
                0,
                source.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableStringBuilder
    }
}
