/*
 * reportTimePoint returns null by default, so implementers report nothing unless they override it.
 */
package com.zenderen.android.framework

interface SimpleTimeCollect {
    fun reportTimePoint(): TimePoint? = null
}
