/* Stand-in for the MSA OAID SDK (a device service, not rebuilt): loads the SDK. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = true;
    }
}
