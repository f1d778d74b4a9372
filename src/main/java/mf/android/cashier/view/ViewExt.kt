/*
 * Converts dp to whole pixels by the screen density.
 */
package mf.android.cashier.view

import android.content.Context

/**
 * 尺寸换算
 */
object ViewExt {
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
