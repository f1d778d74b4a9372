/* Stand-in for the Alipay ZIM face verification SDK (a verification service, not rebuilt): receives the outcome. */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
