/*
 * Base subscriber for paged requests. It records a page number and pushes it into the retry
 * listener as soon as it is built, so a later retry knows which page to reload. Both failure paths
 * hand that listener to the subclass through dispatchRetryListener. On a successful first page it
 * decides whether the list is empty for good and calls onAlwaysEmpty, asking the response's own
 * has-more flag first when useExtCheckHasMore is set.
 */
package com.ralrarix.halobus.common.util.http;

import com.zenderen.android.http.PagingResultData;
import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitException;
import com.zenderen.android.util.CenterToast;
import com.google.gson.JsonElement;
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber;

import java.util.Collection;

public abstract class PaginationRetrofitSubscriber3<T> extends CommonRetrofitSubscriber<T> {
    /**
     * Pages are counted from 1, as isFirstPage expects.
     */
    protected final int page;
    protected final OnRetryClickListener listener;
    protected final boolean useExtCheckHasMore;

    public PaginationRetrofitSubscriber3(int page, OnRetryClickListener listener) {
        this.page = page;
        this.listener = listener;
        this.useExtCheckHasMore = false;
        // Done in the constructor, before any result arrives, so the listener already holds this
        // page if the request fails.
        if (listener != null) {
            listener.setPage(page);
        }
    }

    /**
     * @param page              页码
     * @param useExtCheckHasMore 使用是否有更多
     */
    public PaginationRetrofitSubscriber3(int page, boolean useExtCheckHasMore, OnRetryClickListener listener) {
        this.page = page;
        this.listener = listener;
        this.useExtCheckHasMore = useExtCheckHasMore;
        if (listener != null) {
            listener.setPage(page);
        }
    }

    protected boolean isFirstPage() {
        return page == 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(RetrofitException e) {
        super.onFailure(e);
        dispatchRetryListener(listener);
    }

    @Override
    public void onFailureCode(int code, Result result) {
        super.onFailureCode(code, result);
        dispatchRetryListener(listener);
    }

    /**
     * Later pages never trigger onAlwaysEmpty; an empty later page is left to the subclass.
     */
    @Override
    public void onSuccess(T data, JsonElement jo) {
        super.onSuccess(data, jo);
        if (isFirstPage()) {
            boolean isHasMore;
            // A null body and an empty Collection are handled the same way; a non-null body that
            // is not a Collection is never treated as empty.
            if (data == null) {
                if (useExtCheckHasMore) {
                    // When set, an empty first page still counts as non-empty if the raw JSON
                    // reports more pages, so onAlwaysEmpty is skipped.
                    isHasMore = PagingResultData.Companion.parseHasMore(jo);
                    if (!isHasMore) {
                        onAlwaysEmpty();
                    }
                } else {
                    onAlwaysEmpty();
                }
            } else if (data instanceof Collection && ((Collection<?>) data).isEmpty()) {
                if (useExtCheckHasMore) {
                    isHasMore = PagingResultData.Companion.parseHasMore(jo);
                    if (!isHasMore) {
                        onAlwaysEmpty();
                    }
                } else {
                    onAlwaysEmpty();
                }
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Runs after the base handling, so the toast is added on top of whatever the parent does
        // for an invalid token.
        CenterToast.showToast("用户登录已失效");
    }

    protected abstract void onAlwaysEmpty();

    protected abstract void dispatchRetryListener(OnRetryClickListener listener);
}
