/*
 * A bridge module that lets JS open the customer-service chat screen with a session title and a
 * group id.
 */
package com.ralrarix.halobus.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.fenrovio.libcustomerservice.CusServiceManager

class RNQYModule(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNQYModule"
    }

    @ReactMethod
    fun qy(map: ReadableMap) {
        val sessionTitle = map.getString("sessionTitle")
        val groupId = map.getString("groupId")
        // Needs a foreground activity; if there is none, the call does nothing and JS gets no
        // signal.
        currentActivity?.let {
            CusServiceManager.openQiYuService(it,sessionTitle,groupId)
        }
    }

}
