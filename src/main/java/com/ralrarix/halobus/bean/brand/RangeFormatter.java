/*
 * Turns an optional min and max into display text by choosing one of four patterns according to
 * which bounds are present. It is Serializable so that it can be written into a Parcel along with
 * a condition.
 */
package com.ralrarix.halobus.bean.brand;

import java.io.Serializable;
import java.util.Locale;

public class RangeFormatter implements Serializable {
    protected final String format1;
    protected final String format2;
    protected final String format3;
    protected final String format4;

    public RangeFormatter(String format1, String format2, String format3, String format4) {
        this.format1 = format1;
        this.format2 = format2;
        this.format3 = format3;
        this.format4 = format4;
    }

    /**
     * format1 is used with no bounds, format2 with only max, format3 with only min, and format4
     * with both. Both values are always passed; e.g. "%1$dmm以上" with min 800 prints "800mm以上".
     */
    public String format(Integer min, Integer max) {
        String f;
        if (min == null) {
            if (max == null) {
                f = format1;
            } else {
                f = format2;
            }
        } else {
            if (max == null) {
                f = format3;
            } else {
                f = format4;
            }
        }
        return String.format(Locale.CHINA, f, min, max);
    }
}
