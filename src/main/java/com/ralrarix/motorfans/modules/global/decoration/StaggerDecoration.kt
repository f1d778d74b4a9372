/*
 * Gives staggered-grid items one of two fixed offset rects, chosen by span parity, unless the
 * ignore rule skips the position.
 */
package com.ralrarix.motorfans.modules.global.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggerDecoration @JvmOverloads constructor(
    private val rectLeft: Rect, private val rectRight: Rect,
    private val ignore: StaggerDecorationIgnore
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Ignored positions, and views whose params are not staggered-grid params, keep the zero
        // offsets set by super.
        if (ignore.ignore(position)) {
            return
        }

        (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            // Even span indexes take rectLeft and odd ones take rectRight; with three spans, spans
            // 0 and 2 both get rectLeft.
            val rect = if (it.spanIndex % 2 == 0) rectLeft else rectRight
            outRect.left = rect.left
            outRect.top = rect.top
            outRect.right = rect.right
            outRect.bottom = rect.bottom
        }

    }

}
