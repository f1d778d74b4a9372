/*
 * Holds a Gson-parsed certifyId; isUseful returns false when it is null, empty or whitespace-only.
 */
package com.ralrarix.halobus.api.entity

import com.google.gson.annotations.SerializedName

/**
 * 阿里云 certifyId
 */
data class AliMoneyToken constructor(
    @SerializedName("certifyId") val certifyId: String?
) {
    fun isUseful() : Boolean {
        if (certifyId.isNullOrBlank()) {
            return false
        }
        return true
    }
}
