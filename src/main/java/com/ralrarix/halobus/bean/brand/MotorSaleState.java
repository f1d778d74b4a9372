/*
 * String constants for motor sale states, checked by lint through StringDef. Comparisons are by
 * string value; "unsold" is a word while the other values are digit strings.
 */
package com.ralrarix.halobus.bean.brand;

import androidx.annotation.StringDef;

@StringDef({MotorSaleState.MOTOR_SALE_ON
        , MotorSaleState.MOTOR_SALE_NOT_ON_ALL
        , MotorSaleState.MOTOR_SALE_STOP
        , MotorSaleState.MOTOR_SALE_NO_IMPORT
        , MotorSaleState.MOTOR_SALE_UNKNOWN
})
public @interface MotorSaleState {
    //待上市
    String MOTOR_SALE_NOT_ON_ALL = "unsold";
    //在售
    String MOTOR_SALE_ON = "1";
    //停售
    String MOTOR_SALE_STOP = "0";

    String MOTOR_SALE_NO_IMPORT = "3";

    String MOTOR_SALE_UNKNOWN = "5";
}
