/*
 * Holds server-issued upload credentials. isUseful accepts them only when videoId, uploadAddress,
 * uploadAuth and regionId are all non-blank, ignoring requestId and storageLocation.
 */
package com.ralrarix.halobus.ali

data class VideoUploadAuth(
    val requestId: String? = null,
    val videoId: String? = null,
    val uploadAddress: String? = null,
    val uploadAuth: String? = null,
    val regionId: String? = null,
    val storageLocation: String? = null
) {
    fun isUseful(): Boolean {
        return !videoId.isNullOrBlank() && !uploadAddress.isNullOrBlank() && !uploadAuth.isNullOrBlank()
                && !regionId.isNullOrBlank()
    }
}
