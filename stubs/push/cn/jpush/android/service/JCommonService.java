/* Stand-in for the JPush SDK (a push service, not rebuilt): the service the push service keeps alive in the app. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
