/*
 * Counts held as mutable strings, plus a read-only needGuide flag.
 */
package com.zenderen.android.http

interface TaskData {
    var finishedCount: String
    var energyCount: String
    var total: String
    val needGuide: Boolean
}
