package com.ralrarix.halobus.bean

/**
 * IM token数据bean
 */
data class IMToken(val accessToken: String = "", val refreshToken: String = "")
