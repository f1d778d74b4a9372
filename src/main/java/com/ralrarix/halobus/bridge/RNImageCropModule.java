/*
 * Opens the shared media picker screen from JavaScript for images (optionally clipped to a size),
 * for mixed images and videos, or for videos only, and hands the picked items back to JavaScript.
 * Each open call stores its callback in one field and starts SelectMediaActivity for a result with
 * one of two request codes. Because the constructor registers the module as an activity event
 * listener, onActivityResult receives the result, turns the returned list into an array of maps,
 * then invokes and clears the stored callback. Only one callback is held, so a second open before
 * a result replaces the first.
 */
package com.ralrarix.halobus.bridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import com.zenderen.android.log.L;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.selectimg.ContentBean;
import com.ralrarix.halobus.selectimg.SelectMediaActivity;
import com.ralrarix.halobus.utils.MultiExcuteUtil;

import java.util.ArrayList;

/**
 * JS与原生通讯类
 */

public class RNImageCropModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private static final String TAG = "RNImageCropModule";
    private ReactApplicationContext reactContext;
    private Callback mCallBack;
    /**
     * The request code chosen at launch decides the reply shape in onActivityResult: photo results
     * carry only "path", video results also carry "type", "duration" and "link".
     */
    private static final int REQUEST_SELECT_PHOTO = 600;
    private static final int REQUEST_SELECT_VIEDIO = 601;

    public RNImageCropModule(ReactApplicationContext reactContext) {
        super(reactContext);
        //获取reactContext的对象
        this.reactContext = reactContext;
        //添加Activity绑定监听
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        //建立与react-native回调js交互的标识
        return TAG;
    }

    @ReactMethod
    public void openPicker(ReadableMap map, Callback callback) {
        // When isFastClick returns false the call ends before the callback is stored, so that
        // JavaScript callback is never invoked.
        if(!MultiExcuteUtil.isFastClick()){
            return;
        }
        L.d(TAG, map.toString());

        // imgcnt defaults to 1 when the key is absent; the same default is used by the two video
        // methods.
        int imgcnt = 1;
        if(map.hasKey("imgcnt")){
            imgcnt = map.getInt("imgcnt");
        }
        this.mCallBack = callback;
        Activity activity = getCurrentActivity();
        // The presence of "width" selects clip mode; "height" is then read without a hasKey check,
        // so callers passing width are expected to pass height too.
        if(map.hasKey("width")){
            int width = map.getInt("width");
            int height = map.getInt("height");

            // Clip mode passes the size as a Point and does not pass imgcnt.
            SelectMediaActivity.newInstanceForClip(activity, REQUEST_SELECT_PHOTO, new Point(width, height));
        }else {
            if(activity != null){
                SelectMediaActivity.newInstanceForResult(activity, REQUEST_SELECT_PHOTO, 0, imgcnt, 0, 0);

            }
        }
    }
    /**
     * 选取图片和视频
     */
    @ReactMethod
    public void openPickerViedio(ReadableMap map, Callback callback) {
        if(!MultiExcuteUtil.isFastClick()){
            return;
        }
        L.d(TAG, map.toString());
        int imgcnt = 1;
        if(map.hasKey("imgcnt")){
            imgcnt = map.getInt("imgcnt");
        }
        this.mCallBack = callback;
        Activity activity = getCurrentActivity();
        if(activity != null){
            // Uses the video request code so the reply includes type, duration and link even when
            // images are picked.
            SelectMediaActivity.newInstanceForResult(activity, REQUEST_SELECT_VIEDIO, 2, imgcnt, 2, 30);
        }
    }

    /**
     * 仅选取视频
     * @param map
     * @param callback
     */
    @ReactMethod
    public void openOnlyVideo(ReadableMap map, Callback callback) {
        if(!MultiExcuteUtil.isFastClick()){
            return;
        }
        L.d(TAG, map.toString());

        int imgcnt = 1;
        if(map.hasKey("imgcnt")){
            imgcnt = map.getInt("imgcnt");
        }
        this.mCallBack = callback;
        Activity activity = getCurrentActivity();
        if(activity != null){
            SelectMediaActivity.newInstanceForResult(activity, REQUEST_SELECT_VIEDIO, 1, imgcnt, 1, 30);
        }
    }

    /**
     * Shared by all three open methods; the request code picks the mapping and mCallBack is the
     * reply target.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,  Intent intent) {
        L.e(TAG, "requestCode = " + requestCode + "," +
                "resultCode = " + resultCode + "data = ");


        // Cancelled or failed results skip everything, leaving the stored callback uninvoked until
        // the next open call replaces it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PHOTO: {

                    // The picked items come from the extra named "d"; a null or empty list returns
                    // without replying.
                    ArrayList<ContentBean> cuttedImageList = intent.getParcelableArrayListExtra("d");
                    if (Check.isListNullOrEmpty(cuttedImageList))return;
                    WritableNativeArray nativeArray = new WritableNativeArray();
                    for (ContentBean item : cuttedImageList){
                        WritableNativeMap nativeMap = new WritableNativeMap();
                        nativeMap.putString("path", item.img);
                        nativeArray.pushMap(nativeMap);
                    }
                    // A React Native callback may be invoked only once, so it is cleared right
                    // after use; a late duplicate result then finds null and sends nothing.
                    if (mCallBack != null){
                        mCallBack.invoke(nativeArray);
                        mCallBack = null;
                    }


                }
                break;
                case REQUEST_SELECT_VIEDIO: {

                    ArrayList<ContentBean> cuttedImageList = intent.getParcelableArrayListExtra("d");
                    if (Check.isListNullOrEmpty(cuttedImageList))return;
                    WritableNativeArray nativeArray = new WritableNativeArray();
                    for (ContentBean item : cuttedImageList){
                        WritableNativeMap nativeMap = new WritableNativeMap();
                        nativeMap.putString("path", item.img);
                        nativeMap.putString("type", item.type);
                        nativeMap.putString("duration", item.duration);
                        nativeMap.putString("link", item.link);
                        nativeArray.pushMap(nativeMap);
                    }
                    if (mCallBack != null){
                        mCallBack.invoke(nativeArray);
                        mCallBack = null;
                    }


                }
                break;



            }
        }
    }


    /**
     * Required by ActivityEventListener; new intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }
}
