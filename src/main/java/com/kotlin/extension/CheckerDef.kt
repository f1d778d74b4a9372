package com.kotlin.extension

// 输入一串文本时的最短间隔
typealias TypingDebounceStrategy = (trigger: Long) -> Long

// 输入文本
typealias TypingDebounceListener = (inputText: String?, needSearch: Boolean) -> Unit

// true 时返回 block 的结果，否则返回 null
inline fun <T> Boolean.nullIfFalse(block: () -> T): T? = if (this) block() else null

// 非 null 时以自身为接收者执行 block 并返回其结果，否则返回 null
inline fun <T, R> T?.notNull(block: T.() -> R): R? = this?.block()

// 为 null 时执行 block，返回自身
inline fun <R> R?.nullOpt(block: () -> Unit): R? {
    if (this == null) block()
    return this
}
