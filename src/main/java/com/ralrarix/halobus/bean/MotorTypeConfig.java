/*
 * Holds one string key constant naming the car detail type.
 */
package com.ralrarix.halobus.bean;

public class MotorTypeConfig {
    //车辆详情
    public static final String MOTOR_CAR_DETAIL = "car_detail";

}
