/* Stand-in for the Umeng share SDK (a share service, not served): results of the platforms' screens. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return instance;
    }

    /** The stand-in opens no platform screen, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
