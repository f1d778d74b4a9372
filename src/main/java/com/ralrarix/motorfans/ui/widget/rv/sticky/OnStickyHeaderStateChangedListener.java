/*
 * Two callbacks: a scroll request carrying deltaY, and a notice of the non-sticky state.
 */
package com.ralrarix.motorfans.ui.widget.rv.sticky;

/**
 * 悬停表头的状态变化
 */
public interface OnStickyHeaderStateChangedListener {
    void onScrollRequest(int deltaY);

    void onNonSticky();
}
