/* Stand-in for the Aliyun VOD upload SDK (a video service, not served): one file to upload and the credentials for it. */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    public String uploadAuth;
    public String uploadAddress;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{filePath='" + filePath + "'}";
    }
}
