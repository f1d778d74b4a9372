/*
 * Wraps a Baidu LocationClient to deliver single location fixes to any number of waiting
 * listeners. getLocationOnce queues a listener and, if no fix is pending, starts the client and a
 * 10-second timeout. The inner listener checks the result, rewrites traditional Hong Kong and
 * Macau names in getSuccessData, and then calls onLocationSuccess or onLocationFailed. Both of
 * those drain the whole queue and call finishLocation, which stops the client and the timer. More
 * than three failures in a row drop the client and the singleton, so the next getInstance builds a
 * fresh one. queryCityNameByLatLon runs a separate, self-destroying reverse geocode.
 */
package com.ralrarix.halobus.location;

import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zenderen.android.log.L;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.bean.LatAndLonEntity;
import com.ralrarix.halobus.bean.LocationCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 定位管理类
 */
public class LocationManager {
    private final static String TAG = "LocationManager";

    /**
     * 定位返回 ：定位结果为空、缺少省市或数据转换错误
     */
    public final static int LOCAL_ERROR_NULL = -1;
    /**
     * 定位返回 ：超时
     */
    public final static int LOCAL_ERROR_TIME_OUT = -2;
    /**
     * 定位返回 ：数据转换出现异常
     */
    public final static int LOCAL_ERROR_EXCEPTION = -3;

    public static final int FAILED_CODE_NO_GPS = 12;


    /**
     * volatile is needed for the double-checked locking in getInstance and for finishLocation
     * setting this to null.
     */
    private volatile static LocationManager INSTANCE;
    private LocationClient mLocationClient;

    private Disposable disposableTimer;
    /**
     * Listeners that arrive while a fix is pending wait here and are served by that same result.
     */
    private ArrayList<GetLocationListener> mListenerArray = new ArrayList<>();
    private boolean mIsLocating;
    private String mLocatingId;

    /**
     * Holds the last successful fix; getLocationCache falls back to default city data while this
     * is null.
     */
    private LocationCache mLocationCache;

    /**
     * Reset on success and raised on each failure, so it counts consecutive failures only.
     */
    private byte mErrorCount;

    /**
     * 地图监听
     */
    private AMapLocationListenerImpl mMapListener;

    /**
     * If LocationClient construction throws, mLocationClient stays null, and requests then end
     * only through the timeout.
     */
    private LocationManager() {
        createClient();
    }

