/* Stand-in for the Baidu search SDK (a map service, not rebuilt): receives suggestions. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
