/*
 * Gson maps the four JSON keys of the same names onto these public fields through SerializedName.
 */
package com.ralrarix.halobus.live;

import com.google.gson.annotations.SerializedName;

public class AliYunLiveConfig {

    @SerializedName(value = "accessKeySecret")
    public String accessKeySecret;

    @SerializedName(value = "appServerUrl")
    public String appServerUrl;

    @SerializedName(value = "appID")
    public String appID;

    @SerializedName(value = "androidAppKey")
    public String androidAppKey;
}
