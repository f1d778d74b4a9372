/*
 * Popup base class that uses a ViewBinding's root as its content and wraps content in both
 * dimensions by default. The three init hooks are final and do nothing.
 */
package com.zenderen.android.framework

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class DataBindingPopupWindow<T : ViewBinding>(context: Context, val binding: T,
                                                       w: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                                                       h: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) :
    BasePopupWindow(context, binding.root, w, h) {
    final override fun initView() {}
    final override fun initListener() {}
    final override fun initData() {}
}
