/*
 * Restores a saved login from the default shared preferences into the shared
 * IUserInfoHolder.userInfo at startup.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;
import android.text.TextUtils;

import com.ralrarix.halobus.common.IUserInfoHolder;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

public class UserInfoInitializer implements InitializableModule {

    @Override
    public void initialize(Application application) {
        int uid = SharePrefrenceUtil.getInstance().getDefault().getInt("uid", 0);
        String token = SharePrefrenceUtil.getInstance().getDefault().getString("token", "");
        String username = SharePrefrenceUtil.getInstance().getDefault().getString("username", "");
        // Only a positive uid together with a non-empty username counts as a saved login; the
        // token is copied even when empty. The observable is not notified here, so no listener
        // runs.
        if (uid > 0 && !TextUtils.isEmpty(username)) {
            IUserInfoHolder.userInfo.username = username;
            IUserInfoHolder.userInfo.token = token;
            IUserInfoHolder.userInfo.uid = uid;
        }
    }

    @Override
    public String moduleName() {
        return "UserInfo";
    }
}
