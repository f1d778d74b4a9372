package com.ralrarix.halobus.bean;

import com.zenderen.android.util.GsonUtil;

/**
 * 分享结果，以 JSON 回传给 JS：0 成功，-1 失败或取消，-100 异常
 */
public class ShareResult {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public String getJson() {
        return GsonUtil.toJson(this);
    }
}
