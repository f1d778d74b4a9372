package com.zenderen.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表 Adapter 基类
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {
}
