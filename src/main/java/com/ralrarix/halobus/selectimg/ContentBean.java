/*
 * A Parcelable item for a selection: createImageBean fills the type and image path, and
 * createVideoBean maps a VideoBean into type, duration in seconds, cover, link and a size label.
 * Fields a factory doesn't set stay null, or 0 for rotation. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.ralrarix.halobus.selectimg;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrovio.libvideosdk.bean.VideoBean;

/**
 * 选择结果的一项：图片（type "1"，img 为路径）或视频（type "6"，img 为封面，link 为视频路径，duration 为秒）
 */
public class ContentBean implements Parcelable {

    public static final String TYPE_IMAGE = "1";
    public static final String TYPE_VIDEO = "6";

    public String type;
    public String duration;
    public String img;
    public String link;
    public String vodType;
    public String vodSize;
    public int rotation;

    public ContentBean() {
    }

    public static ContentBean createImageBean(String path) {
        ContentBean bean = new ContentBean();
        bean.type = TYPE_IMAGE;
        bean.img = path;
        return bean;
    }

    public static ContentBean createVideoBean(VideoBean video) {
        ContentBean bean = new ContentBean();
        bean.type = TYPE_VIDEO;
        // Integer division drops the remainder, so 65400 ms gives "65".
        bean.duration = String.valueOf(video.getVideoMSDuration() / 1000);
        bean.img = video.getCoverPath();
        bean.link = video.getVideoPath();
        // Width comes first, giving a label such as "1280x720".
        bean.vodType = video.getVideoWidth() + "x" + video.getVideoHeight();
        return bean;
    }

    /**
     * Read order must match writeToParcel exactly, so a new field has to go in the same place in
     * both.
     */
    protected ContentBean(Parcel in) {
        type = in.readString();
        duration = in.readString();
        img = in.readString();
        link = in.readString();
        vodType = in.readString();
        vodSize = in.readString();
        rotation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(duration);
        dest.writeString(img);
        dest.writeString(link);
        dest.writeString(vodType);
        dest.writeString(vodSize);
        dest.writeInt(rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR field to rebuild items and arrays from a Parcel.
     */
    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };
}
