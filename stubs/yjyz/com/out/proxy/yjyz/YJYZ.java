/*
 * Stand-in for the YJYZ one-key sign-in SDK (a sign-in service, not rebuilt). Once the policy is
 * granted, pre-login reads the SIM from the device (operator name and line number) and answers the
 * masked number; a device without a SIM number fails. mobileAuth hands out a token pair only after a
 * pre-login. Answers come on the main thread.
 */
package com.out.proxy.yjyz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class YJYZ {
    private static boolean policyGranted;
    private static PreLoginResult preLogin;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    @SuppressWarnings("MissingPermission")
    public static void preLogin(OperationCallback<PreLoginResult> callback, boolean cache) {
        Context context = currentApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephony.getLine1Number();
        if (!policyGranted) {
            answer(() -> callback.onFailure(new YJYZException(6119140, "policy not granted")));
        } else if (number == null || number.length() < 7) {
            answer(() -> callback.onFailure(new YJYZException(6119001, "no SIM number")));
        } else {
            PreLoginResult result = new PreLoginResult();
            result.operator = telephony.getSimOperatorName();
            result.securityPhone = number.substring(0, 3) + "****" + number.substring(number.length() - 4);
            result.uiElement.privacyName = "《" + result.operator + "认证服务协议》";
            result.uiElement.slogan = result.operator + "提供认证服务";
            result.uiElement.privacyUrl = "";
            preLogin = result;
            answer(() -> callback.onComplete(result));
        }
    }

    public static void mobileAuth(OperationCallback<LoginResult> callback, boolean cache) {
        if (preLogin == null) {
            answer(() -> callback.onFailure(new YJYZException(6119002, "no pre-login")));
        } else {
            LoginResult result = new LoginResult();
            result.opToken = UUID.randomUUID().toString();
            result.token = UUID.randomUUID().toString();
            answer(() -> callback.onComplete(result));
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
