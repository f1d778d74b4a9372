package com.fenrovio.libcustomerservice

/**
 * A null or blank avatar or phoneNum is left out of the uploaded data.
 */
data class CusServiceUserInfo(
    val uid: String,
    val userName:String,
    val avatar:String?,
    val phoneNum:String?,
    val verifyInfo: String
)
