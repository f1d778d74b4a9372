/*
 * Lists the energy-type codes, which are sent as strings, and Helper turns a code into its Chinese
 * label.
 */
package com.ralrarix.halobus.bean.base;

public @interface MotorEnergyTypeStr {

    /**
     * 汽油
     */
    String TYPE_QIYOU = "1";

    /**
     * 纯电动
     */
    String TYPE_CHUN_DIANDONG = "2";

    /**
     * 柴油
     */
    String TYPE_CHAIYOU = "3";

    /**
     * 混动
     */
    String TYPE_HUNDONG = "4";

    final class Helper {
        public static String toString(String data) {
            String str = "";
            // Codes outside the four constants match no case and return the empty starting value.
            switch (data) {
                case TYPE_QIYOU:
                    str = "汽油";
                    break;
                case TYPE_CHUN_DIANDONG:
                    str = "纯电动";
                    break;
                case TYPE_CHAIYOU:
                    str = "柴油";
                    break;
                case TYPE_HUNDONG:
                    str = "混合动力";
                    break;
            }
            return str;
        }
    }
}
