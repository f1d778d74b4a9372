/* Stand-in for the Alipay ZIM face verification SDK (a verification service, not rebuilt): the outcome of a verification. */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
