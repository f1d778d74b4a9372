/*
 * Collects environment signals into one JSON object: the sensor count, raw /proc/cpuinfo output
 * and four system properties. Each value is stored as a string.
 */
package com.zenderen.android.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.json.JSONException
import org.json.JSONObject

class SimulatorChecker (private val context: Context) {
    private fun getProperty(propName: String?): String {
        // A missing property becomes an empty string.
        return CommandUtil.getSingleInstance().getProperty(propName) ?: ""
    }

    /**
     * 检测模拟器
     * sense检测异常统计
     */
    fun checkSensor(): Int {
        // Returns -1 if the sensor query throws.
        return try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val list = sensorManager.getSensorList(Sensor.TYPE_ALL)
            list.size
        } catch (e: Exception) {
            -1
        }
    }


    /**
     * 检测模拟器
     * CPU检测异常统计
     */
    fun checkCpuInfo(): String? {
        return CommandUtil.getSingleInstance().exec("cat  /proc/cpuinfo")
    }

    @Throws(JSONException::class)
    fun getCheckerJson(): JSONObject{
        val json = JSONObject()
        json.put("sm", checkSensor().toString())
        val str = checkCpuInfo()
        // A null cpuinfo result is stored as an empty string.
        json.put("ci", str ?: "")
        json.put("vb", getProperty("gsm.version.baseband"))
        json.put("bf", getProperty("ro.build.flavor"))
        json.put("pb", getProperty("ro.product.board"))
        json.put("hw", getProperty("ro.hardware"))
        return json
    }

}
