/*
 * Stand-in for the Aliyun VOD upload SDK (a video service, not served): uploads each added file to
 * the address its credentials give. The address is Base64 JSON {Endpoint, Bucket, FileName}, the
 * auth Base64 JSON {SecurityToken, VideoId}; the file is PUT to Endpoint/Bucket/FileName with the
 * token, on a worker thread, until stop is called.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.uploadAuth = uploadAuth;
        info.uploadAddress = uploadAddress;
    }

    public void start() {
        new Thread(() -> {
            for (UploadFileInfo info : new ArrayList<>(files)) {
                if (stopped) {
                    break;
                }
                callback.onUploadStarted(info);
                upload(info);
            }
            files.clear();
        }).start();
    }

    public void stop() {
        stopped = true;
    }

    private void upload(UploadFileInfo info) {
        File file = new File(info.getFilePath());
        try {
            JSONObject address = decode(info.uploadAddress);
            JSONObject auth = decode(info.uploadAuth);
            URL url = new URL(address.getString("Endpoint") + "/" + address.getString("Bucket") + "/" + address.getString("FileName"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            // Only the security token goes into a header. The Aliyun SDK, through its OSS client,
            // also signs each request with the credentials' AccessKeyId and AccessKeySecret in an
            // Authorization header, which this stub neither reads nor sends.
            connection.setRequestProperty("x-oss-security-token", auth.getString("SecurityToken"));
            long uploaded = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, length);
                    uploaded += length;
                    callback.onUploadProgress(info, uploaded, file.length());
                }
            }
            int status = connection.getResponseCode();
            if (status == 403) {
                callback.onUploadTokenExpired();
            } else if (status / 100 == 2) {
                callback.onUploadSucceed(info, new VodUploadResult(auth.optString("VideoId")));
            } else {
                callback.onUploadFailed(info, String.valueOf(status), connection.getResponseMessage());
            }
        } catch (Exception e) {
            callback.onUploadFailed(info, "UploadFailed", e.toString());
        }
    }

    private static JSONObject decode(String base64Json) throws Exception {
        return new JSONObject(new String(Base64.decode(base64Json, Base64.DEFAULT), StandardCharsets.UTF_8));
    }
}
