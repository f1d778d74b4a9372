/*
 * Extends PictureHandlerListener with one extra success callback that receives a string-to-string
 * map.
 */
package com.ralrarix.halobus.ali

import java.util.HashMap

interface PictureContains30HandlerListener : PictureHandlerListener {
    fun uploadSuccess30(img300Cache: HashMap<String, String>)
}
