/*
 * Gson-mapped record of a live stream's id, room id, status, cover URL and title; status is boxed,
 * so an absent key leaves it null.
 */
package com.ralrarix.halobus.bean;

import com.google.gson.annotations.SerializedName;

public class LiveCacheInfo {
    /**
     * 直播 id
     */
    @SerializedName("liveId")
    public String liveId;
    /**
     * 直播当前状态
     */
    @SerializedName("status")
    public Integer status;
    /**
     * 封面
     */
    @SerializedName("coverUrl")
    public String coverUrl;
    /**
     * 直播间 id
     */
    @SerializedName("roomId")
    public String roomId;
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

}
