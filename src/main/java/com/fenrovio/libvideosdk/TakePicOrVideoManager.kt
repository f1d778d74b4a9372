/*
 * startTake installs a listener on the shared EditorManagerInstance and then opens the recorder
 * page; when editing finishes, the result is handed to the caller's TakeCallback.takeVideo.
 * Because the listener lives on a singleton, a later startTake replaces the earlier callback, and
 * release tears the editor instance down.
 */
package com.fenrovio.libvideosdk

import android.app.Activity
import android.content.Intent
import com.aliyun.svideo.editor.EditorManagerInstance
import com.aliyun.svideo.editor.bean.EditResultBean
import com.aliyun.svideo.recorder.AlivcRecorderActivity

/**
 * 拍照或录像：打开阿里短视频录制页，录像经编辑后由 EditorManagerInstance 回调结果
 */
class TakePicOrVideoManager {

    interface TakeCallback {
        fun takeVideo(resultBean: EditResultBean)

        fun takePhoto(path: String)
    }

    fun startTake(activity: Activity, callback: TakeCallback, maxDuration: Int) {
        // The listener is set before the activity starts, so a result cannot arrive without one.
        EditorManagerInstance.getInstance().setListener(object : EditorManagerInstance.EditorListener {
            override fun onSuccess(bean: EditResultBean) {
                callback.takeVideo(bean)
            }

            // Failures are dropped; the callback hears nothing.
            override fun onFailed(msg: String?) {
            }
        })
        activity.startActivity(Intent(activity, AlivcRecorderActivity::class.java).putExtra("max_duration", maxDuration))
    }

    fun release() {
        EditorManagerInstance.getInstance().release()
    }
}