    /**
     * 获取实例
     *
     * @return LocationManager
     */
    public static LocationManager getInstance() {
        // Checked again inside the lock so that two threads racing here build only one instance.
        if (INSTANCE == null) {
            synchronized (LocationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否是直辖市
     *
     * @return 查询是否是直辖市
     */
    public static boolean isDirectCity(String city) {
        // Matching is by substring, so "上海市" returns true; the list also includes 台湾, 香港 and 澳门.
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        return city.contains("北京") || city.contains("天津") || city.contains("上海")
                || city.contains("重庆") || city.contains("台湾") || city.contains("香港") || city.contains("澳门");
    }


    /**
     * 获取一次高精确度的定位结果
     */
    public void getLocationOnce(GetLocationListener listener) {
        // The listener is queued even while a fix is pending, so a second caller joins the current
        // request instead of restarting the client.
        mListenerArray.add(listener);
        if (!mIsLocating) {
            mIsLocating = true;
            mLocatingId = UUID.randomUUID().toString();

            // If no result arrives within 10 seconds, every queued listener gets
            // LOCAL_ERROR_TIME_OUT on the main thread; finishLocation disposes this timer when a
            // result comes first.
            disposableTimer = Observable.just("1").delay(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        onLocationFailed(LOCAL_ERROR_TIME_OUT);
                    });
            // The client is null when creation failed or after a reset, and then only the timer
            // can end the request.
            if (mLocationClient != null) {
                mLocationClient.start();
            }
        }
    }

    /**
     * 移除监听
     *
     * @param listener
     */
    public void removeListener(GetLocationListener listener) {
        if (mListenerArray != null) {
            mListenerArray.remove(listener);
        }
    }

    /**
     * 创建，并添加配置
     */
    private void createClient() {
        if (mLocationClient == null) {
            try {
                mLocationClient = new LocationClient(MainApplication.getInstance());
                mMapListener = new AMapLocationListenerImpl();
                mLocationClient.registerLocationListener(mMapListener);
                mLocationClient.setLocOption(getOnceOption());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取一次定位的Option
     *
     * @return Option
     */
    private LocationClientOption getOnceOption() {
        LocationClientOption locationOption = new LocationClientOption();
        //可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度; LocationMode. Battery_Saving：低功耗; LocationMode. Device_Sensors：仅使用设备；
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        locationOption.setCoorType("bd09ll");
        //可选，设置是否使用gps，默认false 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        locationOption.setOpenGnss(true);
        //可选，设置是否需要地址信息，默认不需要
        locationOption.setIsNeedAddress(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        locationOption.setIsNeedLocationDescribe(true);
        // The client runs in continuous mode; a request behaves as one-shot because finishLocation
        // calls stop after the first result.
        locationOption.setOnceLocation(false);
        return locationOption;
    }

    private void onLocationSuccess(MAMapLocation location) {
        // A success clears the failure streak before the listeners are told.
        mErrorCount = 0;
        mLocationCache = new LocationCache();
        mLocationCache.setCityName(location.getCity());
        mLocationCache.setProvince(location.getProvince());
        mLocationCache.setLatitude(location.getLatitude());
        mLocationCache.setLongitude(location.getLongitude());
        // Each listener is removed before it is called. A callback that calls getLocationOnce is
        // appended while mIsLocating is still true, so this loop hands it the same result.
        while (mListenerArray != null && !mListenerArray.isEmpty()) {
            GetLocationListener listener = mListenerArray.remove(0);
            listener.onLocationResult(location);
        }
        finishLocation();
    }

    private void onLocationFailed(int errorCode) {
        mErrorCount++;
        while (mListenerArray != null && !mListenerArray.isEmpty()) {
            GetLocationListener listener = mListenerArray.remove(0);
            listener.onFailed(errorCode);
        }
        finishLocation();
    }

    /**
     * 未有缓存时返回默认城市信息
     */
    public LocationCache getLocationCache() {
        // Returns the stored instance itself when one exists; otherwise it builds a new one each
        // call from LatAndLonEntity's default city.
        LocationCache cache = mLocationCache;
        if (cache == null) {
            cache = new LocationCache();
            LatAndLonEntity local = LatAndLonEntity.getDefaultCityInfo();
            cache.setCityName(local.city);
            cache.setProvince(local.province);
            cache.setLatitude(local.lat);
            cache.setLongitude(local.lon);
        }
        return cache;
    }

    /**
     * 完成定位
     */
    private void finishLocation() {
        // Clearing the flag lets the next getLocationOnce start the client and a new timer.
        mIsLocating = false;
        mLocatingId = null;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
            disposableTimer = null;
        }

        // For example, failures raise the count to 1, 2, 3 and 4; at 4 the client is unregistered
        // and INSTANCE is cleared, so getInstance then builds a new manager with a count of 0.
        if (mErrorCount > 3) {
            L.d(TAG, "==== failed max");
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(mMapListener);
                mLocationClient = null;
            }
            INSTANCE = null;
        }
    }

    /**
     * 处理地图传回的数据
     *
     * @param location 传递数据
     */
    private void getSuccessData(MAMapLocation location) {
        // Any exception here, including one thrown from a listener inside onLocationSuccess, ends
        // in onLocationFailed with LOCAL_ERROR_NULL.
        try {
            //屏蔽繁体字
            if (location.getProvince().contains("香港特別行政")) {
                location.setProvince("香港特别行政区");
            } else if (location.getProvince().contains("澳門特別行政")) {
                location.setProvince("澳门特别行政区");
            }

            if (location.getCity().contains("香港特別行政")) {
                location.setCity("香港特别行政区");
            } else if (location.getCity().contains("澳門特別行政")) {
                location.setCity("澳门特别行政区");
            }
            L.d(TAG, "定位成功转换数据 = " + location);
            onLocationSuccess(location);
        } catch (Exception e) {
            onLocationFailed(LOCAL_ERROR_NULL);
        }
    }

    /**
     * 地图监听实现类
     */
    private class AMapLocationListenerImpl extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result and a result with an empty province or city are both reported as
            // LOCAL_ERROR_NULL.
            if (location == null) {
                // 定位失败
                onLocationFailed(LOCAL_ERROR_NULL);
            } else {
                if (TextUtils.isEmpty(location.getProvince()) || TextUtils.isEmpty(location.getCity())) {
                    // 定位失败
                    onLocationFailed(LOCAL_ERROR_NULL);
                } else {
                    // 定位成功转换数据
                    L.e(TAG, "定位成功 = " + location);
                    MAMapLocation l = MAMapLocation.convert2Bean(location);
                    getSuccessData(l);
                }
            }
        }
    }

    /**
     * Each call makes its own GeoCoder, which is destroyed after either callback runs, or at once
     * if the request isn't accepted; listener must not be null, since both callbacks call it.
     */
    public static void queryCityNameByLatLon(double lat, double lon, OnGetGeoCoderResultListener listener) {
        final GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                try {
                    listener.onGetGeoCodeResult(result);
                } finally {
                    mSearch.destroy();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    listener.onGetReverseGeoCodeResult(result);
                } finally {
                    mSearch.destroy();
                }
            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(lat, lon)).newVersion(1).radius(200);
        // reverseGeoCode returns false when the request isn't sent, so no callback will come to
        // destroy the GeoCoder.
        if (!mSearch.reverseGeoCode(reverseGeoCodeOption)) {
            mSearch.destroy();
        }
    }
}
