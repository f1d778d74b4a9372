/*
 * Shows an empty or error placeholder as a list item. Creator wraps a new RelativeLayout, the
 * constructor binds a StateView into it, and setData sizes the StateView and switches it by the
 * data's state code. Retry clicks go to the listener of the data most recently set.
 */
package com.ralrarix.motorfans.common.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenderen.android.ui.StateView;
import com.ralrarix.motorfans.common.base.adapter.data.DataSet;

/**
 * Item view must be a RelativeLayout; the StateView is bound into it.
 */
public class StateViewHolder extends AbsViewHolder<DataSet.StateViewData> {

    private StateView stateView;
    private RelativeLayout stub;
    private DataSet.StateViewData mData;


    /**
     * Any item view that is not a RelativeLayout throws, because StateView.bind is given the
     * container cast to RelativeLayout.
     */
    public StateViewHolder(View view) {
        super(view);
        if (view instanceof RelativeLayout) {
            stub = (RelativeLayout) view;
            stateView = StateView.bind(stub);
        } else {
            throw new RuntimeException("use relativeLayout");
        }
    }

    @Override
    public void setData(DataSet.StateViewData data) {
        // The data is kept so that the retry callback reads the current item when clicked, not the
        // one it was created with.
        mData = data;
        if (data != null) {
            // Only the StateView is resized; the container keeps whatever params its parent
            // assigns.
            ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = data.width;
                layoutParams.height = data.height;
            }
            stub.requestLayout();
            // 0: empty, 1: error
            if (data.state == 0) {
                stateView.showEmpty();
                // A null or empty string keeps the previous text, so a recycled holder may still
                // show an earlier item's message.
                if (!TextUtils.isEmpty(data.emptyStr)) {
                    stateView.setEmptyViewText(data.emptyStr);
                }
            } else if (data.state == 1) {
                stateView.showError();
                stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        // This reads mData instead of capturing data. After the holder is rebound,
                        // a click reaches the newest item's listener.
                        if (mData != null && mData.listener != null) {
                            mData.listener.onClick(itemView);
                        }
                    }
                });
            }
        }
    }

    public static class Creator extends ViewHolderCreator {
        @Override
        public AbsViewHolder createViewHolder(ViewGroup parent) {
            // The container is built here as a RelativeLayout, which meets the constructor's type
            // check.
            RelativeLayout stub = new RelativeLayout(parent.getContext());
            AbsViewHolder holder = new StateViewHolder(stub);
            return holder;
        }
    }
}
