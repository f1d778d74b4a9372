/*
 * Abstract factory producing one AbsViewHolder for a given parent view.
 */
package com.ralrarix.motorfans.common.base.adapter.vh;

import android.view.ViewGroup;

/**
 * 创建某一类数据的 ViewHolder
 */
@Deprecated
public abstract class ViewHolderCreator {
    public abstract AbsViewHolder createViewHolder(ViewGroup parent);
}
