/*
 * Two callback methods, each given an Activity and an ActiveTriggerTimeCollect instance.
 */
package com.zenderen.android.framework

import android.app.Activity

interface ActiveTriggerCallback {
    fun pointChanged(activity: Activity, collect: ActiveTriggerTimeCollect)

    fun activeCollect(activity: Activity, collect: ActiveTriggerTimeCollect)
}
