package com.ralrarix.halobus.selectimg;

import org.json.JSONObject;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

/**
 * One device video in the picker grid, built from its path, duration in milliseconds, modification
 * time and database id. Cover, resolution, size and rotation are set after construction. Selection
 * and index methods do nothing, so the item never reports being selected. toContent copies the
 * fields into a ContentBean, with the duration cut to whole seconds.
 */
public class SelectVideoVO implements ISelectMediaVO {
    /**
     * 视频在本地存储的地址
     */
    private String path;
    /**
     * Duration in milliseconds; SelectVideoVH and toContent both divide it by 1000.
     */
    private long time;
    /**
     * 视频分辨率
     */
    private String resolution;
    /**
     * 视频大小
     */
    private String size;
    /**
     * 视频放置角度
     */
    private int rotation;
    private String cover;
    private long modifiedTime;
    private int videoId;
    /**
     * Only stored here; it is read and set through isLoadingCover and setLoadingCover.
     */
    private boolean isLoadingCover;

    SelectVideoVO(String path, long time, long modifiedTime, int videoId) {
        this.path = path;
        this.time = time;
        this.modifiedTime = modifiedTime;
        this.videoId = videoId;
        // Rotation starts at 0, which is VIDEO_ANGLE_HOME_RIGHT in VideoRotation.
        setRotation(0);
    }

    public boolean isLoadingCover() {
        return isLoadingCover;
    }

    public void setLoadingCover(boolean loadingCover) {
        isLoadingCover = loadingCover;
    }

    @Override
    public int getDatabaseId() {
        return videoId;
    }

    public void setSelect(boolean select) {

    }

    public boolean isSelect() {
        return false;
    }

    public void setIndex(int index) {

    }

    public int getIndex() {
        return 0;
    }

    /**
     * Type 1 marks a video item; the shoot placeholder uses 2.
     */
    public int getType() {
        return 1;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public long getVideoTime() {
        return time;
    }

    public JSONObject getJson() {
        return null;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public String getFilePath() {
        return getPath();
    }

    @Override
    public ContentBean toContent() {
        ContentBean contentBean = new ContentBean();
        contentBean.type = "6";
        // Integer division drops the remainder: 65999 ms becomes "65".
        contentBean.duration = String.valueOf(time / 1000);
        // Cover may still be null here if setCover was never called.
        contentBean.img = cover;
        contentBean.link = path;
        contentBean.vodType = resolution;
        contentBean.vodSize = size;
        contentBean.rotation = rotation;
        return contentBean;
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> holder) {
        holder.setData(this);
    }
}
