/*
 * ViewHolder whose item view is the binding's root; setData does nothing until a subclass
 * overrides it.
 */
package com.ralrarix.motorfans.common.base.adapter.vh2;

import androidx.databinding.ViewDataBinding;

/**
 * 持有数据绑定对象的 ViewHolder
 */
public class DataBindingViewHolder<T, B extends ViewDataBinding> extends AbsViewHolder2<T> {

    protected final B viewDataBinding;

    public DataBindingViewHolder(B viewDataBinding) {
        // bindViews runs inside this super call, before viewDataBinding is assigned, so an
        // override sees it as null.
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    @Override
    public void setData(T data) {
    }
}
