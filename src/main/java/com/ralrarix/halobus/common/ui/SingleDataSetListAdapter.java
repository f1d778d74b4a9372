/*
 * Base for ListView adapters backed by one list: it supplies the count, items and ids from mData
 * and leaves view creation to subclasses.
 */
package com.ralrarix.halobus.common.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一数据列表的 ListView Adapter
 */
public abstract class SingleDataSetListAdapter<T> extends BaseAdapter {

    protected List<T> mData;
    private final Context context;

    public SingleDataSetListAdapter(List<T> data, Context context) {
        // The given list is kept, not copied, so later changes to it show up in the adapter; null
        // becomes an empty list.
        this.mData = data == null ? new ArrayList<>() : data;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getmData() {
        return mData;
    }

    public void updateData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Tells the ListView to redraw from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }
}
