/*
 * A React Native view manager that shows a Baidu MapView inside a FrameLayout, recentres the
 * newest map on coordinates posted over EventBus, and reports map taps to JS. createViewInstance
 * registers the manager with EventBus and the React lifecycle, then inflates and configures the
 * map. Host resume, pause and destroy are forwarded to every map it created, and destroy also
 * unregisters from EventBus.
 */
package com.ralrarix.halobus.bridge

import android.widget.FrameLayout
import android.view.LayoutInflater
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.ralrarix.halobus.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 百度地图RN模块
 */
class MFBDMapReactNativeView : ViewGroupManager<FrameLayout>(), LifecycleEventListener {

    /**
     * An event posted on the default EventBus to move the newest map's centre to lat/lon.
     */
    data class MFBDMapCenterRefresh(val lat: Double, val lon: Double)

    /**
     * Holds only the most recently created map. Earlier instances stop getting recentre events.
     */
    private var mapView: MapView? = null

    /**
     * Every map created by this manager, so each one gets lifecycle calls.
     */
    private val mapViews = mutableListOf<MapView>()


    /**
     * Reassigned on each createViewInstance, so it refers to the last wrapper created.
     */
    lateinit var frameLayout: FrameLayout

    /**
     * The context of the last created view, used to reach the JS event emitter when the map is
     * tapped.
     */
    var mContext: ThemedReactContext? = null

    /**
     * Runs on the main thread because it changes the map status; events that arrive before any map
     * exists are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshViewCenter(refresh: MFBDMapCenterRefresh) {
        val mapView = mapView ?: return
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                LatLng(
                        refresh.lat,
                        refresh.lon
                )
        )
        mapView.map.setMapStatus(mapStatusUpdate)
    }

    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        // This one manager is reached again for every view instance, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mContext = reactContext

        reactContext.addLifecycleEventListener(this)

        val mLayout = FrameLayout(reactContext)
        frameLayout = mLayout

        // Inflated without a parent; the FrameLayout below becomes its parent.
        val view = LayoutInflater.from(reactContext).inflate(R.layout.mf_bd_mapview, null)
        mapView = view.findViewById(R.id.bmapView)
        mapView?.let { mapViews.add(it) }
        mapView?.apply {
            val m3Builder = MapStatus.Builder()
            // Each new map starts at zoom level 19.
            m3Builder.zoom(19f)
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(m3Builder.build()))

            // 点击地图时把中心移到点击处，并把坐标发给 JS
            map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(p0: LatLng?) {
                    p0?.apply {
                        map.setMapStatus(
                            MapStatusUpdateFactory.newLatLng(
                                p0
                            )
                        )
                        // JS receives an "EmitterMsg" event with lat and lon; if no context is
                        // stored, the map still recentres but no event is sent.
                        val writableMap = Arguments.createMap()
                        writableMap.putDouble("lat", latitude)
                        writableMap.putDouble("lon", longitude)
                        mContext?.apply {
                            getJSModule(
                                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
                            )
                                ?.emit("EmitterMsg", writableMap)
                        }
                    }
                }

                override fun onMapPoiClick(p0: MapPoi?) {

                }

            })

        }
        mLayout.addView(view)
        return mLayout
    }

    /**
     * The name JS uses to refer to this native component.
     */
    override fun getName(): String {
        return "MFBDMapReactNativeView"
    }


    override fun onHostResume() {
        mapViews.forEach { it.onResume() }
    }

    override fun onHostPause() {
        mapViews.forEach { it.onPause() }
    }

    override fun onHostDestroy() {
        // Destroys every map, then empties the list so that later resume or pause calls skip those
        // maps.
        EventBus.getDefault().unregister(this)
        mapViews.forEach { it.onDestroy() }
        mapViews.clear()
    }
}
