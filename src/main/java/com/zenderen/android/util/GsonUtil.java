/*
 * Shares one default Gson instance for writing objects as JSON and parsing JSON into a given
 * class.
 */
package com.zenderen.android.util;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonUtil {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
