/*
 * Contract for tracking an event by id alone or with key/value pairs.
 */
package com.ralrarix.motorfans.burylog

import android.util.Pair

interface ITrackerStub{

    fun track(eventId: String):Unit

    fun track(eventId: String, params: List<Pair<String?, String?>>):Unit
}
