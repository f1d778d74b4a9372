/*
 * Hides the soft keyboard when a touch lands outside the focused EditText, unless it lands inside
 * a view marked to be skipped. findSkips walks a view tree once and collects every view whose
 * skip_input_hide tag equals the string "true". A caller then passes that list, each touch event
 * and the current focus to hideIfNecessary. It returns early if any skip view contains the touch,
 * and otherwise hides input through the InputMethodManager. Exceptions are logged and swallowed,
 * so touch handling never fails.
 */
package com.fenrovio.base.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.zenderen.android.R
import com.zenderen.android.log.L

object SoftInputPlugin {
    fun findSkips(view: ViewGroup, holder: MutableList<View>) {
        // A tagged ViewGroup is collected whole, and its children are not searched further.
        if (isEscape(view)) {
            holder.add(view)
            return
        }
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // Child groups recurse, and the recursive call checks the group's own tag first.
            if (child is ViewGroup) {
                findSkips(child, holder)
                continue
            }
            if (isEscape(child)) {
                holder.add(child)
                continue
            }
        }
    }

    private fun isEscape(view: View): Boolean {
        return try {
            view.getTag(R.id.skip_input_hide) == "true"
        } catch (e: Exception) {
            L.e(e)
            false
        }
    }

    fun hideIfNecessary(ev: MotionEvent?, currentFocus: View?, skips: List<View>? = null) {
        try {
            skips?.forEach { skip ->
                if (isViewTouched(skip, ev)) return
            }
            if (shouldHideInput(currentFocus, ev)) {
                // 隐藏键盘
                hideSoftInput(currentFocus)
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    private fun isViewTouched(view: View?, event: MotionEvent?): Boolean {
        if (view != null && event != null) {
            val leftTop = intArrayOf(0, 0)
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            // Bounds are strict: for a view at left 100 with width 200, only rawX values from 101
            // to 299 count, and a touch at exactly 100 is outside.
            return event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom
        } else {
            return false
        }
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private fun shouldHideInput(v: View?, event: MotionEvent?): Boolean {
        // A null event makes isViewTouched false, so a focused EditText with no event still hides
        // the keyboard.
        if (v != null && v is EditText) {
            return !isViewTouched(v, event)
        } else {
            return false
        }
    }


    fun hideSoftInput(v: View?) {
        if (v == null) return
        try {
            val imm =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Hides only when the input method is active, using the application window token and
            // no flags; any exception is dropped silently.
            if (imm?.isActive == true) {
                imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    fun showSoftInput(v: View) {
        val imm =
            v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_FORCED requests the keyboard even when the system would not show it implicitly.
        imm?.showSoftInput(v, InputMethodManager.SHOW_FORCED)
    }
}
