/*
 * Gson-mapped user session holding a token, a uid and a username. Its static helper logs the user
 * out by resetting both the shared in-memory record in IUserInfoHolder and the copy persisted
 * through SharePrefrenceUtil.
 */
package com.ralrarix.halobus.bean;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

public class UserInfoEntity {

    @SerializedName("token")
    public String token;

    @SerializedName("uid")
    public int uid;

    @SerializedName("username")
    public String username;

    public static void clearUserInfo() {
        IUserInfoHolder.userInfo.uid = -1;
        IUserInfoHolder.userInfo.token = "";
        IUserInfoHolder.userInfo.username = "";
        // Overwrites the same preference keys that RNAccountManagerModule.updateUser writes, so a
        // later read of the stored values finds the cleared session.
        SharePrefrenceUtil.getInstance().keep("uid", 0);
        SharePrefrenceUtil.getInstance().keep("token", "");
        SharePrefrenceUtil.getInstance().keep("username", "");
    }
}
