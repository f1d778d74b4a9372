package com.ralrarix.halobus.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrarix.halobus.MainApplication;

import java.util.Map;

/**
 * Sharepreference的工具类 该分为3个部分 ： 单例public static SharePrefrenceUtil
 * getInstance() 存储 public void keep(String key, Object value) Object 的顺序为
 * String int boolean float long 读取 public <T> T read(String key, Object result)
 *
 */
public class SharePrefrenceUtil {

    private static final String TAG = SharePrefrenceUtil.class.getSimpleName();
    private Context mContext;
    private String SHAREPREFRENCENAME = "motorsShare";
    private static SharePrefrenceUtil instace;

    private static final String FORUM_VIEWS_HISTORY = "FORUM_VIEWS_HISTORY";

    private SharePrefrenceUtil() {
        if (mContext == null) {
            mContext = MainApplication.getInstance();
        }
    }

    /**
     * 获取实例
     *
     * @return instace
     */
    public synchronized static SharePrefrenceUtil getInstance() {
        if (instace == null) {
            instace = new SharePrefrenceUtil();
        }
        return instace;
    }

    /**
     * 存储, 这次只可能是 String int boolean float long 的顺序存
     *
     * @param key      key
     * @param objValue value Object
     */
    public void keep(String key, Object objValue) {
        SharedPreferences sp = mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        if (objValue instanceof String) {
            sharedata.putString(key, objValue.toString());
        } else if (objValue instanceof Integer) {
            sharedata.putInt(key, (Integer) objValue);
        } else if (objValue instanceof Boolean) {
            sharedata.putBoolean(key, (Boolean) objValue);
        } else if (objValue instanceof Float) {
            sharedata.putFloat(key, (Float) objValue);
        } else if (objValue instanceof Long) {
            sharedata.putLong(key, (Long) objValue);
        }
        sharedata.apply();
    }

    /**
     * @return 返回默认的非加密的shareprefrence存储
     */
    public SharedPreferences getDefault() {
        return mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取，key 不存在或值为空时返回传入的 result
     *
     * @param <T>
     * @param key    key
     * @param result return Object
     */
    public <T> T read(String key, Object result) {
        SharedPreferences sp = mContext.getSharedPreferences(SHAREPREFRENCENAME, Context.MODE_PRIVATE);
        Map<String, ?> obj = sp.getAll();
        if (null != obj && obj.containsKey(key)) {
            Object value = obj.get(key);
            if (null != value) {
                return (T) value;
            }
        }
        return (T) result;
    }
}
