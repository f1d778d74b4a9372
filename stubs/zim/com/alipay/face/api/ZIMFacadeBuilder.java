/* Stand-in for the Alipay ZIM face verification SDK (a verification service, not rebuilt): makes the facade for a screen. */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
