/*
 * Adds a scroll listener to a staggered grid. When scrolling stops and position 1 is the first
 * fully visible item in either of the first two spans, the listener reassigns spans.
 */
package ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.handleStaggeredGridTopShake() {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ((recyclerView.layoutManager) as? StaggeredGridLayoutManager)?.let {
                    // Returns one position per span, and indexes 0 and 1 read the first two spans.
                    val lastPosition = it.findFirstCompletelyVisibleItemPositions(null)
                    if (lastPosition[0] == 1 || lastPosition[1] == 1) {
                        it.invalidateSpanAssignments()
                    }
                }
            }
        }
    })
}
