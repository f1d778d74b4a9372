package com.ralrarix.halobus.ali

import java.util.ArrayList

/**
 *
 * 实现上传的结果回调
 *
 */
interface PictureHandlerListener {

    /**
     * 图片处理进度,中间进度
     *
     * @param progress 进度
     */
    fun uploadProgress(progress: Int)

    /**
     * 图片处理成功
     *
     * @param list  要上传的图片列表
     */
    fun uploadSuccess(list: ArrayList<String>)

    /**
     * 图片处理失败
     *
     * @param list  要上传的图片列表
     * @param errMsg     错误消息
     */
    fun uploadFailed(list: ArrayList<String>, errMsg: String)


}
