/*
 * Turns a min/max pair into text, choosing the format string by whether both ends are present and
 * whether max is the current year.
 */
package com.ralrarix.halobus.bean.brand

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

class UmPlaceTimeFormatter(format1: String, format2: String, format3: String, format4: String) :
        RangeFormatter(format1, format2, format3, format4), Serializable {
    /**
     * 把嵌套的str格式化为Min-Max
     */
    override fun format(min: Int?, max: Int?): String {
        // Locale.CHINA fixes how the numbers are rendered; if min or max is null, format1 is used.
        return String.format(
                Locale.CHINA,
                if (min == null || max == null) format1 else {
                    // The year is read on every call: if the calendar year is Y, max Y picks
                    // format3 and max Y-1 picks format4.
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    if (max == year) format3 else format4
                },
                min,
                max
        )
    }
}
