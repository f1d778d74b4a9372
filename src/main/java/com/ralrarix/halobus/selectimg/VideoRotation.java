/*
 * Declares four orientation constants, 0 to 3, as a source-only int annotation for lint checks.
 * SelectVideoVO's constructor sets rotation 0, the first of these.
 */
package com.ralrarix.halobus.selectimg;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VideoRotation.VIDEO_ANGLE_HOME_RIGHT, VideoRotation.VIDEO_ANGLE_HOME_DOWN,
        VideoRotation.VIDEO_ANGLE_HOME_LEFT, VideoRotation.VIDEO_ANGLE_HOME_UP})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoRotation {
    int VIDEO_ANGLE_HOME_RIGHT = 0;
    int VIDEO_ANGLE_HOME_DOWN = 1;
    int VIDEO_ANGLE_HOME_LEFT = 2;
    int VIDEO_ANGLE_HOME_UP = 3;
}
