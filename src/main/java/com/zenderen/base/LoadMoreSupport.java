/*
 * Adds paged "load more" behaviour to a RecyclerView. A scroll listener, and optionally a
 * global-layout listener that fires while the list's last visible item is within its final three
 * positions, both lead to onReachBottom. That method marks a load as running, calls the
 * OnLoadMoreListener and puts a LoadMoreLayout into the footer of the wrapped HeaderFooterAdapter.
 * The caller then reports the outcome through endLoadMore, setNoMore, showError or a static
 * loadFinish helper, which clear the running flag and switch the footer's state. The isLoadingData
 * flag holds off a second load until the first is reported, and isNoMore2Load stops all loads
 * after setNoMore until reset.
 */
package com.zenderen.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenderen.android.log.L;

import java.util.List;

/**
 * 分页加载更多。
 */
public class LoadMoreSupport {

    private final static String TAG = "LoadMoreSupport";

    /**
     * Set only by the withAdapter overloads; onReachBottom, showLoading, reset, setNoMore and
     * showError dereference it, so withAdapter must run before a load can fire.
     */
    private HeaderFooterAdapter wrappedAdapter;
    /**
     * Registered as a scroll listener in the constructor; its onReachBottom callback returns early
     * while mEnable is false.
     */
    public OnReachBottomListener reachBottomListener;
    /**
     * Created once in initView from the constructor and never reassigned, so it is non-null for
     * the object's whole life.
     */
    private LoadMoreLayout loadMoreLayout;
    protected boolean mEnable = true;
    // 是否正在加载数据
    private boolean isLoadingData;
    // 是否已经加载完毕了，不需要在加载了
    private boolean isNoMore2Load;
    private RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;


    public boolean isNoMore2Load() {
        return isNoMore2Load;
    }


    public boolean isLoadingData() {
        return isLoadingData;
    }

