/*
 * Uploads a list of local pictures to Alibaba Cloud OSS one at a time and replaces each local
 * entry in the list with the resulting URL. startUpload begins at index 0, and initOssClient
 * fetches a signature from ForumApi, builds an OSS client off the main thread and passes it to
 * upload. upload skips entries starting with "http", runs uploadSinglePic on the IO scheduler and,
 * back on the main thread, swaps in the URL and requests a new signature for the next index. All
 * results, failures and progress go to the one listener. onDestroy cancels the shared Job and
 * disposes the tracked Rx subscriptions.
 */
package com.ralrarix.halobus.ali

import android.net.Uri
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.zenderen.android.http.RetrofitException
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.util.RxDisposableHelper
import com.zenderen.android.util.TimeUtil
import com.fenrovio.libfilesystem.FileSystem
import com.ralrarix.halobus.api.ForumApi
import com.ralrarix.halobus.bean.OssSignDto
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber
import com.ralrarix.halobus.selectimg.FileUtils
import com.ralrarix.halobus.common.util.OssClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 阿里云oss上传类
 * @param imageList [java.util.List]<[java.lang.String]>
 * @param businessType String
 * @param compress Boolean 是否开启压缩
 * @constructor
 */
class PictureUploadHandler(
        imageList: List<String>,
        private val businessType: String,
        private val compress: Boolean = true,
        private val isNeedPrivate: Boolean = false,
        listener:PictureHandlerListener) {

    /**
     * Working copy of the caller's list. Entries are replaced in place by uploaded URLs, so
     * mid-run it holds a mix of local paths and URLs.
     */
    private val mImageList = arrayListOf<String>()

    /**
     * Maps each uploaded origin URL, size suffix included, to its preview URL. An entry is added
     * only when the upload produced a preview.
     */
    private val img300Cache = HashMap<String,String>()

    init {
        mImageList.addAll(imageList)
    }
    private var mHandlerListener: PictureHandlerListener = listener
    val mDisposableHelper = RxDisposableHelper()
    /**
     * Parent of every coroutine launched in initOssClient, so cancelling it in onDestroy stops a
     * pending client build or upload start.
     */
    private val mClientJob = Job()

    /**
     * 上传失败后续处理
     */
    private fun uploadFailedAndReport(list: ArrayList<String>, errMsg: String) {
        // Passes the shared mImageList itself, so entries before the failed index are already
        // URLs.
        mHandlerListener.uploadFailed(list, errMsg)
    }

    /**
     * 初始化阿里云oss client
     */
    private fun initOssClient(index:Int) {
        // Called again for each local picture, so every upload uses a freshly signed client. For
        // example, three local pictures hit the signature endpoint three times.
        val getAuth = ForumApi.Factory.getApi().postForGetOssSign(IUserInfoHolder.userInfo.uid.toString(), businessType)
                .compose(RxSchedulers.applyFlowableIo())
                .subscribeWith(object : CommonRetrofitSubscriber<OssSignDto?>() {
                    override fun onSuccess(data: OssSignDto?) {
                        // A null or not-useful signature falls through the elvis operator to a
                        // failure report.
                        data?.takeIf { it.isUseful() }?.also {
                            // The client is built on IO, and upload is then called on Main, where
                            // the listener callbacks run.
                            CoroutineScope(Dispatchers.Main + mClientJob).launch {
                                val oss = withContext(Dispatchers.IO){
                                    createOssClient(it)
                                }
                                upload(oss, index, it)
                            }
                        } ?: uploadFailedAndReport(mImageList, "无法获取授权！")
                    }

                    override fun onFailure(e: RetrofitException?) {
                        uploadFailedAndReport(mImageList, "授权失败:${e?.msg ?: "unknown"}")
                    }

                    override fun onTokenInvalid() {
                        super.onTokenInvalid()
                        uploadFailedAndReport(mImageList, "授权失败:身份已失效！请重新登录")
                    }
                })
        // Tracked so onDestroy can cancel a request that is still in flight.
        mDisposableHelper.addDisposable(getAuth)
    }

    private fun createOssClient(data:OssSignDto): OSS{
        return OssClient.initClient(data)
    }

    /**
     * Emits exactly one UploadImageResult and completes, or errors with a RetrofitException. It
     * blocks in putObject, so it must be subscribed off the main thread. Error codes are -100 for
     * no cache path, -101 for no image size, -102 for any exception, -999 for a blank bucket, and
     * otherwise the HTTP status.
     */
    private fun uploadSinglePic(client: OSS, picPath: String, signDto:OssSignDto): Flowable<UploadImageResult> {
        return Flowable.create({ emitter ->
            val filePath =
                StoragePathManager.getInstance().getCacheFilePath("${System.currentTimeMillis()}.jpg")

            if (filePath.isNullOrBlank()) {
                emitter.onError(RetrofitException(-100, "can not create local file"))
            } else {
                val tempFile = File(filePath)
                // Each branch writes the picture into tempFile and returns an array whose first
                // two entries become the size suffix. Null means the size could not be read.
                val arrayIntOf = if (compress) {
                    if (FileSystem.isUriPath(picPath)) {
                        FileUtils.compressUriToNewPath(Uri.parse(picPath), tempFile)
                    } else {
                        FileUtils.compressLocalPicToNewPath(File(picPath), tempFile)
                    }
                } else {
                    if (FileSystem.isUriPath(picPath)) {
                        FileUtils.compressUriToNewPathWithOutCompose(Uri.parse(picPath), tempFile)
                    } else {
                        FileUtils.compressLocalPicToNewPathWithoutCompose(File(picPath), tempFile)
                    }
                }
                //获取图片的宽和高
                arrayIntOf?.also { imageSize ->
                    try {
                        // The object name gets its own timestamp, separate from the cache file
                        // name. For example, folder "img" and uid 7 give
                        // "img/<yyyyMMdd>/7_<millis>.jpeg", which groups objects by day.
                        val currentTimeMillis = System.currentTimeMillis()
                        //文件路径格式 目录/日期（到日）/uid_时间戳.jpeg
                        val day =
                            TimeUtil.getTime(currentTimeMillis, SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
                        //以日为单位分组
                        val objectName =
                            "${signDto.folder}/$day/${IUserInfoHolder.userInfo.uid}_$currentTimeMillis.jpeg"
                        val bucketName = signDto.bucket
                        if (bucketName.isNullOrBlank()) {
                            emitter.onError(RetrofitException(-999, "bucket is null"))
                            // Returns only from the also block, so the finally block still deletes
                            // the temp file.
                            return@also
                        }

                        // 上传文件。
                        val useValidCallbackUrl = signDto.callBackUrl?.takeIf { it.isNotBlank() }
                        // A blank callback URL is treated like no URL and selects the branch below
                        // that builds the URLs locally.
                        val shouldCallback = useValidCallbackUrl != null
                        val put = PutObjectRequest(bucketName, objectName, filePath).also { pr ->
                            if (shouldCallback) {
                                // callbackBody becomes
                                // "uid=${x:uid}&userName=${x:userName}&object=${x:object}&businessType=${x:businessType}",
                                // and OSS fills each placeholder from callbackVars.
                                pr.callbackParam = hashMapOf(
                                    "callbackUrl" to useValidCallbackUrl!!,
                                    "callbackBody" to getKeyValue("uid")
                                        .plus("&").plus(getKeyValue("userName")).plus("&")
                                        .plus(getKeyValue("object")).plus("&").plus(getKeyValue("businessType"))
                                )
                                val objValue = "$bucketName://$objectName"
                                pr.callbackVars = hashMapOf(getValueReplace("uid") to IUserInfoHolder.userInfo.uid.toString()
                                    , getValueReplace("userName") to IUserInfoHolder.userInfo.username
                                    , getValueReplace("object") to objValue
                                    , getValueReplace("businessType") to businessType
                                )
                            }
                            // The Base64 MD5 of the written temp file is sent as Content-MD5 so
                            // the server can check the body's integrity.
                            val metaData = ObjectMetadata().also { md ->
                                md.contentMD5 = BinaryUtil.calculateBase64Md5(filePath)
                            }
                            pr.metadata = metaData
                        }

                        // This call is synchronous and runs on the thread chosen by subscribeOn in
                        // upload.
                        val putObjectResult = client.putObject(put)

                        tempFile.delete()

                        if (putObjectResult.statusCode == HttpURLConnection.HTTP_OK) {
                            if (shouldCallback) {
                                // The callback server's reply is read as JSON, with code "0" for
                                // success and the URL in data. A body that is not JSON throws and
                                // ends in the -102 error.
                                val inJson = JSONObject(putObjectResult.serverCallbackReturnBody)
                                val callbackCode = inJson.optString("code", "-1")
                                val originUrl = inJson.optString("data", "")
                                if (callbackCode == "0" && !originUrl.isNullOrBlank()) {

                                    // For example, imageSize [1080, 1920] and data "u" give
                                    // "u?_1080_1920".
                                    val wh = "_" + imageSize[0] + "_" + imageSize[1]
                                    val originUrlUseful = "$originUrl?$wh"
                                    // runCatching turns a failure while reading ext into a null
                                    // preview instead of an error.
                                    val expUrlValue = inJson.runCatching {
                                        optJSONObject("ext")?.optString("detailUrl")?.takeIf { it.isNotEmpty() }
                                    }.getOrNull()
                                    val expUrlUseful = expUrlValue?.let {
                                        "$it?$wh"
                                    }

                                    emitter.onNext(
                                        UploadImageResult(originUrlUseful, expUrlUseful)
                                    )
                                    emitter.onComplete()
                                } else {
                                    emitter.onError(
                                        RetrofitException(
                                            putObjectResult.statusCode,
                                            "requestId : ${putObjectResult.requestId}, body = ${putObjectResult.serverCallbackReturnBody}"
                                        )
                                    )
                                }

                            } else {
                                val wh = "_" + imageSize[0] + "_" + imageSize[1]

                                // Without a callback, the URLs are derived from the signature data
                                // and objectName. A blank result is reported as missing server
                                // data.
                                val originUrl = signDto.getOriginUrl(objectName, wh, isNeedPrivate)

                                if (originUrl.isBlank()) {
                                    emitter.onError(
                                        RetrofitException(
                                            putObjectResult.statusCode,
                                            "服务器sts接口缺失数据！"
                                        )
                                    )
                                } else {
                                    val exp = signDto.getExpUrl(objectName, wh, isNeedPrivate)
                                    emitter.onNext(
                                        UploadImageResult(originUrl, exp)
                                    )
                                    emitter.onComplete()
                                }

                            }

                        } else {
                            //upload failed
                            emitter.onError(
                                RetrofitException(
                                    putObjectResult.statusCode,
                                    "requestId : ${putObjectResult.requestId}, body = ${putObjectResult.serverCallbackReturnBody}"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Turns any exception from the steps above, including JSON parsing and MD5
                        // calculation, into error code -102.
                        emitter.onError(
                            RetrofitException(-102, e.message
                                ?: "图片上传云未知错误!")
                        )
                    } finally {
                        tempFile.delete()
                    }
                } ?: emitter.onError(RetrofitException(-101, "无法获取图片尺寸"))
            }
        }, BackpressureStrategy.ERROR)
    }

    /**
     * The preview map is delivered before the list, and only to listeners that implement
     * PictureContains30HandlerListener.
     */
    private fun notifySuccess(){
        (mHandlerListener as? PictureContains30HandlerListener)?.uploadSuccess30(img300Cache)
        mHandlerListener.uploadSuccess(mImageList)
    }

    private fun upload(client: OSS, index: Int, signDto:OssSignDto) {
        if (index < mImageList.size) {
            // Reported before each picture, so it reads 0 for the first picture and this line
            // never reports 100. For example, index 1 of 4 gives 25.
            mHandlerListener.uploadProgress(((index * 1.0f / mImageList.size) * 100).toInt())
            val localLoadIndex = mImageList[index]
            // 网络图片不处理
            if (localLoadIndex.startsWith("http")) {
                //上传下一张图片
                upload(client, index + 1, signDto)
            } else {
            // Subscribed on IO because uploadSinglePic blocks. Results are observed on the main
            // thread before mImageList is changed.
            val upload = uploadSinglePic(client, localLoadIndex, signDto)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSubscriber<UploadImageResult>() {

                        override fun onNext(result: UploadImageResult?) {
                            result?.also {
                                //更换列表中的图片
                                mImageList.removeAt(index)
                                // Replacing at the same index keeps the list in the caller's input
                                // order.
                                mImageList.add(index, it.originUrl)

                                //加入预览图
                                it.expUrl?.also { exp ->
                                    img300Cache[it.originUrl] = exp
                                }

                                //上传下一张图片
                                val nextIndex = index + 1
                                // Continues through initOssClient rather than upload, so the next
                                // picture gets a new signature and client. A following "http"
                                // entry is then skipped inside upload.
                                if (nextIndex < mImageList.size) {
                                    initOssClient(nextIndex)
                                } else {
                                    notifySuccess()
                                }
                            } ?: uploadFailedAndReport(mImageList, "服务器返回空数据！")
                        }

                        override fun onError(t: Throwable?) {
                            uploadFailedAndReport(mImageList, t?.message ?: "未知错误")
                        }

                        // Nothing to do here, because onNext has already moved on or finished.
                        override fun onComplete() {
                        }
                    })
            mDisposableHelper.addDisposable(upload)
            }
        } else {
            notifySuccess()
        }
    }

    /*申请阿里云图片上传身份信息*/
    fun startUpload() {
        // An empty list is reported as a failure rather than as a success.
        if(mImageList.isEmpty()){
            uploadFailedAndReport(mImageList, "图片数据为空!")
        }else initOssClient(0)
    }

    /*外部主动关闭资源回收调用*/
    fun onDestroy() {
        // Cancels a pending client build and disposes the signature requests and uploads tracked
        // in mDisposableHelper.
        mClientJob.cancel()
        mDisposableHelper.dispose()
    }
}

/**
 * Builds one pair of the callback body. For example, "uid" gives "uid=${x:uid}", where the escaped
 * dollar sign produces a literal placeholder.
 */
private fun getKeyValue(key:String):String{
    return "$key=\${${getValueReplace(key)}}"
}

/**
 * OSS custom callback variables use the "x:" prefix, so "object" becomes "x:object".
 */
private fun getValueReplace(key:String):String{
    return "x:$key"
}
