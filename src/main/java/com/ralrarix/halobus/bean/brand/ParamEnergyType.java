/*
 * String codes for the brandEnergyType parameter; MotorsQueryDTO starts with TYPE_ALL.
 */
package com.ralrarix.halobus.bean.brand;

public @interface ParamEnergyType {
    String TYPE_OIL = "1";
    String TYPE_NEW = "2";
    String TYPE_ALL = "3";
}
