/*
 * Int constants for battery types, with a Helper that maps each one to its display label.
 */
package com.ralrarix.halobus.bean.brand;

import androidx.annotation.IntDef;

@IntDef({BatteryType.TYPE_QIANSUAN, BatteryType.TYPE_LI})
public @interface BatteryType {
    int TYPE_QIANSUAN = 1;
    int TYPE_LI = 2;

    final class Helper {
        /**
         * Any value other than the two constants gives an empty string, never null.
         */
        public static String toString(@BatteryType int type) {
            switch (type) {
                case TYPE_QIANSUAN:
                    return "铅酸电池";
                case TYPE_LI:
                    return "锂电池";
                default:
                    return "";
            }
        }
    }
}
