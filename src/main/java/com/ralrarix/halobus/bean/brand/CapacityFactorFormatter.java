/*
 * Builds a capacity range label from two optional watt bounds, writing a value in kW once it
 * reaches 1000.
 */
package com.ralrarix.halobus.bean.brand;

import java.io.Serializable;

public class CapacityFactorFormatter extends RangeFormatter implements Serializable {
    public CapacityFactorFormatter(String gte, String lte, String hasGte, String hasLte) {
        super(gte, lte, hasGte, hasLte);
    }

    @Override
    public String format(Integer num1, Integer num2) {
        String result;
        if (num1 == null) {
            if (num2 == null) {
                //不限
                result = "不限";
            } else {
                //num2 以下
                if (num2 >= 1000) {
                    result = num2 / 1000 + "kW以下";
                } else {
                    result = num2 + "W以下";
                }

            }
        } else {
            if (num2 == null) {
                //num1 以上
                if (num1 >= 1000) {
                    result = num1 / 1000 + "kW以上";
                } else {
                    result = num1 + "W以上";
                }
            } else {

                //num1-num2
                if (num1 >= 1000) {
                    result = num1 / 1000 + "kW-" + num2 / 1000 + "kW";
                } else if (num2 >= 1000) {
                    result = num1 + "W-" + num2 / 1000 + "kW";
                } else {
                    result = num1 + "W-" + num2 + "W";


                }
            }
        }
        return result;
    }

}
