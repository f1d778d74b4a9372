/*
 * Formats strings for price display. It drops a zero fraction, prefixes a yen sign drawn at a
 * smaller size, or strikes text through.
 */
package ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan

fun String.decimalStr(default: String = ""): String {
    if (this.isEmpty()) {
        return default
    }
    var result = this
    try {
        // For "3.0" the difference is 0.0, so the result is "3". For "3.50" the original text is
        // kept.
        if (this.toDouble() - this.toDouble().toInt() == 0.0) {
            result = this.toDouble().toInt().toString()
        }
    } catch (e: Exception) {
        result = this
    }
    return result
}

fun String.decimalStrWithSymbol(default: String = ""): CharSequence {
    if (this.isEmpty()) {
        return default
    }
    var money = "¥" + this.decimalStr(this)
    val str = SpannableString(money)
    // The span covers only index 0, the yen sign, which is drawn at 80% size.
    str.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return str
}

fun String?.strikethrough(default: String = ""): CharSequence {
    // Null or blank input returns the plain default.
    if (this.isNullOrBlank()) {
        return default
    }

    val str: SpannableString = SpannableString(this)
    str.setSpan(StrikethroughSpan(), 0, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    return str
}
