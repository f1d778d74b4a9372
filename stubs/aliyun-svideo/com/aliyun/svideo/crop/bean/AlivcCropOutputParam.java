/* Stand-in for the Aliyun short-video SDK (a proprietary video SDK, not rebuilt): a cropped video. */
package com.aliyun.svideo.crop.bean;

import java.io.Serializable;

public class AlivcCropOutputParam implements Serializable {
    private String outputPath;
    private long duration;

    public String getOutputPath() {
        return outputPath;
    }

    public long getDuration() {
        return duration;
    }
}
