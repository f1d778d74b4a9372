/*
 * Carries a numeric code and a message alongside the usual exception message and cause; toString
 * shows only the code and msg.
 */
package com.zenderen.android.http;

/**
 * 请求失败：接口返回的错误码与提示，或网络异常
 */
public class RetrofitException extends Exception {

    public final int code;
    public final String msg;

    public RetrofitException(int code, String msg) {
        this(code, msg, null);
    }

    public RetrofitException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RetrofitException{code=" + code + ", msg='" + msg + "'}";
    }
}
