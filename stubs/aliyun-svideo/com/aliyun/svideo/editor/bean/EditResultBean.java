/* Stand-in for the Aliyun short-video SDK (a proprietary video SDK, not rebuilt): an edited video. */
package com.aliyun.svideo.editor.bean;

public class EditResultBean {
    public int videoWidth;
    public int videoHeight;
    public long videoMillisDuration;
    public String videoPath;
    public String coverPath;
}
