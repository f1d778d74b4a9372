/*
 * Base activity that shows its layout through data binding and sets up tracking right after. Both
 * content paths, handleSetContentView and inflateContentView, store the binding first and then
 * call bindBuryPointContext, so subclasses can read binding there. buryPointContext is created
 * lazily on first access by calling createBuryPointContext.
 */
package com.zenderen.android.framework

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import osp.leobert.android.magicbox.annotations.KeepSuperState
import osp.leobert.android.tracker.BuryPointContextWrapper

@KeepSuperState
abstract class DataBindingActivity<VDB : ViewDataBinding> : CommonActivity() {

    abstract fun bindBuryPointContext()
    abstract fun createBuryPointContext(): BuryPointContextWrapper

    /**
     * With LazyThreadSafetyMode.NONE the initializer is not synchronized, so this value should
     * only be read from one thread.
     */
    protected val buryPointContext by lazy(LazyThreadSafetyMode.NONE) {
        createBuryPointContext()
    }

    protected var binding: VDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun handleSetContentView(res: Int) {
        super.handleSetContentView(res)

        // DataBindingUtil.setContentView sets the activity content again, so this layout is the
        // one finally shown.
        binding = DataBindingUtil.setContentView(
            this,
            res,
            useBindingComponent()
        ) as VDB
        bindBuryPointContext()

    }

    override fun inflateContentView(res: Int): View? {
        // Inflated with no parent and not attached, so the caller receives binding.root, or null
        // when no binding was produced.
        binding = DataBindingUtil.inflate(layoutInflater, res, null, false, useBindingComponent())
        bindBuryPointContext()

        return binding?.root
    }

    protected fun useBindingComponent(): DataBindingComponent? = null

    final override fun handleButterKnifeBinding() {
    }
}
