package com.ralrarix.halobus.location;

/**
 * Only success must be handled; onFailed ignores failures unless overridden.
 */
public abstract class GetLocationListener {

    /**
     * 成功回调
     */
    public abstract void onLocationResult(MAMapLocation aMapLocation);

    /**
     * 失败回调
     *
     * @param code 错误描述 : -1 定位结果为空或数据转换错误,-2 超时
     */
    public void onFailed(int code) {

    }
}
