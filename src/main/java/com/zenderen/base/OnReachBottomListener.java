/*
 * Calls onReachBottom when scrolling settles to idle and the list cannot scroll further down, so
 * it does not fire while a fling is still moving.
 */
package com.zenderen.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表停止滚动且已不能再向下滚动时回调 onReachBottom
 */
public abstract class OnReachBottomListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) checks the downward direction. A list shorter than its view can
        // never scroll down, so every idle event on it fires the callback.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onReachBottom(recyclerView);
        }
    }

    public abstract void onReachBottom(RecyclerView recyclerView);
}
