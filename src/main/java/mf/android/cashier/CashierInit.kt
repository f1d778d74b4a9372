/*
 * Holds process-wide cashier settings. These are an HTTP client handed to Request, plus image,
 * WeChat and token proxies and a WeChat id that internal code reads.
 */
package mf.android.cashier

import mf.android.cashier.request.Request
import okhttp3.OkHttpClient

object CashierInit {

    internal var imageLoader: ImageLoaderProxy? = null
    internal var weChatProxy: WeChatMiniIdProxy? = null
    internal var tokenProxy: TokenProxy? = null

    internal var weChatId = ""

    fun init(client: OkHttpClient?) {
        // A null client leaves the existing Request client in place.
        client?.let {
            Request.client = client
        }
    }

    fun setImageLoader(imageLoader: ImageLoaderProxy) {
        this.imageLoader = imageLoader
    }

    fun setWechatMiniProxy(proxy: WeChatMiniIdProxy) {
        this.weChatProxy = proxy
    }

    fun setTokenProxy(proxy: TokenProxy) {
        this.tokenProxy = proxy
    }

    fun initWechatId(weChatId: String) {
        this.weChatId = weChatId
    }

}
