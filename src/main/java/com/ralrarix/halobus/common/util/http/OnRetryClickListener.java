/*
 * Joins both retry callbacks and adds setPage, so a retry can reload the page that failed.
 */
package com.ralrarix.halobus.common.util.http;

import com.zenderen.android.ui.StateView;
import com.zenderen.base.LoadMoreLayout;

public interface OnRetryClickListener extends StateView.OnRetryClickListener, LoadMoreLayout.OnRetryClickListener {
    void setPage(int page);
}
