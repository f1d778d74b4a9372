/*
 * Uploads local images or one video for JavaScript through PictureUploadHandler and
 * VideoUploadHandler and replies through the given callback with a map whose "code" is "0" on
 * success or "-1" on failure. uploadImage reads paths from params.img, turns needPrivate into an
 * authorization flag and defaults the business type to "1"; uploadImageUnCompress takes the array
 * directly and always uses business type "0" with both flags false. uploadVideo checks the first
 * entry's link, its path and the businessType, showing a toast and returning without a reply when
 * a required value is missing. After a video upload succeeds, the local cover file and, on newer
 * API levels, the video file are deleted before replying. Each call builds its own handler and
 * listener, so calls share no state.
 */
package com.ralrarix.halobus.bridge;

import android.os.Build;
import android.util.Log;

import com.zenderen.android.log.L;
import com.zenderen.android.util.CenterToast;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ralrarix.halobus.ali.PictureContains30HandlerListener;
import com.ralrarix.halobus.ali.PictureUploadHandler;
import com.ralrarix.halobus.ali.VideoHandlerListener;
import com.ralrarix.halobus.ali.VideoUploadHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * JS与原生通讯类
 */

public class RNImageUploaderModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;

    public RNImageUploaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        //建立与react-native回调js交互的标识
        return "RNImageUploaderModule";
    }

    @ReactMethod
    public void uploadImage(ReadableMap params ,Callback successCallback) {
        Log.d("Birdge2", "==========uploadImage========= ,params: " + params);
        // Each entry of "img" must be a map with a "path" string; paths are collected in array
        // order and passed to the handler as a list.
        ReadableArray imgs = params.getArray("img");
        String needPrivate = params.getString("needPrivate");
        String businessType = params.getString("uploadImageBusinessType");
        ArrayList<String> list = new ArrayList<>();
        for (int i =0;i<imgs.size(); i++){
            String img = imgs.getMap(i).getString("path");
            list.add(img);
        }
        Log.d("Birdge1", "==========uploadImage========= ,params: " + list);
        boolean needAuthorization = false;
        // Authorization is on only when needPrivate is exactly "1"; null, "0" or any other value
        // leaves it false.
        if (needPrivate != null && needPrivate.equals("1")) {
            needAuthorization = true;
        }
        // A null uploadImageBusinessType falls back to "1".
        if (businessType == null) {
            businessType = "1";
        }
        // Compared with uploadImageUnCompress, this call differs in the business type and in
        // passing true and needAuthorization as the two flags instead of false and false.
        PictureUploadHandler pictureUploadHandler = new PictureUploadHandler(
                list,
                businessType,
                true,
                        needAuthorization,
                new PictureContains30HandlerListener() {
                    @Override
                    public void uploadSuccess(ArrayList<String> list1) {
                        // When the handler reports success with an empty list, the callback is not
                        // invoked at all.
                        if (list1.size() > 0){
                            WritableNativeArray nativeArray = new WritableNativeArray();
                            for (String item: list1){
                                nativeArray.pushString(item);
                            }
                            WritableNativeMap nativeMap = new WritableNativeMap();
                            nativeMap.putString("code", "0");
                            nativeMap.putArray("dataList", nativeArray);
                            // Reply shape on success: {code: "0", dataList: [...]}, with the
                            // strings in the order the handler returned them.
                            successCallback.invoke(nativeMap);
                        }
                        Log.d("Birdge", "==========uploadSuccess========= ,list: " +imgs);
                    }

                    @Override
                    public void uploadFailed(ArrayList<String> list, String msg) {
                        // The failure reply carries only code "-1"; msg is not passed on and the
                        // failed list is only logged.
                        WritableNativeMap nativeMap = new WritableNativeMap();
                        nativeMap.putString("code", "-1");
                        successCallback.invoke(nativeMap);
                        Log.d("Birdge", "==========uploadSuccess========= ,list: " +list);
                    }

                    // Batch results and progress from the handler are ignored, so JavaScript sees
                    // only the final success or failure.
                    @Override
                    public void uploadSuccess30(HashMap<String, String> map) {

                    }

                    @Override
                    public void uploadProgress(int i) {

                    }
                });
        pictureUploadHandler.startUpload();

    }

    @ReactMethod
    public void uploadVideo(ReadableMap params, Callback callback){
        ReadableArray videos = params.getArray("img");
        // Only the first entry of "img" is used; an absent or empty array stops here with a toast
        // and no reply.
        if (videos == null || videos.size() < 1){
            CenterToast.showToast("无法获取img字段");
            return;
        }
        String link = videos.getMap(0).getString("link");
        if (link == null || link.isEmpty()){
            CenterToast.showToast("无法获取link字段");
            return;
        }
        String cover = videos.getMap(0).getString("path");
        // A missing cover becomes "" so the success handler can test isEmpty to decide whether a
        // local cover file exists to delete.
        if (cover == null || cover.isEmpty()){
            cover = "";
        }
        // Unlike uploadImage, a missing or empty businessType is not defaulted but ends the call
        // with a toast and no reply.
        String businessType = params.getString("businessType");
        if (businessType == null || businessType.isEmpty()){
            CenterToast.showToast("无法获取businessType字段");
            return;
        }
        // Kept as a separate variable because cover is reassigned above, and an anonymous listener
        // may capture only effectively final locals.
        String finalCover = cover;
        VideoUploadHandler videoUploadHandler = new VideoUploadHandler(link, cover, businessType, new VideoHandlerListener() {
            @Override
            public void uploadProgress(long current, long total) {

            }

            @Override
            public void uploadSuccess(String videoId, String videoUrl, String coverUrl) {
                // The local cover file is deleted only after a successful upload; the delete
                // result is just logged.
                if (!finalCover.isEmpty()){
                    boolean isDeleted = new File(finalCover).delete();
                    L.d("RNImageUploaderModule" ,"cover delete = " + isDeleted);
                }
                // The local video file is deleted only on API level 29 and above.
                // Exceptions are swallowed so the success reply is still sent.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                    try {
                        boolean videoDeleted = new File(link).delete();
                        L.d("RNImageUploaderModule" ,"cover delete = " + videoDeleted);
                    }catch (Exception e){

                    }
                }

                // Reply shape on success: code "0" plus the server's videoId, the video URL under
                // "path" and the cover URL under "cover".
                WritableNativeMap map = new WritableNativeMap();
                map.putString("code", "0");
                map.putString("videoId", videoId);
                map.putString("path", videoUrl);
                map.putString("cover", coverUrl);
                callback.invoke(map);
            }

            @Override
            public void uploadFailed(String errMsg) {
                // errMsg is not forwarded; JavaScript receives only code "-1".
                WritableNativeMap map = new WritableNativeMap();
                map.putString("code", "-1");
                callback.invoke(map);

            }
        });
        videoUploadHandler.startUpload();
    }

    @ReactMethod
    public void uploadImageUnCompress(ReadableArray imgs,Callback successCallback) {
        Log.d("Birdge", "==========uploadImage========= ,params: " + imgs);

        // Paths are collected the same way as in uploadImage, but from an array passed directly
        // rather than from a params map.
        ArrayList<String> list = new ArrayList<>();
        for (int i =0;i<imgs.size(); i++){
            String img = imgs.getMap(i).getString("path");
            list.add(img);
        }
        Log.d("Birdge", "==========uploadImage========= ,params: " + list);
        // Uses business type "0" with both flags false regardless of input; the reply handling is
        // the same as in uploadImage.
        PictureUploadHandler pictureUploadHandler = new PictureUploadHandler(
                list,
                "0",
                false,
                        false,
                new PictureContains30HandlerListener() {
                    @Override
                    public void uploadSuccess(ArrayList<String> list1) {
                        if (list1.size() > 0){
                            WritableNativeArray nativeArray = new WritableNativeArray();
                            for (String item: list1){
                                nativeArray.pushString(item);
                            }
                            WritableNativeMap nativeMap = new WritableNativeMap();
                            nativeMap.putString("code", "0");
                            nativeMap.putArray("dataList", nativeArray);
                            successCallback.invoke(nativeMap);
                        }
                        Log.d("Birdge", "==========uploadSuccess========= ,list: " +imgs);
                    }

                    @Override
                    public void uploadFailed(ArrayList<String> list, String msg) {
                        WritableNativeMap nativeMap = new WritableNativeMap();
                        nativeMap.putString("code", "-1");
                        successCallback.invoke(nativeMap);
                        Log.d("Birdge", "==========uploadSuccess========= ,list: " +list);
                    }

                    @Override
                    public void uploadSuccess30(HashMap<String, String> map) {

                    }

                    @Override
                    public void uploadProgress(int i) {

                    }
                });
        pictureUploadHandler.startUpload();

    }
}
