/*
 * Callback that receives the byte count of each chunk a stream copy writes.
 */
package com.fenrovio.libfilesystem

fun interface IOListener {

    fun operator(length: Long)
}
