/*
 * Extends SimpleTimeCollect with a setter for a nullable ActiveTriggerCallback.
 */
package com.zenderen.android.framework

interface ActiveTriggerTimeCollect : SimpleTimeCollect {
    fun setTimeCollectCallback(callback: ActiveTriggerCallback?)
}
