/*
 * Starts the system installer for an APK whose path arrives in the DOWNLOAD_APP extra, pointing a
 * VIEW intent at the file's URI with the package-archive MIME type.
 */
package com.ralrarix.halobus.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zenderen.android.log.L;
import com.ralrarix.halobus.selectimg.FileUtils;

import java.io.File;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DownLoadBroadcastReceiver";
    public static final String DOWNLOAD_APP = "download_app";
    public static final String LOCAL_APK = "local_apk";

    @Override
    public void onReceive(Context context, Intent intent) {
        String downloadApkPath = intent.getStringExtra(DOWNLOAD_APP);
        Intent installResult = new Intent(Intent.ACTION_VIEW);
        // With no path, the intent is still started, just without data.
        if (!TextUtils.isEmpty(downloadApkPath)) {
            File apkFile = new File(downloadApkPath);
            // A missing file is logged, and no activity is started.
            if (!apkFile.exists()) {
                L.d(TAG,"安装 ERROR file does not exist");
                return;
            }else{
                L.d(TAG,"开始安装 "+apkFile.getAbsolutePath());
            }

            installResult.setDataAndType(FileUtils.getFileUri( apkFile), "application/vnd.android.package-archive");
        }
        // Above API 23, the app that receives the intent needs read permission on the file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            installResult.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Needed because the receiver's context is not an activity.
        installResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installResult);
    }
}
