/*
 * Supplies one device id per process: on Android Q and above from the OAID SDK, below Q from
 * ANDROID_ID, with a random UUID as fallback. init starts the SDK lookup, and every path ends in
 * setDeviceId. The first id to arrive is stored in sdkOaid, and the stored callback is told once.
 * Later arrivals are ignored. Before that, getDeviceId on Q and above returns null.
 */
package com.fenrovio.base.deviceid

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.JLibrary
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.supplier.IdSupplier
import com.kotlin.extension.notNull
import com.kotlin.extension.nullIfFalse
import com.kotlin.extension.nullOpt
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceIdClient {

    companion object {
        private const val TAG = "DeviceIdClient"
        /**
         * True from API 29 up.
         */
        private val isAndroidQ: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
        /**
         * Built once per process, so every fallback path returns the same UUID.
         */
        private val randomIdDelegate = lazy { UUID.randomUUID().toString() }

        private var sdkOaid: String? = null
        private var callback: DeviceIdCallback?=null
        /**
         * Requires a non-null id longer than five characters that does not parse as the integer 0,
         * so "000000" fails and "a1b2c3d4" passes. A null chain result becomes false.
         */
        private fun isIdUseful(oaid: String?): Boolean {
            return (oaid != null && oaid.length > 5 && oaid.toIntOrNull() ?: -1 != 0).nullIfFalse {
                oaid
            }.notNull {
                true
            } ?: false
        }

        private fun sdkFailed() {
            setDeviceId(getRandomId())
        }

        /**
         * Cleared after use, so each registered callback fires at most once.
         */
        private fun callback(){
            callback?.initEnd()
            callback = null
        }

        /**
         * Synchronized so the SDK listener, the error-code branch and the timeout coroutine cannot
         * both store an id.
         */
        @Synchronized
        private fun setDeviceId(id: String) {
            if (sdkOaid == null) {
                sdkOaid = id
                callback()
            }
        }

        fun init(applicationContext: Context, callback: DeviceIdCallback) {
            // Below Q no lookup runs and the callback is not stored; getDeviceId reads ANDROID_ID
            // directly.
            if (!isAndroidQ) {
                return
            }
            // A second init before an id settles replaces the earlier callback.
            Companion.callback = callback
            // An id settled by an earlier init answers this caller at once.
            if (sdkOaid != null) {
                callback()
                return
            }
            JLibrary.InitEntry(applicationContext)
            val errCode: Int =
                MdidSdkHelper.InitSdk(applicationContext, true, object : IIdentifierListener {
                    override fun OnSupport(supported: Boolean, supplier: IdSupplier?) {
                        if (supported) {
                            Log.d(TAG, "oaid = ${supplier!!.oaid}")
                            //设置 OAID
                            supplier.apply {
                                this.oaid?.notNull {
                                    // Only an OAID that passes isIdUseful is stored; otherwise the
                                    // random UUID is used.
                                    val oaid = supplier.oaid.takeIf { id -> isIdUseful(id) }
                                    oaid.notNull {
                                        if (sdkOaid == null)
                                            setDeviceId(this)
                                    }.nullOpt {
                                        sdkFailed()
                                    }
                                }.nullOpt {
                                    sdkFailed()
                                }
                            }
                        } else {
                            sdkFailed()
                        }
                        // Runs on every branch once the listener has answered.
                        supplier?.shutDown()
                    }
                })
            // SDK init error codes after which no OAID callback is expected
            when (errCode) {
                1008611, 1008612, 1008613, 1008615 -> sdkFailed()
            }
            // Timeout of five seconds: if nothing has settled an id by then, the random UUID is
            // stored, so the callback still fires when the SDK never answers.
            GlobalScope.launch {
                delay(5000)
                if (sdkOaid == null) {
                    sdkFailed()
                }
            }
        }

        fun getDeviceId(applicationContext: Context): String? {
            return try {
                // May be null until init settles an id.
                if (isAndroidQ){
                    sdkOaid
                }else{
                    var androidId = Settings.Secure.getString(
                        applicationContext.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    Log.d(TAG, "under android Q, android id = $androidId")
                    // An unusable ANDROID_ID falls back to the shared random UUID.
                    androidId = androidId.takeIf { isIdUseful(it) }
                    return androidId ?: getRandomId().takeIf { androidId == null }
                }
            } catch (e: Exception) {
                // Any exception from the settings lookup also yields the random UUID.
                getRandomId()
            }
        }

        /**
         * Returns the same UUID used as the fallback id.
         */
        fun getFakeDeviceId(): String {
            return getRandomId()
        }

        private fun getRandomId(): String {
            return randomIdDelegate.value
        }

    }
}
