/* Stand-in for the WeChat OpenSDK (the served AAR's bytecode fails JVM verification under Robolectric): opening a mini program. */
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return 19;
        }

        /**
         * The OpenSDK also rejects a miniprogramType outside 0 to 2, but this stub checks only the
         * user name.
         */
        @Override
        public boolean checkArgs() {
            return userName != null && !userName.isEmpty();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_launch_wxminiprogram_username", userName);
            bundle.putString("_launch_wxminiprogram_path", path);
            bundle.putInt("_launch_wxminiprogram_type", miniprogramType);
        }
    }
}
