/*
 * Singleton that forwards each track call to impl; while impl is null, every call does nothing.
 * The vararg form passes its pairs on as a list.
 */
package com.ralrarix.motorfans.burylog

import android.util.Pair

object Tracker : ITrackerStub {

     var impl: ITrackerStub? = null

    override fun track(eventId: String) {
        impl?.track(eventId)
    }

    fun track(eventId: String, vararg params: Pair<String?, String?>) {
        impl?.track(eventId, params.asList())
    }

    override fun track(eventId: String, params: List<Pair<String?, String?>>) {
        impl?.track(eventId, params)
    }
}
