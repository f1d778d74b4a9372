/*
 * Wraps the result map from payV2, reading resultStatus and memo once in the constructor.
 */
package com.ralrarix.halobus.ali.pay;

import java.util.Map;

/**
 * 支付宝 payV2 的结果：resultStatus 为 "9000" 表示支付成功
 */
public class AliPayResult {

    private final String resultStatus;
    private final String memo;

    public AliPayResult(Map<String, String> result) {
        resultStatus = result == null ? null : result.get("resultStatus");
        memo = result == null ? null : result.get("memo");
    }

    public boolean getPayResult() {
        // A null map or missing status gives null here, so the payment counts as failed.
        return "9000".equals(resultStatus);
    }

    public String getPayInfo() {
        return memo;
    }
}
