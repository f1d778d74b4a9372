/*
 * Wraps another RecyclerView adapter and appends footer views after its items. Positions below the
 * inner count go to the inner adapter unchanged. Later positions map to footers, which get view
 * types counting up from Integer.MIN_VALUE. An observer on the inner adapter repeats its change
 * notifications with the same positions, which stay valid because inner items come first. Call
 * destroy to unregister that observer.
 */
package com.zenderen.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在被包装的 Adapter 的列表项之后追加尾部 View
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must stay outside the range from MIN_VALUE to MIN_VALUE plus the footer
     * count, or they would be taken for footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private final List<View> footerViews = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // The new footer takes the last position; for example, with 5 items and 1 footer already
        // present it is position 6.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOf(view);
        if (index >= 0) {
            footerViews.remove(index);
            // Footers sit after all inner items; footer index 1 with 5 inner items is at position
            // 6.
            notifyItemRemoved(adapter.getItemCount() + index);
        }
    }

    public void destroy() {
        adapter.unregisterAdapterDataObserver(observer);
        footerViews.clear();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = adapter.getItemCount();
        // For example, with 5 inner items position 6 gives MIN_VALUE + 1, which onCreateViewHolder
        // turns back into footer index 1.
        return position < count ? adapter.getItemViewType(position) : TYPE_FOOTER + position - count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int footer = viewType - TYPE_FOOTER;
        if (footer >= 0 && footer < footerViews.size()) {
            View view = footerViews.get(footer);
            // The stored footer view itself becomes the holder's item view, so it gets
            // RecyclerView layout params that fill the width.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, because their views are already the stored footer views.
        if (position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
        }
    }
}
