/*
 * A bridge module through which JS reads request header values and updates, persists or clears the
 * signed-in user. Header values come from the in-memory IUserInfoHolder user, the device id and a
 * TigerTally signature. updateUser writes JS values into that same holder and into
 * SharePrefrenceUtil, so later header calls reflect them.
 */
package com.ralrarix.halobus.bridge

import android.util.Log
import com.aliyun.TigerTally.TigerTallyAPI
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.bean.UserInfoEntity
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.util.MemoryUtil
import com.ralrarix.halobus.utils.SharePrefrenceUtil
import mf.android.cashier.CashierInit

class RNAccountManagerModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNAccountManagerModule"
    }

    @ReactMethod
    fun getCommonHeaderInfo(params: ReadableMap, callBack: Callback) {

        // A "post" is signed with the UTF-8 bytes of bodyString (null if absent); "get" and any
        // other or missing method are signed with no body.
        var tokenStr = when (params.getString("method")) {
            "get" ->
                TigerTallyAPI.vmpSign(1, null)
            "post" -> {
                val bs = params.getString("bodyString")?.toByteArray() ?: null
                TigerTallyAPI.vmpSign(1, bs)
            }
            else -> TigerTallyAPI.vmpSign(1, null)
        }

        // The callback gets one map holding token, uid as text, deviceId and the signature under
        // wToken.
        var map=Arguments.createMap()
        map.putString("token", IUserInfoHolder.userInfo.token)
        map.putString("uid", IUserInfoHolder.userInfo.uid.toString())
        map.putString("deviceId", MemoryUtil.getDeviceId(MainApplication.getInstance()))
        map.putString("wToken", tokenStr)
        callBack.invoke(map)
    }

    @ReactMethod
    fun updateUser(map: ReadableMap) {
        // Any failure ends the update silently; values written before it keep their new state.
        try {
            Log.d("Birdge", "==========updateUser=========")
            val token = map.getString("token")
            val uid = map.getString("uid")
            IUserInfoHolder.userInfo.token=token
            val username = map.getString("username")
            // Going through Double accepts a JS number sent as text, so "42.0" becomes 42; a null
            // uid throws here after the token is already set in memory.
            val uidInt = uid!!.toDouble().toInt()
            IUserInfoHolder.userInfo.username = username
            IUserInfoHolder.userInfo.uid = uidInt
            SharePrefrenceUtil.getInstance().keep("uid",uidInt)
            SharePrefrenceUtil.getInstance().keep("token",token!!)
            SharePrefrenceUtil.getInstance().keep("username",username!!)
            // The cashier's token proxy returns the token captured by this call.
            CashierInit.setTokenProxy {  token }
        } catch (e: Exception) {
        }
    }

    @ReactMethod
    fun bindDeviceId(map: ReadableMap) {
        try {
            Log.d("Birdge", "==========setDeviceId========= ,params: $map")
            val deviceId = map.getString("deviceID")
            // A missing deviceID is stored as an empty string.
            SharePrefrenceUtil.getInstance().keep("rndeviceid",deviceId?:"")
        }catch ( e:Exception){
            e.printStackTrace()
        }
    }


    @ReactMethod
    fun clearUser(map: ReadableMap, successCallback: Callback) {
        // Clears the stored user before the callback, which carries no arguments.
        UserInfoEntity.clearUserInfo()
        Log.d("Birdge", "==========clearUser=========")
        successCallback.invoke()
    }
}
