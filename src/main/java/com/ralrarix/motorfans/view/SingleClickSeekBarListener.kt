/*
 * Two callbacks that pass the seek bar and an index, one when it moves and one when it is
 * selected.
 */
package com.ralrarix.motorfans.view

/**
 * 刻度条拖动与选中的回调
 */
interface SingleClickSeekBarListener {
    fun onSeekMoved(seekBar: SingleClickSeekBar, index: Int)

    fun onSeekSelected(seekBar: SingleClickSeekBar, index: Int)
}
