/* Stand-in for the Aliyun short-video SDK (a proprietary video SDK, not rebuilt): one clip handed to the editor. */
package com.aliyun.svideo.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {
    public String filePath;
    public long startTime;
    public String mimeType;
    public int duration;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        startTime = in.readLong();
        mimeType = in.readString();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeLong(startTime);
        dest.writeString(mimeType);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
