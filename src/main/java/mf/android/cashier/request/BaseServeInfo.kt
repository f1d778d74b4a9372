/*
 * Holds a server reply: a status code, optional data and a message, where only code 0 counts as
 * success.
 */
package mf.android.cashier.request

data class BaseServeInfo<T>(
    val code: Int = LOCAL_ERROR_CODE,
    val data: T? = null,
    val msg: String? = null
) {
    companion object {
        const val LOCAL_ERROR_CODE = -99
        /**
         * Leaves code at LOCAL_ERROR_CODE, so isSuccess on the result returns false.
         */
        fun <T> createError(msg: String): BaseServeInfo<T> {
            return BaseServeInfo(msg = msg)
        }

        fun <T> createError(code: Int, msg: String): BaseServeInfo<T> {
            return BaseServeInfo(code = code, msg = msg)
        }
    }

    fun isSuccess(): Boolean {
        return code == 0
    }
}
