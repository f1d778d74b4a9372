/*
 * Carries OSS signing data parsed from JSON, checks that the credentials are complete, and builds
 * image addresses from object keys. getOriginUrl and getExpUrl differ only in whether they pass
 * style or detailStyle to the shared private getUrl.
 */
package com.ralrarix.halobus.bean

import com.google.gson.annotations.SerializedName

/**
 * oss 阿里云签名数据
 */
data class OssSignDto(
    @SerializedName("accessKeyId")
    val accessKeyId: String? = null,
    @SerializedName("accessKeySecret")
    val accessKeySecret: String? = null,
    @SerializedName("stsToken")
    val stsToken: String? = null,
    @SerializedName("exp")
    val exp: String? = null,
    @SerializedName("bucket")
    val bucket: String? = null, //阿里云私有bucket名称（用于获取非公开图片地址）
    @SerializedName("folder")
    val folder: String = "forum",
    @SerializedName("detailStyle")
    val detailStyle: String? = null, //获取动态详情图片地址的style
    @SerializedName("style")
    val style: String? = null, //获取动态图片地址的style
    @SerializedName("realmName")
    val realDomain: String? = null,
    @SerializedName("callBackUrl")
    val callBackUrl: String? = null
){
    /**
     * Only accessKeyId, accessKeySecret and stsToken must be non-blank; bucket, domain and the
     * other fields are not checked.
     */
    fun isUseful() : Boolean{
        if (accessKeyId.isNullOrBlank() || accessKeySecret.isNullOrBlank() || stsToken.isNullOrBlank()) {
            return false
        }
        return true
    }

    private fun getUrl(styleUse: String?, objectKey: String, size: String, needPrivate: Boolean): String {
        // Without a realmName domain the result is "", even for private addresses, which never use
        // the domain.
        val origin = realDomain ?: return ""
        val style =
            if (styleUse.isNullOrBlank()) {
                ""
            } else {
                styleUse
            }
        // For example, key forum/a.jpg, style !s and size w=100 give forum/a.jpg!s?w=100. A blank
        // style adds nothing, but the ? is always added, even when size is empty.
        val path = "$objectKey$style" + "?$size" //这里是key 如 forum/background.jpg
        return if (needPrivate) {
            "$bucket://$path"  //阿里云私有bucket的地址需要加前缀
        } else {
            "$origin$path"  //阿里云公有bucket地址
        }
    }

    /**
     * 获取使用 style 的图片地址
     */
    fun getOriginUrl(objectKey: String, size: String, needPrivate: Boolean = false): String {
        return getUrl(style, objectKey, size, needPrivate)
    }

    /**
     * 获取使用 detailStyle 的详情图片地址
     */
    fun getExpUrl(objectKey: String, size: String, needPrivate: Boolean = false): String {
        return getUrl(detailStyle, objectKey, size, needPrivate)
    }
}
