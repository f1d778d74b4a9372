/*
 * Handles failure codes from the app's API. Code 401 goes only to onTokenInvalid. Any other code
 * shows the server message as a toast, unless the subclass intercepts it or the message is empty,
 * and then goes on to the base handling.
 */
package com.ralrarix.halobus.common.http;

import android.text.TextUtils;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitSubscriber;
import com.zenderen.android.util.CenterToast;

/**
 * 应用内接口的订阅者：身份失效时回调 onTokenInvalid，其它错误提示服务端返回的信息
 */
public class CommonRetrofitSubscriber<T> extends RetrofitSubscriber<T> {

    /**
     * 服务端返回的身份失效错误码
     */
    public static final int CODE_TOKEN_INVALID = 401;

    @Override
    public void onFailureCode(int code, Result result) {
        if (code == CODE_TOKEN_INVALID) {
            onTokenInvalid();
            // Returning here skips both the toast and super.onFailureCode for an invalid token.
            return;
        }
        if (!needInterceptFailureMsg(code) && !TextUtils.isEmpty(result.msg)) {
            CenterToast.showToast(result.msg);
        }
        super.onFailureCode(code, result);
    }

    /**
     * @return true 时不提示服务端返回的错误信息
     */
    public boolean needInterceptFailureMsg(int resultCode) {
        return false;
    }

    public void onTokenInvalid() {
    }
}
