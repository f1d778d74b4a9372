package mf.android.cashier.request

/**
 * 请求回调
 * @param T 返回值的类型
 */
interface RequestCallback<T> {
    /**
     * 请求成功
     * @param data 返回值
     */
    fun onSuccess(data: T?)

    /**
     * 请求失败
     * @param code 错误状态
     * @param msg 错误内容
     */
    fun onFailed(code: Int, msg: String)
}
