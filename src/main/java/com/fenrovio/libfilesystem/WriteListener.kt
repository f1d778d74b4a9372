package com.fenrovio.libfilesystem

import java.io.IOException

/**
 * 文件写入结果回调
 * @param onSuccess 成功时回调，返回目标Uri
 * @param onFailed 失败时回调，返回错误码与信息
 */
interface WriteListener<T> {

    /**
     * Called once per chunk with that chunk's size, at most 1024 bytes.
     */
    fun onWriting(length: Long)

    @Throws(IOException::class)
    fun onFailed(code: Int, msg: String)

    @Throws(IOException::class)
    fun onSuccess(data: T)
}
