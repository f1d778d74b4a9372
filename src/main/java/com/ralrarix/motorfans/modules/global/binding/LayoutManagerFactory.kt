/*
 * Open factory that supplies a vertical LinearLayoutManager by default; subclasses override
 * provide to return another layout manager.
 */
package com.ralrarix.motorfans.modules.global.binding

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LayoutManagerFactory {

    open fun provide(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

}
