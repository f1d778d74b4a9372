/*
 * Stand-in for the Alipay ZIM face verification SDK (a verification service, not rebuilt): the
 * device's meta info describes its model and system; a verification needs a certify id and a front
 * camera, and answers 1000 (passed) or the reason it could not run.
 */
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class ZIMFacade {
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static int install(Context context) {
        return 0;
    }

    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject().put("deviceType", "android").put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE).put("apdidToken", context.getPackageName()).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (certifyId == null || certifyId.isEmpty()) {
            response.code = 2006;
            response.reason = "certifyId is empty";
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            response.code = 1001;
            response.reason = "no front camera";
        } else {
            response.code = 1000;
            response.reason = "verified";
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
