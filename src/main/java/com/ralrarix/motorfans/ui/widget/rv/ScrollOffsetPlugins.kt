/*
 * Runs threshold callbacks as a RecyclerView scrolls along one axis. Building an instance through
 * with() attaches a scroll listener at once, and each onScrolled event reads the total scroll
 * offset and hands it to four maps keyed by threshold. Because the maps are keyed by threshold,
 * only one callback is kept per threshold, and registering again replaces it. Plain less-than and
 * greater-than callbacks run on every scroll event while the offset stays beyond their threshold,
 * whereas the cross listeners remember the previous offset and fire only when a threshold is
 * passed.
 */
package com.ralrarix.motorfans.ui.widget.rv

import androidx.recyclerview.widget.RecyclerView
import com.zenderen.android.log.L

/**
 * 在 scroll 的时候执行的插件
 */
class ScrollOffsetPlugins private constructor(val recyclerView: RecyclerView, orientation: Int) {

    private val greaterThans: MutableMap<Int, (RecyclerView, Int) -> Unit> = HashMap()
    private val lessThans: MutableMap<Int, (RecyclerView, Int) -> Unit> = HashMap()
    private val greaterThansOnCross: MutableMap<Int, OnGreaterCrossListener> = hashMapOf()
    private val lessThansOnCross: MutableMap<Int, OnLessCrossListener> = hashMapOf()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = if (orientation == RecyclerView.HORIZONTAL) {
                    recyclerView.computeHorizontalScrollOffset()
                } else {
                    recyclerView.computeVerticalScrollOffset()
                }
                // The offset must be strictly below the key: with threshold 100, offsets 40 and 99
                // both call back, but 100 does not. filter copies the entries, so the lookup by
                // key runs over a snapshot. Failures in these callbacks are logged, while those of
                // the other three maps are caught without logging.
                lessThans.filter { it.key > offset }.forEach { (t, _) ->
                    try {
                        lessThans[t]?.invoke(recyclerView, offset)
                    } catch (e: Exception) {
                        L.e("$recyclerView less than offset callback for $t failed: $e")
                    }
                }
                greaterThans.filter { it.key < offset }.forEach { (t, _) ->
                    try {
                        greaterThans[t]?.invoke(recyclerView, offset)
                    } catch (e: Exception) {
                    }
                }

                // Every cross listener receives every offset, because each must record it as its
                // last offset even when it does not fire.
                greaterThansOnCross.forEach { (_, u) ->
                    try {
                        u.invoke(recyclerView, offset)
                    } catch (e: Exception) {
                    }
                }
                lessThansOnCross.forEach { (_, u) ->
                    try {
                        u.invoke(recyclerView, offset)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * 当scroll offset大于某个值的时候返回
     */
    fun whenGreaterThan(threshold: Int, callback: (RecyclerView, Int) -> Unit) {
        if (greaterThans[threshold] != null) {
            L.e("$recyclerView has a greater than offset callback for $threshold, just override it")
        }
        greaterThans[threshold] = callback
    }

    /**
     * 当scroll offset大于某个值的第一次时候回调
     */
    fun whenGreaterThanOnCross(threshold: Int,callback: (RecyclerView, Int) -> Unit) {
        if (greaterThansOnCross[threshold] != null) {
            L.e("$recyclerView has a greater than offset callback for $threshold, just override it")
        }
        greaterThansOnCross[threshold] = OnGreaterCrossListener(threshold, callback)
    }

    /**
     * 当scroll offset小于某个值的第一次时候回调
     */
    fun whenLessThanOnCross(threshold: Int,callback: (RecyclerView, Int) -> Unit){
        if (lessThansOnCross[threshold] != null) {
            L.e("$recyclerView has a greater than offset callback for $threshold, just override it")
        }
        lessThansOnCross[threshold] = OnLessCrossListener(threshold, callback)
    }

    /**
     * 当scroll offset小于某个值的时候返回
     */
    fun whenLessThan(threshold: Int, callback: (RecyclerView, Int) -> Unit) {
        if (lessThans[threshold] != null) {
            L.e("$recyclerView has a less than offset callback for $threshold, just override it")
        }
        lessThans[threshold] = callback
    }

    companion object {
        fun with(recyclerView: RecyclerView, orientation: Int): ScrollOffsetPlugins {
            return ScrollOffsetPlugins(recyclerView, orientation)
        }
    }

    private class OnGreaterCrossListener(val threshold: Int,
                                         val callback: (RecyclerView, Int) -> Unit)
        : Function2<RecyclerView, Int, Unit> {

        /**
         * Starts at -1, which is below any non-negative threshold, so the first event past the
         * threshold fires even with no earlier event.
         */
        private var lastOffset: Int = -1

        override fun invoke(p1: RecyclerView, offset: Int) {
            // With threshold 100 and offsets 50, 150, 200, 80, 120, this fires at 150 and again at
            // 120, but not at 200.
            if (lastOffset <= threshold && threshold < offset) {
                callback(p1, offset)
            }
            this.lastOffset = offset
        }
    }

    private class OnLessCrossListener(val threshold: Int, val callback: (RecyclerView, Int) -> Unit) : Function2<RecyclerView, Int, Unit> {
        private var lastOffset: Int = -1
        override fun invoke(p1: RecyclerView, offset: Int) {
            // The first event only records an offset, so a list that starts below the threshold
            // does not fire.
            if (lastOffset > -1) {
                // With threshold 100 and offsets 150 then 100, this fires, because 100 counts as
                // reached; a following 90 does not fire again.
                if (offset <= threshold && threshold < lastOffset) {
                    callback(p1, offset)
                }
            }
            this.lastOffset = offset
        }

    }
}
