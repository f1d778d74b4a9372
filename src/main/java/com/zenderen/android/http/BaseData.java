/*
 * Base for Gson-parsed response bodies carrying code, msg and raw ext JSON; callHolder is
 * transient, so Gson skips it.
 */
package com.zenderen.android.http;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

/**
 * <b>将http请求成功之后的具体数据的父类，所有数据类都应该继承自它</b>
 */

public class BaseData {

    /**
     * 请求返回的code
     */
    @SerializedName("code")
    public String code;

    /**
     * 请求结果的消息体
     */
    @SerializedName("msg")
    public String msg;

    /**
     * Kept as an unparsed JsonElement, so any JSON shape can be read later.
     */
    @SerializedName("ext")
    public JsonElement ext;


    /**
     * 持有当前数据的网络请求
     *
     * 可用于取消没有执行完成的请求
     */
    public transient Call<?> callHolder;
}
