/*
 * Hands out single-bit masks and records which are set in one Long, each method locking on this
 * instance.
 */
package osp.leobert.android.state

class State(val bit: Int) {
    private var currentState: Long = 0
    private var stateBit: Long = 1L shl (bit - 1)

    fun awardStateMask(): Long {
        synchronized(this) {
            val result = stateBit
            if (result <= 0) {
                throw RuntimeException("没法分配更多状态了，扩展stateBit初始值吧,目前是：$bit 位")
            }
            // Masks go high to low: with bit = 3, calls yield 4, 2, 1, then throw.
            stateBit = result shr 1
            return result
        }
    }

    fun applyState(mask: Long) {
        synchronized(this) { currentState = currentState or mask }
    }

    fun removeState(mask: Long) {
        // Parsed as (state xor mask) and state, which clears only the mask's bits.
        synchronized(this) { currentState = currentState xor mask and currentState }
    }

    fun isOnState(mask: Long): Boolean {
        synchronized(this) { return currentState and mask == mask }
    }


}
