/*
 * RecyclerView adapter that delegates everything to a Pandora DataSet. The set supplies the count
 * and the view type per position, and creates the holder for each type; each data item then binds
 * itself to its holder.
 */
package com.ralrarix.motorfans.common.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

/**
 * 以 Pandora 数据集驱动的 RecyclerView Adapter：按数据类型创建 ViewHolder，由数据把自己设给 ViewHolder
 */
public class RvAdapter2<T extends DataSet.Data> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DataSet<T> dataSet;

    public RvAdapter2(DataSet<T> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getItemCount() {
        return dataSet.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.getItemViewTypeByPosition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder the DataSet creates must also be a RecyclerView.ViewHolder, or this cast
        // throws ClassCastException.
        return (RecyclerView.ViewHolder) dataSet.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: the holder created for this position's view type has to accept that data
        // item.
        dataSet.getDataByIndex(position).setToViewHolder((IViewHolder<DataSet.Data>) holder);
    }
}
