/*
 * Video length limits in mixed units: the first two are in seconds, and
 * EDIT_MAX_VIDEO_MILLISECOND_TIME is in milliseconds. The launchers pass the second values, while
 * SelectVideoVH compares a duration in milliseconds with the millisecond value.
 */
package com.ralrarix.halobus.selectimg;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VideoTimeLimit.ARTICLE_MAX_SECOND_TIME, VideoTimeLimit.MOTION_MAX_SECOND_TIME,
        VideoTimeLimit.EDIT_MAX_VIDEO_MILLISECOND_TIME})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoTimeLimit {
    /**
     * 照片墙上传30s最长视频
     */
    int MOTION_MAX_SECOND_TIME = 30;
    /**
     * 文章封面视频30分钟以内
     */
    int ARTICLE_MAX_SECOND_TIME = 1800;
    /**
     * 视频编辑，最大5分钟视频
     */
    int EDIT_MAX_VIDEO_MILLISECOND_TIME = 300000;
}
