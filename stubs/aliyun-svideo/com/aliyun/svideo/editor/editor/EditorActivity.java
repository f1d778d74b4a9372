/* Stand-in for the Aliyun short-video editor (a proprietary video SDK, not rebuilt): without a licence it reports the failure to the editor callback and closes. */
package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.os.Bundle;

import com.aliyun.svideo.editor.EditorManagerInstance;
import com.aliyun.svideosdk.AlivcSdkCore;

public class EditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AlivcSdkCore.isLicensed()) {
            EditorManagerInstance.getInstance().failedCallback("视频编辑未授权");
        }
        finish();
    }
}
