/*
 * Registers the map bridge with React Native: one native module and one view manager that renders
 * the map component.
 */
package com.ralrarix.halobus.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * @Description 百度地图模块
 */
class MFBDMapReactNativePackage : ReactPackage {
    /**
     * Builds a new BdMapModule for the given context on each call.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf<NativeModule>().apply {
            add(BdMapModule(reactContext))
        }
    }

    /**
     * Returns a fresh view manager on each call; map state lives inside that manager, so calls do
     * not share it.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<MFBDMapReactNativeView> {
        return mutableListOf<MFBDMapReactNativeView>().apply {
            add(MFBDMapReactNativeView())
        }
    }

}
