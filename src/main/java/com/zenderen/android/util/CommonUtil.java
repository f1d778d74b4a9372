/*
 * Static helpers: null-safe equality and hashing, string-to-number parsing with a fallback
 * default, dp-to-pixel conversion, app version lookup, a media scan broadcast, and downloads that
 * enqueue a call with an ApiResponseHandler.
 */
package com.zenderen.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenderen.android.http.ApiResponseHandler;
import com.zenderen.android.http.api.DownloadApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * 常用工具：数值转换、尺寸换算、版本号、下载
 */
public class CommonUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        // Hashes the varargs array element by element, so hash(a, b) matches for equal values in
        // the same order; no arguments give 1.
        return Arrays.hashCode(values);
    }

    /**
     * 返回去掉 null 元素的新列表，source 为 null 时返回空列表
     */
    public static <T> List<T> nonnullList(List<T> source) {
        List<T> list = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 通知媒体库扫描新文件
     */
    public static void mediaScan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 保留两位小数，无法解析时原样返回
     */
    public static String TWoString(String number) {
        try {
            // Uses the default locale, so the decimal separator may be a comma; "3.14159" gives
            // "3.14", while "abc" and null come back unchanged.
            return String.format(Locale.getDefault(), "%.2f", Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    public static double toDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(String value, int defaultValue) {
        try {
            // Only plain integers parse; "12.5", "" and null all return defaultValue.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * null 转为空字符串
     */
    public static String isNull(String value) {
        return value == null ? "" : value;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void download(String url, ApiResponseHandler<ResponseBody> handler) {
        // enqueue runs the call asynchronously and delivers its outcome to handler.
        DownloadApi.ApiManager.getApi().downloadFile(url).enqueue(handler);
    }

    /**
     * 断点续传：从已下载的长度处继续下载
     */
    public static void continueDownload(long downloadedLength, String url, ApiResponseHandler<ResponseBody> handler) {
        // The first argument uses HTTP range syntax. For example, 1024 bytes already saved gives
        // "bytes=1024-", meaning from byte 1024 to the end. An AsyncFileResponseHandler with
        // append set to true would add the rest to the same file.
        DownloadApi.ApiManager.getApi().downloadFile("bytes=" + downloadedLength + "-", url).enqueue(handler);
    }
}
