/*
 * Wraps a data binding whose root is the widget view; setState applies changes and then calls
 * executePendingBindings, so views update at once.
 */
package com.fenrovio.base.ui

import android.view.View
import androidx.databinding.ViewDataBinding

open class StatefulWidget<T : ViewDataBinding>(val binding: T) : Widget() {
    override val rootView: View get() = binding.root

    fun setState(stateFn: (T.() -> Unit)) {
        binding.stateFn()
        binding.executePendingBindings()
    }
}
