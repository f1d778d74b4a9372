package com.ralrarix.motorfans.common.base.adapter.vh2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import osp.leobert.android.pandora.rv.IViewHolder;

/**
 * ViewHolder 基类：构造时调用 bindViews 查找子 View，setData 绑定数据
 */
public abstract class AbsViewHolder2<T> extends RecyclerView.ViewHolder implements IViewHolder<T> {

    public AbsViewHolder2(View itemView) {
        super(itemView);
        // Runs inside the constructor, so subclass fields are not yet initialised here.
        bindViews();
    }

    protected void bindViews() {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @Override
    public abstract void setData(T data);
}
