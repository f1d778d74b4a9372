/*
 * Computes request signatures as an uppercased MD5 string of the secret wrapped around sorted
 * parameter name/value pairs. The secret is set once in the static initializer. An AES key is
 * loaded from the keystore, or built from Secret and saved there if absent, and that key decrypts
 * the stored sign secret. Any failure is only printed, leaving secret null.
 */
package com.zenderen.android.http;

import android.text.TextUtils;

import com.zenderen.android.log.L;
import com.zenderen.android.util.ApplicationContext;
import com.zenderen.android.util.EncryptHelper;
import com.zenderen.android.util.GsonUtil;
import com.zenderen.android.util.EncryptHelper.Md5;
import com.zenderen.android.util.Singleton;
import com.zenderen.secret.Secret;

import java.util.TreeMap;

import javax.crypto.SecretKey;

/**
 * 用于生成http签名，用来校验调用方合法性，防止请求在传输过程中被篡改
 */
public class HttpSign {

    private static final String TAG = "HttpSign";

    /**
     * The constructor is private, so instances come only from this Singleton.
     */
    private static final Singleton<HttpSign> signSingleton = new Singleton<HttpSign>() {
        @Override
        protected HttpSign create() {
            return new HttpSign();
        }
    };

    private HttpSign() {
    }

    public static HttpSign getInstance() {
        return signSingleton.get();
    }

    static String secret;
    static SecretKey savedKey;

    static {
        try {
            // The keystore alias is derived from the package name, so each app package uses its
            // own key entry.
            String keyName = EncryptHelper.hashKeyName(ApplicationContext.getApplicationContext().getPackageName());
            savedKey = EncryptHelper.loadKeyFromKeystore(keyName, null, null);
            if (savedKey == null) {
                savedKey = EncryptHelper.AesHelper.getKey(Secret.getSecretKey());
                EncryptHelper.saveKeyInKeystore(null, null, keyName, savedKey);
            }
            if(TextUtils.isEmpty(secret)) {
                secret = getSecret(savedKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getSecret(SecretKey keyValue) {
        String secret = null;
        try {
            secret = EncryptHelper.AesHelper.decrypt(Secret.getHttpSignSecret(), keyValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secret;
    }

    private String generateSign(TreeMap<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(secret);
        // TreeMap iterates keys in sorted order, so the signature does not depend on JSON key
        // order; for example {"b":"x","a":"y"} is signed as secret + "ay" + "bx" + secret.
        for (String s : map.navigableKeySet()) {
            Object value = ((TreeMap) map).get(s);
            String str = value == null ? null : String.valueOf(value);
            // Null values and values longer than 50 characters are left out of the signed string.
            if (str == null || str.length() > 50) {
                continue;
            }
            stringBuilder.append(s).append(str);
        }
        stringBuilder.append(secret);

        String sign = Md5.md5(stringBuilder.toString()).toUpperCase();
        L.d(TAG, "sign-->"+sign);
        return sign;
    }

    public String generateSign(String params) {
        // Null or empty params give an empty signature without parsing.
        if (!TextUtils.isEmpty(params)) {
            return generateSign((TreeMap) GsonUtil.fromJson(params, TreeMap.class));
        } else {
            return "";
        }
    }
}
