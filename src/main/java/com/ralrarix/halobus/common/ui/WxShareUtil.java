/*
 * Opens WeChat's own share page directly with an ACTION_SEND intent that carries the file as a
 * stream and grants read access to its uri.
 */
package com.ralrarix.halobus.common.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.ralrarix.halobus.selectimg.FileUtils;

import java.io.File;

/**
 * 通过微信的分享界面把文件发给好友
 */
public class WxShareUtil {

    public static void shareWechatFriend(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
                .setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If WeChat isn't installed, startActivity throws and the exception is only printed, so
        // the caller gets no signal.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
