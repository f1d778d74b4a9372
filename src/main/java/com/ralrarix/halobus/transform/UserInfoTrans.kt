/*
 * Builds customer-service user info from a user entity: uid as text, username or an empty string
 * when null, and three empty fields.
 */
package com.ralrarix.halobus.transform

import com.fenrovio.libcustomerservice.CusServiceUserInfo
import com.ralrarix.halobus.bean.UserInfoEntity

object UserInfoTrans{
    /**
     * 给客服提供的用户信息
     */
    @JvmStatic
    fun transToCus(entity: UserInfoEntity): CusServiceUserInfo{
        return CusServiceUserInfo(entity.uid.toString(),
            entity.username?:"","",
            "","")
    }
}
