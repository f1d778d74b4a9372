/*
 * Uploads a local video and its cover image in one chain and reports the outcome to a
 * VideoHandlerListener. startUpload requests upload credentials, uploadVideo sends the file with
 * the VOD client using them, getVideoUrl fetches the source URL, and uploadPic uploads the cover.
 * allSuccess then fires a transcode request and reports success. A failure in the credential,
 * upload or URL step ends the chain with uploadFailed, but a failed cover still reports success
 * with an empty cover. Every listener call goes through RxSchedulers.scheduleMainThread, and
 * onDestroy cancels the latest request and stops the uploader.
 */
package com.ralrarix.halobus.ali

import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult
import com.zenderen.android.http.RetrofitException
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.log.L
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber
import io.reactivex.disposables.Disposable

/**
 * 视频上传 Helper
 */
class VideoUploadHandler(
    videoPath: String, coverPath: String,
    private val businessType: String,//不可空
    private var mHandlerListener: VideoHandlerListener
) {

    /**
     * getAuth, getVideoUrl and startTransform each overwrite this, so only the most recent request
     * is held for onDestroy to dispose.
     */
    private var mDisposable: Disposable? = null

    /**
     * Null until uploadVideo runs after a usable auth; onDestroy stops it when set.
     */
    private var mUploader: VODUploadClientImpl? = null

    /**
     * The video path goes to the VOD client in uploadVideo; the cover path becomes the single-item
     * list given to PictureUploadHandler.
     */
    private var mVideoPath = videoPath

    private var mCoverPath = coverPath

    private val tag = "VideoUploadHandler"

    /**
     * These three wrappers route every listener call through scheduleMainThread, whether it comes
     * from a Retrofit subscriber or a VOD SDK callback.
     */
    private fun handlerSuccess(id: String, url: String, cover: String) {
        RxSchedulers.scheduleMainThread {
            mHandlerListener.uploadSuccess(id, url, cover)
        }
    }

    private fun handlerProgress(uploadBytes: Long, totalBytes: Long) {
        RxSchedulers.scheduleMainThread {
            mHandlerListener.uploadProgress(uploadBytes, totalBytes)
        }
    }

    private fun handlerFailed(errMsg: String) {
        RxSchedulers.scheduleMainThread {
            mHandlerListener.uploadFailed(errMsg)
        }
    }

    private fun getAuth() {
        // Built once per upload and reused as the VodInfo title; for uid 7 at millis 1234 it is
        // HaloShopVideo_7_1234.mp4.
        val fileName =
            "HaloShopVideo_${IUserInfoHolder.userInfo.uid}_${System.currentTimeMillis()}.mp4"
        mDisposable = PublishApiManager.getApi()
            .getAliVideoAuth(fileName, businessType)
            .compose(RxSchedulers.applyFlowableIo())
            .subscribeWith(object : CommonRetrofitSubscriber<VideoUploadAuth?>() {
                override fun onSuccess(data: VideoUploadAuth?) {
                    //成功 要校验
                    val auth = if (data != null && data.isUseful()) {
                        data
                    } else {
                        null
                    }
                    // A null response and one failing isUseful both end in the same "auth data is
                    // null" failure.
                    if (auth != null) {
                        uploadVideo(auth, fileName)
                    } else {
                        handlerFailed("auth data is null")
                    }
                }

                override fun onFailure(e: RetrofitException?) {
                    // Falls back to a fixed message when the exception or its msg is null.
                    handlerFailed(e?.msg ?: "getAuth未知错误")
                }
            })
    }

    private fun uploadVideo(auth: VideoUploadAuth, fileName: String) {
        // A fresh client is created for each upload, built on the application instance and kept in
        // mUploader for onDestroy.
        val uploader = VODUploadClientImpl(MainApplication.getInstance())
        mUploader = uploader
        val listener = object : VODUploadCallback() {
            override fun onUploadSucceed(info: UploadFileInfo, result: VodUploadResult) {
                L.d(tag, "onUploadSucceed info = $info")
                val regionId = auth.regionId
                if (!regionId.isNullOrBlank()) {
                    // auth passed isUseful in getAuth, so videoId is non-blank and the !! does not
                    // throw.
                    getVideoUrl(auth.videoId!!, regionId)
                } else {
                    handlerFailed("uploadVideo regionId is null")
                }
            }

            override fun onUploadFailed(info: UploadFileInfo?, code: String?, message: String?) {
                L.d(tag, "uploadVideo code = $code, msg = $message")
                handlerFailed("uploadVideo code = $code, msg = $message")
            }

            override fun onUploadProgress(info: UploadFileInfo?, uploadedSize: Long, totalSize: Long) {
                L.d(tag, "onUploadProgress uploadedSize = $uploadedSize, totalSize = $totalSize")
                handlerProgress(uploadedSize, totalSize)
            }

            // Expired credentials are not refreshed; the upload is reported as failed.
            override fun onUploadTokenExpired() {
                handlerFailed("onUploadTokenExpired")
            }
            override fun onUploadStarted(uploadFileInfo: UploadFileInfo) {
                // Credentials from the server are attached to the file as it starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo, auth.uploadAuth, auth.uploadAddress)
            }
        }

        // The callback is registered before the file is queued and started.
        uploader.init(listener)
        //上传的视频的基本信息
        val info = VodInfo()
        info.title = fileName
        info.desc = IUserInfoHolder.userInfo.uid.toString()
        info.cateId = 1

        uploader.addFile(mVideoPath, info)
        //开始上传
        uploader.start()
    }

    /**
     * 转码
     */
    private fun startTransform(videoId: String, regionId: String) {
        L.d(tag, "startTransform id = $videoId")
        mDisposable = PublishApiManager.getApi()
            .postVideoTransfer(videoId, regionId)
            .compose(RxSchedulers.applyFlowableIo())
            .subscribeWith(object : CommonRetrofitSubscriber<String?>() {
                override fun needInterceptFailureMsg(resultCode: Int): Boolean {
                    return true
                }

                // Transcode failures are only logged and never reach the listener.
                override fun onFailure(e: RetrofitException?) {
                    L.d(tag, "startTransform failed = ${e?.toString()}")
                }

                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    L.d(tag, "startTransform success = $data")
                }
            })
    }

    private fun getVideoUrl(videoId: String, regionId: String) {
        L.d(tag, "getVideoUrl videoId = $videoId , regionId = $regionId")
        mDisposable = PublishApiManager.getApi()
            .getAliVideoInfo(videoId, regionId, null, "0")
            .compose(RxSchedulers.applyFlowableIo())
            .subscribeWith(object : CommonRetrofitSubscriber<AliVideoUrlBean?>() {
                override fun onSuccess(data: AliVideoUrlBean?) {
                    // A null bean or a blank sourceVideoUrl counts as failure, so uploadPic always
                    // gets a non-blank URL.
                    if (data != null && !data.sourceVideoUrl.isNullOrBlank()) {
                        L.d(tag, "start uploadPic")
                        uploadPic(data.sourceVideoUrl!!, videoId, regionId)
                    } else {
                        handlerFailed("获取视频地址异常！")
                    }
                }

                override fun onFailure(e: RetrofitException?) {
                    handlerFailed("获取URL：${e?.msg}")
                }

                // After the base handling, a login-expired message is reported as a failure.
                override fun onTokenInvalid() {
                    super.onTokenInvalid()
                    handlerFailed("身份已失效，请重新登录！")
                }
            })
    }

    /**
     * The transcode request is sent and success is reported straight away, without waiting for its
     * result; the request replaces mDisposable.
     */
    private fun allSuccess(videoId: String, regionId: String, videoUrl: String, coverUrl: String) {
        //通知转码，不关注结果
        startTransform(videoId, regionId)
        handlerSuccess(videoId, videoUrl, coverUrl)
    }

    /**
     * 视频上传成功后 再上传视频封面
     */
    private fun uploadPic(videoUrl: String, videoId: String, regionId: String) {
        val handler = PictureUploadHandler(
            listOf(mCoverPath), businessType,
            listener = object : PictureHandlerListener {
                override fun uploadSuccess(list: ArrayList<String>) {
                    // Only one cover path was submitted, so the first returned URL is the cover.
                    allSuccess(videoId, regionId, videoUrl, list[0])
                }

                // allSuccess runs with an empty cover string, so the listener's uploadSuccess
                // receives an empty cover.
                override fun uploadFailed(list: ArrayList<String>, errMsg: String) {
                    //封面上传失败之后 直接发布
                    allSuccess(videoId, regionId, videoUrl, "")
                }

                override fun uploadProgress(progress: Int) {
                    //不关注上传进度。
                }
            }
        )
        handler.startUpload()
    }

    /**
     * Entry point: the whole chain starts with the credential request.
     */
    fun startUpload() {
        getAuth()
    }

    fun onDestroy() {
        // run maps an already disposed subscription to null, so dispose is called only on a live
        // one.
        mDisposable?.run { if (isDisposed) null else this }?.dispose()
        // Stops the VOD upload only if uploadVideo has created a client.
        mUploader?.stop()
    }
}
