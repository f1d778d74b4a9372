/*
 * Marks String parameters that take one of the SAVE_ extension constants below.
 */
package com.fenrovio.libfilesystem

@Retention(AnnotationRetention.RUNTIME)
annotation class FileSaveType

const val SAVE_PNG = "png"
const val SAVE_JPG = "jpg"
const val SAVE_GIF = "gif"
const val SAVE_MP4 = "mp4"
const val SAVE_APK = "apk"