    /**
     * 方法介绍：找到当前position的最后一个完全可见的index。
     *
     * @param recyclerView view.
     * @return index.
     */
    private static int findLastCompletelyVisibleItemPosition(RecyclerView recyclerView) {
        // Returns the last visible position, or the largest last visible position across spans for
        // a staggered grid; any other layout manager yields -1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
            return findMax(lastVisiblePositions);
        }
        return -1;
    }

    /**
     * 方法介绍：找到索引数组中的最大值。
     *
     * @param lastPositions index.
     * @return max value.
     */
    private static int findMax(int[] lastPositions) {
        // Starts from the first element, so the array must have at least one entry.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public LoadMoreSupport(RecyclerView recyclerView) {
        this(recyclerView, false);
    }

    public LoadMoreSupport(RecyclerView recyclerView, boolean checkOnLayout) {
        reachBottomListener = new OnReachBottomListener() {
            @Override
            public void onReachBottom(RecyclerView recyclerView) {
                if (!mEnable) {
                    return;
                }
                LoadMoreSupport.this.onReachBottom();
            }
        };
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(reachBottomListener);

        if (checkOnLayout) {
            //            判断是否需要加载更多
            this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
//                    判断位置
                    final int lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition(recyclerView);
                    L.d("test", "lastCompletelyVisibleItemPosition is : " + lastCompletelyVisibleItemPosition);
                    // Without an adapter the check is skipped but the listener stays registered,
                    // so it runs again on the next layout.
                    if (recyclerView.getAdapter() == null) {
                        return;
                    }
                    // With 10 items, a last visible position of 6 is below 7, so the list fills
                    // the screen and the listener removes itself; a position of 8 triggers another
                    // load instead. With an unrecognised layout manager the position is -1, so a
                    // list of 2 or fewer items keeps triggering.
                    if (lastCompletelyVisibleItemPosition < recyclerView.getAdapter().getItemCount() - 3) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        // Repeated layouts can call this many times, but onReachBottom ignores the
                        // calls while isLoadingData is set.
                        notifyReachBottomManual();
                    }

                }
            });
        }
        initView();
    }

    private void initView() {
        loadMoreLayout = new LoadMoreLayout(recyclerView.getContext());
    }

    /**
     * 方法介绍：手动处理是否加载更多的方法。
     */
    public void notifyReachBottomManual() {
        // Goes through the listener so the mEnable check there also applies to manual triggers.
        if (reachBottomListener != null) {
            reachBottomListener.onReachBottom(recyclerView);
        }
    }

    /**
     * 是否需要加载更多。
     */
    public void setEnable(boolean enable) {
        this.mEnable = enable;
        if (enable) {
            // Unlike enable, this also passes an idle scroll-state change to the scroll listener,
            // the same callback a stopped scroll would produce.
            reachBottomListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    public void enable(boolean enable) {
        this.mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }


    private void onReachBottom() {
        // Only one load runs at a time, and none after setNoMore until reset clears the flag.
        if (isLoadingData || isNoMore2Load) {
            return;
        }

        // Set before the callback so that endLoadMore or setNoMore, even if called synchronously
        // inside onLoadMore, leaves the flag cleared.
        isLoadingData = true;
        Log.d(TAG, "reach bottom: start to loading data");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
        if (loadMoreLayout != null) {
            // The footer is added only when the adapter reports a footer list that lacks the
            // layout; if that list is null, only the state is switched and nothing is added.
            if (wrappedAdapter.getFooterViews() != null && !wrappedAdapter.getFooterViews().contains(loadMoreLayout)) {
                showLoading();
            } else {
                loadMoreLayout.switchState(894);
            }
        }

    }

    public void manualLoadMore() {
        // Applies the same enable check as the scroll path, then bypasses the listener.
        if (!mEnable) {
            return;
        }
        onReachBottom();
    }

    /**
     * 方法介绍：获取绑定到该RecyclerView的加载更多支持，没有则新建。
     *
     * @param recyclerView  view.
     * @param checkOnLayout whether to check on layout.
     * @return LoadMoreSupport.
     */
    public static LoadMoreSupport attachedTo(RecyclerView recyclerView, boolean checkOnLayout) {
        // Returns the support stored under this tag if there is one. Otherwise a new one is built
        // and stored under the tag.
        LoadMoreSupport support = (LoadMoreSupport) recyclerView.getTag(R.id.recyclerview_load_more_support);
        // checkOnLayout only affects the first call for a view; later calls return the stored
        // instance whatever flag they pass.
        if (support == null) {
            support = new LoadMoreSupport(recyclerView, checkOnLayout);
            recyclerView.setTag(R.id.recyclerview_load_more_support, support);
        }
        return support;
    }

    public static LoadMoreSupport attachedTo(RecyclerView recyclerView) {
        return attachedTo(recyclerView, false);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreSupport withAdapter(BaseRecyclerViewAdapter adapter) {
        // Wraps the given adapter in a new HeaderFooterAdapter; the HeaderFooterAdapter overload
        // below uses its argument as is.
        this.wrappedAdapter = new HeaderFooterAdapter(adapter);
        return this;
    }

    public LoadMoreSupport withAdapter(HeaderFooterAdapter adapter) {
        this.wrappedAdapter = adapter;
        return this;
    }

    public LoadMoreSupport withAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = new HeaderFooterAdapter(adapter);
        return this;
    }

    public void showLoading() {
        loadMoreLayout.switchState(894);
        // Adds the layout to the footer without checking whether it is already there.
        wrappedAdapter.addFooterView(loadMoreLayout);
    }

    public void endLoadMore() {
        isLoadingData = false;
        if (loadMoreLayout != null) {
            loadMoreLayout.switchState(894);
        }
    }

    /**
     * Returns the layout so the caller can work with it directly.
     */
    public LoadMoreLayout endLoadMore(boolean animate) {
        isLoadingData = false;
        if (loadMoreLayout != null) {
            loadMoreLayout.switchState(894, animate);
        }
        return loadMoreLayout;
    }

    public void reset() {
        isLoadingData = false;
        isNoMore2Load = false;
        if (loadMoreLayout != null) {
            // Also takes the layout out of the footer, so the next load adds it again through
            // onReachBottom.
            loadMoreLayout.switchState(21);
            wrappedAdapter.removeFooterView(loadMoreLayout);
        }
    }

    public void setNoMore() {
        isLoadingData = false;
        isNoMore2Load = true;
        if (loadMoreLayout != null) {
            loadMoreLayout.switchState(643, false);
            // The layout is added only when the adapter has no footers at all, so any other footer
            // keeps it from being added.
            if (wrappedAdapter.getFooterViewsCount() == 0) {
                wrappedAdapter.addFooterView(loadMoreLayout);
            }
        }
    }

    public LoadMoreLayout setNoMore(boolean animate) {
        isLoadingData = false;
        isNoMore2Load = true;
        if (loadMoreLayout != null) {
            // With animate true the one-argument switchState is used; otherwise false is passed
            // explicitly.
            if (animate) {
                loadMoreLayout.switchState(643);
            } else {
                loadMoreLayout.switchState(643, false);
            }
            if (wrappedAdapter.getFooterViewsCount() == 0) {
                wrappedAdapter.addFooterView(loadMoreLayout);
            }
        }
        return loadMoreLayout;
    }

    public void setNoMore(String noMoreText, LoadMoreLayout.OnNoMoreClickListener listener) {
        loadMoreLayout.setNoMoreWithTextInfo(noMoreText);
        loadMoreLayout.setOnNoMoreClickListener(listener);
        // Text and click listener are set before the state change so the switch shows them.
        setNoMore(true);
    }

    public void showError() {
        showError(null);
    }

    public View showError(final LoadMoreLayout.OnRetryClickListener listener) {
        if (loadMoreLayout != null) {
            loadMoreLayout.switchState(607);
            if (listener != null) {
                // The wrapper runs the caller's retry code first, then puts the footer back into
                // state 894. A null listener leaves any retry listener set earlier in place.
                loadMoreLayout.setOnRetryClickListener(new LoadMoreLayout.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        listener.onRetryClick();
                        showLoading();
                    }
                });
            }
            // Unlike setNoMore, this checks the footer list itself rather than the footer count.
            if (wrappedAdapter.getFooterViews() != null && !wrappedAdapter.getFooterViews().contains(loadMoreLayout)) {
                wrappedAdapter.addFooterView(loadMoreLayout);
            }
            return loadMoreLayout;
        }
        return null;
    }

    /**
     * 方法介绍：手动销毁时候调用此方法清除监听.
     */
    public void destroy() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(null);
            // Clearing the tag lets a later attachedTo call on the same view build a new instance.
            recyclerView.removeOnScrollListener(reachBottomListener);
            recyclerView.setTag(R.id.recyclerview_load_more_support, null);
        }
        try {
            // Errors from the adapter's own destroy are printed and swallowed, so the reference is
            // left set when it throws.
            if (wrappedAdapter != null) {
                wrappedAdapter.destroy();
                wrappedAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null argument is ignored, so an existing listener cannot be cleared this way.
        if (loadMoreListener != null) {
            this.loadMoreListener = loadMoreListener;
        }
    }

    public HeaderFooterAdapter getAdapter() {
        return wrappedAdapter;
    }

    /**
     * @param loadMoreSupport support.
     * @param result          result
     * @param loadCount       load count.
     */
    @Deprecated
    public static void loadFinish(LoadMoreSupport loadMoreSupport, List result, int loadCount) {
        loadFinish(loadMoreSupport, result, loadCount, false);
    }

    /**
     * @param loadMoreSupport support
     * @param result          result
     * @param loadCount       load count
     * @param animate         animate
     */
    @Deprecated
    public static void loadFinish(LoadMoreSupport loadMoreSupport, List result, int loadCount, boolean animate) {
        // The page size is raised to at least 20: with loadCount 10 it becomes 20, so 15 results
        // end paging while 20 results allow another load.
        if (loadCount < 20) {
            loadCount = 20;
        }
        if (loadMoreSupport == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            loadMoreSupport.setNoMore(animate);
        } else {
            if (result.size() < loadCount) {
                loadMoreSupport.setNoMore(animate);
            } else {
                // The plain endLoadMore is used whatever animate is, so animate only affects the
                // no-more case.
                loadMoreSupport.endLoadMore();
            }
        }
    }

    /**
     * @param loadMoreSupport support.
     * @param resultSize      result length.
     * @param loadCount       load count.
     */
    @Deprecated
    public static void loadFinish(LoadMoreSupport loadMoreSupport, int resultSize, int loadCount, boolean animate) {
        if (loadCount < 20) {
            loadCount = 20;
        }
        if (loadMoreSupport == null) {
            return;
        }
        // Same rule as the list overload, with the size given directly: a floored page size of 20
        // and 19 results means no more.
        if (resultSize < loadCount) {
            loadMoreSupport.setNoMore(animate);
        } else {
            loadMoreSupport.endLoadMore();
        }
    }

    /**
     * @param loadMoreSupport support.
     * @param animate         animate true,false.
     * @param resultSize      result length.
     */
    public static void loadFinish(LoadMoreSupport loadMoreSupport, int resultSize, boolean animate) {
        if (loadMoreSupport == null) {
            return;
        }
        // No page size is compared here; only zero or negative sizes end paging, and any positive
        // size allows another load.
        if (resultSize <= 0) {
            loadMoreSupport.setNoMore(animate);
        } else {
            loadMoreSupport.endLoadMore();
        }
    }
}
