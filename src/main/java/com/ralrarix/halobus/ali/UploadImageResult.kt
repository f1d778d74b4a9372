/*
 * Pairs an uploaded image's origin URL with an optional expUrl, null by default.
 */
package com.ralrarix.halobus.ali

data class UploadImageResult(val originUrl: String, val expUrl: String? = null)
