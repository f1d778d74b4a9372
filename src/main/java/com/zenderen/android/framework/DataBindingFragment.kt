/*
 * Base fragment that attaches a data binding to the root view and sets up tracking once for each
 * view. decorRootView binds the view before calling bindBuryPointContext, and any exception from
 * that call is printed and swallowed. onDestroyView unbinds and clears binding, so binding is null
 * before decorRootView runs and after the view is destroyed.
 */
package com.zenderen.android.framework

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import osp.leobert.android.magicbox.annotations.KeepSuperState
import osp.leobert.android.tracker.BuryPointContextWrapper

@KeepSuperState
abstract class DataBindingFragment<VDB : ViewDataBinding> : CommonFragment() {
    abstract fun bindBuryPointContext()
    abstract fun createBuryPointContext(): BuryPointContextWrapper

    protected val buryPointContext by lazy(LazyThreadSafetyMode.NONE) {
        createBuryPointContext()
    }

    protected var binding: VDB? = null

    override fun decorRootView(rootView: View?): View {
        // A null rootView leaves binding null, yet bindBuryPointContext still runs afterwards.
        binding = if (null == rootView) null else {
            DataBindingUtil.bind<VDB>(rootView)
        }

        try {
            bindBuryPointContext()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.decorRootView(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    protected fun useBindingComponent(): DataBindingComponent? = null

}
