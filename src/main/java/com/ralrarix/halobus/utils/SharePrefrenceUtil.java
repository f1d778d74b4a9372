/*
 * A lazily created singleton around the private SharedPreferences file "motorsShare". It is bound
 * to the application context. keep writes String, Integer, Boolean, Float and Long values under a
 * key. read returns whatever is stored there, or the caller's default, cast to the type the caller
 * expects.
 */
package com.ralrarix.halobus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrarix.halobus.MainApplication;

import java.util.Map;

/**
 * SharePrefrencesUtil
 */
public class SharePrefrenceUtil {

    private static SharePrefrenceUtil instace;
    private String SHAREPREFRENCENAME = "motorsShare";
    private static final String TAG = SharePrefrenceUtil.class.getSimpleName();
    private Context mContext;

    //用户浏览啊过的帖子
    private final static String FORUM_VIEWS_HISTORY = "FORUM_VIEWS_HISTORY";

    private SharePrefrenceUtil() {
        // A new instance always has mContext null, so this always takes the application instance.
        if (mContext == null) {
            mContext = MainApplication.getInstance();
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot each create a separate instance.
     */
    public static synchronized SharePrefrenceUtil getInstance() {
        if (instace == null) {
            instace = new SharePrefrenceUtil();
        }
        return instace;
    }

    // 简单类型存储可以直接使用以下方法。
    public void keep(String key, Object o) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE).edit();
        // Types other than the five below, and null, match no branch, so nothing is written for
        // them.
        if (o instanceof String) {
            edit.putString(key, o.toString());
        } else if (o instanceof Integer) {
            edit.putInt(key, ((Integer) o).intValue());
        } else if (o instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) o).booleanValue());
        } else if (o instanceof Float) {
            edit.putFloat(key, ((Float) o).floatValue());
        } else if (o instanceof Long) {
            edit.putLong(key, ((Long) o).longValue());
        }
        // apply writes to disk asynchronously, so the new value is visible in memory at once even
        // if the disk write has not finished.
        edit.apply();
    }

    public SharedPreferences getDefault() {
        return mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE);
    }

    //泛型方法修复假象造型
    @SuppressWarnings("unchecked")
    public <T> T read(String key, Object defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE);

        // getAll copies every entry, so the cost grows with the size of the file rather than with
        // the one key.
        Map<String, ?> all = sp.getAll();
        if (all != null) {
            if (all.containsKey(key)) {
                // A key that is present but holds null falls back to the default, the same as a
                // missing key.
                if (all.get(key) != null) {
                    defaultObject = all.get(key);
                }
            }
        }
        // The cast is unchecked, so a stored type that differs from T fails with
        // ClassCastException where the caller assigns the result.
        return (T) defaultObject;
    }

}
