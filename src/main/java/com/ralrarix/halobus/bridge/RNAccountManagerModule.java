/*
 * Lets React Native JavaScript push the logged-in user into native code and clear it again.
 * updateUser copies the token, uid and username from a JS map into the shared IUserInfoHolder
 * record and persists them through SharePrefrenceUtil. clearUser delegates to
 * UserInfoEntity.clearUserInfo and then acknowledges through the callback.
 */
package com.ralrarix.halobus.bridge;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.bean.UserInfoEntity;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

public class RNAccountManagerModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;

    public RNAccountManagerModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "RNAccountManagerModule";
    }

    @ReactMethod
    public void updateUser(ReadableMap map) {
        // Any exception ends the update silently. Because the token is assigned before the uid is
        // parsed, a non-numeric or null uid leaves the new token in memory while the uid and
        // username stay unchanged and nothing is persisted.
        try {
            Log.d("Birdge", "==========updateUser=========");
            String token = map.getString("token");
            String uid = map.getString("uid");
            IUserInfoHolder.userInfo.token = token;
            String username = map.getString("username");
            // Parsed through Double because JS numbers may arrive as "12.0"; the parsed value
            // is reused below when storing the uid.
            int tempInt = Double.valueOf(uid).intValue();
            // A fractional uid is truncated by intValue, so "12.7" becomes 12.
            IUserInfoHolder.userInfo.username = username;
            IUserInfoHolder.userInfo.uid = tempInt;
            SharePrefrenceUtil.getInstance().keep("uid", tempInt);
            SharePrefrenceUtil.getInstance().keep("token", token);
            SharePrefrenceUtil.getInstance().keep("username", username);
        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void clearUser(ReadableMap map, Callback successCallback) {

        UserInfoEntity.clearUserInfo();
        Log.d("Birdge", "==========clearUser=========");
        successCallback.invoke();
    }

}
