/* Stand-in for the Aliyun short-video crop screen (a proprietary video SDK, not rebuilt): without a licence it closes with RESULT_CANCELED. */
package com.aliyun.svideo.crop;

import android.app.Activity;
import android.os.Bundle;

public class AlivcCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
