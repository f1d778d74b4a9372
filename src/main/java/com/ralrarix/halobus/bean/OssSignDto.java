/*
 * Gson-mapped temporary storage credentials made up of a key id, a key secret and an STS token,
 * with a check that all three are present.
 */
package com.ralrarix.halobus.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class OssSignDto {

    @SerializedName("accessKeyId")
    public String accessKeyId;

    @SerializedName("accessKeySecret")
    public String accessKeySecret;

    @SerializedName("stsToken")
    public String stsToken;


    /**
     * Returns true only when none of the three fields is null or empty, so a single missing value
     * makes the whole set unusable.
     */
    public boolean isUseful() {

        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(stsToken)) {
            return false;
        }

        return true;
    }
}
