/*
 * Kotlin fun interface, so callers can pass a lambda taking the position.
 */
package com.ralrarix.motorfans.modules.global.decoration

/**
 * 返回 true 的位置不设置间距
 */
fun interface StaggerDecorationIgnore {
    fun ignore(position: Int): Boolean
}
