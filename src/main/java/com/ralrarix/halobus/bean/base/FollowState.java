package com.ralrarix.halobus.bean.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关注状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FollowState {

    /**
     * 已关注
     */
    int FOLLOWED = 0;

    /**
     * 互相关注
     */
    int FOLLOW_EACH_OTHER = 1;

    /**
     * 未关注
     */
    int UNFOLLOW = 2;
}
