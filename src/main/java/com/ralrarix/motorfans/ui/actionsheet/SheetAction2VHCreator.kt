/*
 * Creates data-binding view holders for sheet action items. Each holder inflates its layout
 * through LayoutInflaterWrapper and gets its own bury-point context, wrapped by the creator's
 * parent context. On setData, it pushes the item into the binding, sets the button text and color,
 * and flushes the bindings at once. After construction, the binding also receives the holder and
 * the shared item callback.
 */
package com.ralrarix.motorfans.ui.actionsheet

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralrarix.motorfans.common.base.adapter.vh2.DataBindingViewHolder
import com.ralrarix.motorfans.ui.R
import com.ralrarix.motorfans.ui.databinding.AppVhSheetAction2Binding
import osp.leobert.android.pandora.rv.ViewHolderCreator
import osp.leobert.android.tracker.BuryPointContextWrapper
import osp.leobert.android.tracker.LayoutInflaterWrapper

class SheetAction2VHCreator @JvmOverloads constructor(
    private val itemInteract: SheetActionVH2.ItemInteract?,
    internal  val parentContext: BuryPointContextWrapper
) : ViewHolderCreator() {

    override fun createViewHolder(parent: ViewGroup): DataBindingViewHolder<SheetActionVO2, AppVhSheetAction2Binding> {
        val binding: AppVhSheetAction2Binding = DataBindingUtil.inflate(
            LayoutInflaterWrapper.from(parent.context), R.layout.app_vh_sheet_action2, parent, false
        )
        val ret =
            object : DataBindingViewHolder<SheetActionVO2, AppVhSheetAction2Binding>(binding) {
                var mData: SheetActionVO2? = null
                val buryPointContext = object : BuryPointContextWrapper() {}

                init {
                    // Links this holder's context under the parent context before the binding
                    // receives it.
                    buryPointContext.wrapBy(parentContext)
                    binding.bp = buryPointContext
                }

                override fun setData(data: SheetActionVO2?) {
                    super.setData(data)
                    mData = data
                    binding.vo = data
                    // For a null item only vo is cleared; the button's text and color are not set
                    // directly.
                    if (data != null) {
                        viewDataBinding.vhSheetActionBtn.text = data.action
                        // textColor() is used as a color resource id and resolved through the
                        // holder's resources.
                        viewDataBinding.vhSheetActionBtn.setTextColor(context.resources.getColor(data.textColor()))
                    }

                    // Evaluates the pending bindings now, so a recycled row shows its new item
                    // immediately instead of on the next frame.
                    binding.executePendingBindings()
                }
            }
        binding.vh = ret
        binding.itemInteract = itemInteract
        return ret
    }

}
