package com.kotlin.extension

// 输入一串文本时的最短间隔
typealias TypingDebounceStrategy = (trigger: Long) -> Long

// 输入文本
typealias TypingDebounceListener = (inputText: String?, needSearch: Boolean) -> Unit
