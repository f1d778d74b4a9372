/*
 * Stand-in for the MSA OAID SDK (a device service, not rebuilt): the device's OAID is derived from
 * its ANDROID_ID; a device without one does not support ids. Answers on the main thread.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** The SDK was not loaded with JLibrary.InitEntry. */
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return INIT_ERROR_LOAD_CONFIGFILE;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = androidId == null ? null : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public void shutDown() {
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(oaid != null, supplier));
        return 0;
    }
}
