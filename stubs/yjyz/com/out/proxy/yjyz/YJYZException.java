/* Stand-in for the YJYZ one-key sign-in SDK (a sign-in service, not rebuilt): why an operation failed. */
package com.out.proxy.yjyz;

public class YJYZException extends Exception {
    private final int code;

    public YJYZException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
