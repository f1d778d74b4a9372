/*
 * Gson-mapped pair of nullable cover and source video URLs.
 */
package com.ralrarix.halobus.ali

import com.google.gson.annotations.SerializedName

data class AliVideoUrlBean(
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("sourceVideoUrl")
    val sourceVideoUrl: String?,
)
