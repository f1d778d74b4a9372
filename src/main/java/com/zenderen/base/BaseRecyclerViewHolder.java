/*
 * A ViewHolder subclass that adds nothing and only passes the item view up.
 */
package com.zenderen.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项 ViewHolder 基类
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
