/*
 * Base for view-owning widgets; mergeInto detaches the root from any current parent before adding
 * it, which avoids the add-child-with-parent error.
 */
package com.fenrovio.base.ui

import android.view.View
import android.view.ViewGroup

abstract class Widget {
    abstract val rootView: View

    open fun mergeInto(parent: ViewGroup) {
        parent.addView(rootView.removeParent())
    }
}

/**
 * 从父布局中移除自身，返回自身
 */
fun View.removeParent(): View {
    (parent as? ViewGroup)?.removeView(this)
    return this
}
