/*
 * Keeps a floating header in sync with a RecyclerView's scroll state on every draw pass, for
 * subclasses that decide through needStickyForPosition which adapter positions are headers. Each
 * onDraw first tracks the current adapter and its data observer, then finds the first visible
 * position and walks back to the nearest header position. It then drives the supplied
 * FakeStickyHeaderContainer: it binds that header, shifts it upward while the next header pushes
 * into it and shows it, or else resets and hides it. An optional listener hears each scroll offset
 * or the non-sticky state.
 */
package com.ralrarix.motorfans.ui.widget.rv.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class StickyDecorationV2 extends RecyclerView.ItemDecoration {

    /**
     * Its child height sets where the next header counts as touching the floating one, and it is
     * reset on every adapter data change.
     */
    private FakeStickyHeaderContainer mStickyHeaderContainer;

    private RecyclerView.Adapter mAdapter;

    private RecyclerView.AdapterDataObserver mDataObserver;

    /**
     * The first visible position in the view
     */
    private int mFirstVisiblePosition;

    /**
     * The location of the sticky title that needs to be displayed
     */
    private int mStickyHeaderPosition;
    /**
     * Scratch buffer for the staggered layout's per-span positions, reallocated on every lookup to
     * match the current span count.
     */
    private int[] mInto;

    private OnStickyHeaderStateChangedListener mOnStickyChangeListener;

    /**
     * Set through enableStickyHead; while false, every onDraw keeps the container reset and
     * hidden.
     */
    private boolean mEnableStickyHead = true;

    public StickyDecorationV2(FakeStickyHeaderContainer stickyHeaderContainer) {
        this.mStickyHeaderContainer = stickyHeaderContainer;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        ensureCache(parent); // Track the adapter and listen for data changes

        if (mAdapter == null) { // No adapter, nothing to draw
            return;
        }

        calculateStickyHeadPosition(parent);

        if (mEnableStickyHead) {
            // The header is shown only when a header exists at or above the first visible item; -1
            // means none has been found since the current adapter was attached.
            if (mFirstVisiblePosition >= mStickyHeaderPosition && mStickyHeaderPosition != -1) {

                // Probes the child just below the floating header's bottom edge, at the horizontal
                // centre; the 0.01 offset places the probe inside the next item rather than on the
                // shared boundary.
                View underneathItem = parent.findChildViewUnder(c.getWidth() / 2, mStickyHeaderContainer.getChildHeight() + 0.01f);
                mStickyHeaderContainer.onSticky(mStickyHeaderPosition);

                int deltaY = 0;
                // When that child is a header that has not yet reached the top, the floating
                // header is pushed up by the overlap; for example, child height 100 and next
                // header top at 60 give deltaY = -40. Otherwise deltaY stays 0 and the header sits
                // flush at the top.
                if (isStickyHeader(parent, underneathItem) && underneathItem.getTop() > 0) {
                    deltaY = underneathItem.getTop() - mStickyHeaderContainer.getChildHeight();
                }

                mStickyHeaderContainer.scrollChild(deltaY);
                mStickyHeaderContainer.setVisibility(View.VISIBLE);
                if (mOnStickyChangeListener != null) {
                    mOnStickyChangeListener.onScrollRequest(deltaY);
                }
            } else {
                mStickyHeaderContainer.reset();
                mStickyHeaderContainer.setVisibility(View.INVISIBLE);
                if (mOnStickyChangeListener != null) {
                    mOnStickyChangeListener.onNonSticky();
                }
            }
        } else {
            mStickyHeaderContainer.reset();
            mStickyHeaderContainer.setVisibility(View.INVISIBLE);
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onNonSticky();
            }
        }
    }

    /**
     * Hides the container at once; the next onDraw then also resets it and notifies onNonSticky.
     */
    public void enableStickyHead(boolean enable) {
        mEnableStickyHead = enable;
        if (!enable) {
            mStickyHeaderContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * What we need to do to calculate the position of the sticky title:<br/>
     * 1. The position of the first entry in the visible area<br/>
     * 2. Sticky title corresponding to a position<br/>
     */
    private void calculateStickyHeadPosition(RecyclerView parent) {
        mFirstVisiblePosition = findFirstVisiblePosition(parent.getLayoutManager());
        int position = findStickyHeaderPosition(mFirstVisiblePosition);

        // A negative result leaves the previous header position in place, so only an adapter
        // change clears it.
        if (position >= 0 && mStickyHeaderPosition != position) {
            mStickyHeaderPosition = position;
        }
    }

    /**
     * Walks backward from pos to 0 and returns the first header found; with headers at 0 and 5 and
     * pos 7 it checks 7, 6, 5 and returns 5. A pos of -1 skips the loop and yields -1.
     */
    private int findStickyHeaderPosition(int pos) {
        for (int i = pos; i >= 0; --i) {
            if (needStickyForPosition(i))
                return i;
        }

        return -1;
    }

    /**
     * Falls back to 0 for any other layout manager. GridLayoutManager is tested first although it
     * is a LinearLayoutManager subclass, and both branches call the same method.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutMgr) {
        int pos = 0;
        if (layoutMgr instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutMgr).findFirstVisibleItemPosition();
        } else if (layoutMgr instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutMgr).findFirstVisibleItemPosition();
        } else if (layoutMgr instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutMgr = (StaggeredGridLayoutManager) layoutMgr;
            mInto = new int[staggeredLayoutMgr.getSpanCount()];
            staggeredLayoutMgr.findFirstVisibleItemPositions(mInto);
            // The smallest first-visible position across all spans is taken as the list's first
            // visible item.
            pos = Integer.MAX_VALUE;
            for (int i : mInto) {
                if (i < pos) {
                    pos = i;
                }
            }
        }
        return pos;
    }

    /**
     * Same dispatch as findFirstVisiblePosition, but counts only items fully inside the viewport,
     * taking the minimum across staggered spans.
     */
    private int findFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutMgr) {
        int pos = 0;
        if (layoutMgr instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutMgr).findFirstCompletelyVisibleItemPosition();
        } else if (layoutMgr instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutMgr).findFirstCompletelyVisibleItemPosition();
        } else if (layoutMgr instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutMgr = (StaggeredGridLayoutManager) layoutMgr;
            mInto = new int[staggeredLayoutMgr.getSpanCount()];
            staggeredLayoutMgr.findFirstCompletelyVisibleItemPositions(mInto);
            pos = Integer.MAX_VALUE;
            for (int i : mInto) {
                if (i < pos) {
                    pos = i;
                }
            }
        }
        return pos;
    }

    /**
     * Runs on every draw, so an adapter swapped on the RecyclerView is noticed lazily: the old
     * observer is dropped, the header position is cleared and a fresh observer is attached to the
     * new adapter.
     */
    private void ensureCache(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (mAdapter != adapter) {
            if (mAdapter != null && mDataObserver != null) {
                // Unregistering first stops the previous adapter from resetting the container
                // after it has been replaced.
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
                mDataObserver = null;
            }
            mAdapter = adapter;

            mStickyHeaderPosition = RecyclerView.NO_POSITION;

            if (mAdapter == null) {
                return;
            }

            // Every kind of data change, regardless of range or payload, routes to reset; the
            // header position itself is recomputed on the next draw.
            mDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    reset();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    reset();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    reset();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    reset();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    reset();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    reset();
                }
            };
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    private void reset() {
        mStickyHeaderContainer.reset();
    }

    /**
     * A view that has no adapter position is never treated as a header.
     */
    private boolean isStickyHeader(RecyclerView parent, View itemView) {
        int position = parent.getChildAdapterPosition(itemView);
        if (position == RecyclerView.NO_POSITION) { // RecyclerView.NO_POSITION == -1
            return false;
        }

        return needStickyForPosition(position);
    }

    /**
     * Subclasses answer whether the item at an adapter position is a header; it is called once for
     * each position walked back on every frame.
     */
    protected abstract boolean needStickyForPosition(int position);

    public void setOnStickyChangeListener(OnStickyHeaderStateChangedListener listener) {
        this.mOnStickyChangeListener = listener;
    }
}
