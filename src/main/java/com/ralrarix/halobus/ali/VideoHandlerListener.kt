package com.ralrarix.halobus.ali

/**
 * VideoUploadHandler calls all of these on the main thread, and cover is empty when the cover
 * upload failed.
 */
interface VideoHandlerListener {
    /**
     * 成功回调
     * @param id 视频ID
     * @param url 视频播放地址
     * @param cover 视频封面
     */
    fun uploadSuccess(id: String, url: String, cover: String)

    /**
     * 更新进度
     * @param uploadBytes 上传程度 已上传进度
     * @param totalBytes 上传程度 总共进度
     */
    fun uploadProgress(uploadBytes: Long, totalBytes: Long)

    /**
     * 上传失败
     * @param errMsg 失败信息
     */
    fun uploadFailed(errMsg: String)
}
