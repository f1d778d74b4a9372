/*
 * Declares one shared constant, a default brand id of -1.
 */
package com.ralrarix.halobus.activity.brand;

public interface MotorAgencyListContract {

    //全部 车系
    int DEFAULT_BRAND_ID = -1;
}
