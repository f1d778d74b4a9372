/*
 * Exception carrying a numeric code alongside a message and/or cause; the companion constants are
 * the negative codes for network, invalid-URL and empty-body failures.
 */
package com.fenrovio.base.download

class DownloadException : Exception {

    private var code: Int

    constructor(code: Int, message: String) : super(message) {
        this.code = code
    }

    constructor(code: Int, throwable: Throwable) : super(throwable) {
        this.code = code
    }

    constructor(code: Int, message: String, throwable: Throwable) : super(message, throwable) {
        this.code = code
    }

    /**
     * Falls back to a fixed message whenever the superclass yields none.
     */
    override fun getLocalizedMessage(): String = super.getLocalizedMessage() ?: "抱歉，操作异常！"

    companion object {
        /**
         * 网络错误
         */
        const val ERROR_NET_FAILURE = -1000

        /**
         * 非法的url错误
         */
        const val ERROR_INVALID_URL = -1001
        /**
         * 返回空数据错误
         */
        const val ERROR_EMPTY_BODY = -1002
    }
}
