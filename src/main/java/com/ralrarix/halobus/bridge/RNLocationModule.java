/*
 * Exposes location features to JavaScript: a one-time device location, reverse geocoding of a
 * coordinate, keyword place suggestions, and moving a map view's center. The first three reply
 * through a callback with a map whose integer "code" is 0 on success and -1 or the provider's
 * error code otherwise. getLocation goes through the LocationManager singleton, getAddress through
 * LocationManager.queryCityNameByLatLon with a Baidu geocoder listener, and getPoiList through a
 * Baidu SuggestionSearch that is created per call and destroyed after its result. RNMapMoveCamera
 * sends no reply and instead posts an MFBDMapCenterRefresh event on the default EventBus. Each
 * call keeps its own listener, so calls share no state.
 */
package com.ralrarix.halobus.bridge;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zenderen.android.log.L;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.location.GetLocationListener;
import com.ralrarix.halobus.location.LocationManager;
import com.ralrarix.halobus.location.MAMapLocation;
import com.ralrarix.halobus.log.LogJs;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RNLocationModule extends ReactContextBaseJavaModule{

    private static ReactApplicationContext reactContext;

    public RNLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        //建立与react-native回调js交互的标识
        return "RNLocationModule";
    }


    @ReactMethod
    public void getLocation(final Callback successCallback) {
        LocationManager.getInstance().getLocationOnce(new GetLocationListener(){

            @Override
            public void onLocationResult(MAMapLocation aMapLocation) {
                // A tracking event is recorded for each successful fix, before the reply is built.
                LogJs.track("S_000000000013");
                WritableMap nativeMap = Arguments.createMap();
                // Success replies carry coordinates and the address fields from the fix; onFailed
                // below forwards the provider's code unchanged and carries no location.
                nativeMap.putInt("code", 0);
                nativeMap.putDouble("lat", aMapLocation.getLatitude());
                nativeMap.putDouble("lon", aMapLocation.getLongitude());
                nativeMap.putString("province", aMapLocation.getProvince());
                nativeMap.putString("city",aMapLocation.getCity());
                nativeMap.putString("district", aMapLocation.getDistrict());
                nativeMap.putString("address", aMapLocation.getAddress());
                successCallback.invoke(nativeMap);

            }

            @Override
            public void onFailed(int code) {
                WritableMap nativeMap = Arguments.createMap();
                nativeMap.putInt("code", code);
                successCallback.invoke(nativeMap);

            }
        });
    }

    @ReactMethod
    public void getAddress(ReadableMap params, final Callback successCallback) {

        // The coordinates from JavaScript are echoed back in the reply rather than taken from the
        // geocoder.
        final double lat = params.getDouble("lat");
        final double lon = params.getDouble("lon");
        LocationManager.queryCityNameByLatLon(lat, lon, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // A null result or any error other than NO_ERROR replies with code -1 only.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
                    // 获取反向地理编码结果
                    L.d("RNLocationModule", "位置逆编码 = " + reverseGeoCodeResult);
                    ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
                    WritableMap nativeMap = Arguments.createMap();

                    // A successful search without address details still replies, but with code -1
                    // and no fields.
                    if (addressComponent == null){
                        nativeMap.putInt("code", -1);
                    }else {
                        String province =addressComponent.province;
                        // City is blanked when it equals the province so the name is not repeated:
                        // province "X" and city "X" give city "" and address "X" followed by the
                        // semantic description.
                        String city = addressComponent.city.equals(addressComponent.province)?"":addressComponent.city;
                        nativeMap.putInt("code", 0);
                        nativeMap.putDouble("lat", lat);
                        nativeMap.putDouble("lon", lon);
                        nativeMap.putString("province",province);
                        nativeMap.putString("city", city);
                        nativeMap.putString("district", addressComponent.district);
                        // The address combines province, the possibly blank city and the
                        // geocoder's semantic description, with no separators.
                        nativeMap.putString("address", province + city + reverseGeoCodeResult.getSematicDescription());
                    }

                    successCallback.invoke(nativeMap);
                }else {
                    // 逆编码失败
                    WritableMap nativeMap = Arguments.createMap();
                    nativeMap.putInt("code", -1);
                    successCallback.invoke(nativeMap);

                }
            }
        });
    }

    @ReactMethod
    public void getPoiList(ReadableMap params, final Callback successCallback) {

        // The "city" param limits the suggestion search to a city, and "keyWord" is the query
        // text.
        String uid = params.getString("city");
        String keyWord = params.getString("keyWord");

        // Created per call and held in a final local so the listener can destroy this same
        // instance once it has replied.
        final SuggestionSearch mSuggestionSearch;
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List<SuggestionResult.SuggestionInfo> pois = suggestionResult.getAllSuggestions();
                WritableMap nativeMap = Arguments.createMap();
                // No suggestions gives code -1 and no dataList.
                if (Check.isListNullOrEmpty(pois)){
                    nativeMap.putInt("code", -1);
                }else {
                    nativeMap.putInt("code", 0);
                    WritableArray nativeArray = Arguments .createArray();
                    for (SuggestionResult.SuggestionInfo item : pois){

                        // Suggestions without a point are skipped, so dataList can be empty even
                        // with code 0; three suggestions with one missing point give two entries.
                        if (item.getPt() == null)continue;
                        WritableMap nativeMap2 = Arguments.createMap();
                        nativeMap2.putDouble("lat",item.getPt().latitude);
                        nativeMap2.putDouble("lon",item.getPt().longitude);
                        nativeMap2.putString("name",item.getKey());
                        nativeMap2.putString("district",item.getDistrict());
                        // adCode is turned into a string by concatenation before it is sent.
                        nativeMap2.putString("adCode",item.getAdCode()+"");
                        nativeMap2.putString("address", item.address);
                        nativeArray.pushMap(nativeMap2);
                    }
                    nativeMap.putArray("dataList", nativeArray);
                }

                successCallback.invoke(nativeMap);
                // Destroyed only after the reply has been sent, which frees the per-call search.
                mSuggestionSearch.destroy();
            }
        });
        // The listener is set above before the request is made, so the result is never missed.
        SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption();
        suggestionSearchOption.city(uid).keyword(keyWord);
        mSuggestionSearch.requestSuggestion(suggestionSearchOption);


    }

    /**
     * 地图组件移动中心位置
     * @param params
     */
    @ReactMethod
    public void RNMapMoveCamera(ReadableMap params) {
        try {
            // Expects params.target to be a nested map with numeric lat and lon, which toHashMap
            // gives as Double; any missing key or wrong type fails here and is rethrown as a
            // RuntimeException.
            final HashMap obj = (HashMap) ((HashMap) params.toHashMap()).get("target");
             L.d("RNLocationModule", "地图控件移动中心位置" + obj);
            Double lat = (Double) obj.get("lat");
            Double lon = (Double) obj.get("lon");
            MFBDMapReactNativeView.MFBDMapCenterRefresh centerRefresh = new MFBDMapReactNativeView.MFBDMapCenterRefresh(lat, lon);
            EventBus.getDefault().post(centerRefresh);
        }catch (Exception e){
            throw new RuntimeException(e);

        }
    }
}
