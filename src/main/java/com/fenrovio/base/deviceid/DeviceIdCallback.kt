/*
 * Contract for learning when DeviceIdClient has settled a device id.
 */
package com.fenrovio.base.deviceid

interface DeviceIdCallback {
    fun initEnd()
}
