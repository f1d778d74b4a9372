/*
 * Adds the payload, read from the JSON key data, to the fields inherited from BaseData.
 */
package com.zenderen.android.http;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一结构：code、msg、ext 与数据 data
 */
public class Result<T> extends BaseData {

    @SerializedName("data")
    public T value;
}
