/* Stand-in for the Aliyun VOD upload SDK (a video service, not served): what the storage answered. */
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
    private final String videoId;

    public VodUploadResult(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoid() {
        return videoId;
    }
}
