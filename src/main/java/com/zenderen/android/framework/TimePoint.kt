/*
 * A named point with an optional list of string key-value pairs.
 */
package com.zenderen.android.framework

import android.util.Pair

data class TimePoint(val point: String, val param: MutableList<Pair<String, String>>?)
