/*
 * Opens the video editor screen of the editing library for one video. startEdit sets the listener
 * on the shared editor instance and wraps the path and duration in a one-item media list. It
 * copies frame rate, GOP, quality, resolution and codec from VideoSdk into the intent, then starts
 * the activity. release frees the same shared instance afterwards.
 */
package com.fenrovio.libvideosdk.player

import android.app.Activity
import android.content.Intent
import com.aliyun.svideo.editor.EditorManagerInstance
import com.aliyun.svideo.editor.editor.EditorActivity
import com.aliyun.svideo.media.MediaInfo
import com.fenrovio.libvideosdk.VideoSdk

class VideoEditorManger {


    /**
     * 视频编辑
     */

    fun startEdit(activity: Activity,videoPath:String,duration:Int,listener: EditorManagerInstance.EditorListener){
        val editorManagerInstance = EditorManagerInstance.getInstance();
        editorManagerInstance.setListener(listener)
        val info = MediaInfo();
        info.filePath = videoPath;
        // The clip starts at zero, so the editor gets the file from its beginning with the
        // caller's duration.
        info.startTime = 0;
        info.mimeType = "video";
        info.duration = duration;
        val mMedias = ArrayList<MediaInfo>();
        mMedias.add(info);
        val intent = Intent(activity, EditorActivity::class.java);
        intent.putExtra("mFrame", VideoSdk.getFrameRate());
        intent.putExtra("mRatioMode", 3);
        intent.putExtra("mGop", VideoSdk.getVideoGop());
        intent.putExtra("mVideoQuality", VideoSdk.getVideoQuality());
        intent.putExtra("mResolutionMode", VideoSdk.getAliResolutionConst());
        intent.putExtra("mVideoCodec", VideoSdk.getVideoCodecs());
        intent.putExtra("canReplaceMusic", false);
        intent.putExtra("hasWaterMark", false);
        intent.putParcelableArrayListExtra("mediaInfos", mMedias);
        activity.startActivity(intent);
    }

    fun release(){
        EditorManagerInstance.getInstance().release();
    }
}
