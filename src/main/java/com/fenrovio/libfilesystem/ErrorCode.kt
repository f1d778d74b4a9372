/*
 * Negative error codes that FileOperator passes to WriteListener.onFailed.
 */
package com.fenrovio.libfilesystem

val ERROR_UNKNOW_TYPE = -100
val ERROR_NO_SDCARD = -101
val ERROR_OUTPUT_NULL = -102
val ERROR_IO_EXCEPTION = -103
val ERROR_CREATE_FAILED = -104
