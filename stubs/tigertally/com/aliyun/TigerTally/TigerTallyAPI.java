/*
 * Stand-in for the Aliyun TigerTally risk-control SDK (a service, not rebuilt): after init,
 * vmpSign signs the given bytes (none: an empty body) with HMAC-SHA256 under the app key, as hex;
 * before init it signs nothing and answers null.
 */
package com.aliyun.TigerTally;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TigerTallyAPI {
    public enum CollectType {
        DEFAULT, NO_GPS
    }

    private static String appKey;

    public static void init(Context context, String key, CollectType type) {
        appKey = key;
    }

    public static String vmpSign(int type, byte[] data) {
        if (appKey == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            mac.update((byte) type);
            byte[] sign = mac.doFinal(data == null ? new byte[0] : data);
            StringBuilder hex = new StringBuilder();
            for (byte b : sign) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
