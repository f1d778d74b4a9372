/*
 * Pairs page data with a hasMore flag that, by default, is parsed from ext.
 */
package com.zenderen.android.http

import com.google.gson.JsonElement

class PagingResultData<D> @JvmOverloads constructor(val mData: D,
                          val ext: JsonElement?,
                          val hasMore: Boolean = ext.parseHasMore()) {


    companion object {

        fun JsonElement?.parseHasMore(): Boolean {
            return try {
                if (null != this && this.isJsonObject) {
                    // True when haveNextPage is 1, as a string or a number. A missing key throws,
                    // and the catch returns false.
                    this.asJsonObject.get("haveNextPage").asString == "1"
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
        }

    }
}
