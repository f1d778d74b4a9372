/*
 * Holds human-check verification fields that Gson serializes under the shown JSON keys, all
 * defaulting to null.
 */
package com.zenderen.android.humancheck

import com.google.gson.annotations.SerializedName

data class HumanCheckParam(
        @SerializedName("scene")
        val scene: String?=null,
        @SerializedName("sig")
        val sig: String?=null,
        @SerializedName("nc_token")
        val ncToken: String?=null,
        @SerializedName("csessionid")
        val sessionid: String?=null
)
