/*
 * Reads the two signing strings from the app's string resources through the static
 * application-context holder; each getter resolves its resource on every call and nothing is
 * cached.
 */
package com.zenderen.secret;

import com.zenderen.android.R;
import com.zenderen.android.util.ApplicationContext;

/**
 * 接口签名的密钥：AES 密钥（Base64）与用它加密的签名密文，取自设置
 */
public class Secret {

    public static String getSecretKey() {
        return ApplicationContext.getApplicationContext().getString(R.string.sign_secret_key);
    }

    public static String getHttpSignSecret() {
        return ApplicationContext.getApplicationContext().getString(R.string.http_sign_secret);
    }
}
