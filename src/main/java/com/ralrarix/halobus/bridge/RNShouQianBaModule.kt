/*
 * A bridge module that passes a payment URL from JS to whatever app handles it, using an
 * ACTION_VIEW intent.
 */
package com.ralrarix.halobus.bridge

import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class RNShouQianBaModule(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNShouQianBaModule"
    }

    @ReactMethod
    fun aliPay(map: ReadableMap, payCallBack: Callback) {
        map.getString("orderNum")
        val payParams = map.getString("payParams")

        // payParams is parsed as a URI and opened from the current activity; if there is no
        // activity, nothing starts.
        var intent =  Intent(Intent.ACTION_VIEW, Uri.parse(payParams))
        currentActivity?.apply {
            startActivity(intent)
        }
    }

}
