/*
 * View and fragment helpers: visibility shorthands, a data set's end index, a recursive check that
 * a fragment is in front, and lambda clicks built on OnSingleClickListener.
 */
package com.ralrarix.motorfans.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import com.zenderen.android.util.OnSingleClickListener
import osp.leobert.android.pandora.RealDataSet

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * The end index is exclusive: a startIndex of 3 with a dataCount of 2 gives 5.
 */
val <T> RealDataSet<T>.endIndex: Int
    get() = this.startIndex + dataCount


/**
 * 检测fragment是否在前台 可见
 */
fun Fragment.isFrontend(): Boolean {
    // True only when this fragment and every ancestor report userVisibleHint; a fragment with no
    // parent counts only its own hint.
    return this.userVisibleHint && (this.parentFragment?.isFrontend() ?: true)
}


/**
 * 扩展Click方法支持lambda
 * 默认带有Debounce 防抖
 */
inline fun View.onSingleClick(crossinline lambda: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onClicked(v: View) {
            lambda.invoke(v)
        }
    })
}
