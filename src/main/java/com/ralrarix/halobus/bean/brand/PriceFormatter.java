/*
 * Formats a pair of optional integer amounts as text after dividing each by a rate. The pattern is
 * chosen by which bounds are present and by whether each scaled bound has a fractional part. Nine
 * patterns cover no bounds, one bound alone and both bounds, with each bound in either a
 * one-decimal form ("f") or a whole-number form ("d").
 */
package com.ralrarix.halobus.bean.brand;

import java.util.Locale;

public class PriceFormatter extends RangeFormatter {
    /**
     * Divisor applied to both bounds; with the default 10000, an amount of 15000 prints as 1.5.
     */
    private float rate = 10000;
    String formatNull;
    String formatfn;
    String formatdn;
    String formatnf;
    String formatnd;
    String formatff;
    String formatfd;
    String formatdf;
    String formatdd;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public PriceFormatter(String format1, String format2, String format3, String format4, String format5, String format6, String format7, String format8, String format9) {
        // The superclass keeps four of the patterns, but the format override below reads only this
        // class's own fields.
        super(format1, format2, format4, format6);
        formatNull = format1;
        formatfn = format2;
        formatdn = format3;
        formatnf = format4;
        formatnd = format5;
        formatff = format6;
        formatfd = format7;
        formatdf = format8;
        formatdd = format9;
    }

    @Override
    public String format(Integer min, Integer max) {
        String f;
        Float min_number = null;
        Float max_number = null;

        // Example with rate 10000: min 15000 and max 30000 scale to 1.5 and 3.0. 15000 % 10000 =
        // 5000 > 0 and 30000 % 10000 = 0, so formatfd is chosen, and the price patterns print
        // "1.5-3万".
        if (min == null) {
            if (max == null) {
                f = formatNull;
            } else {
                max_number = max / getRate();//最大
                if (max % getRate() > 0) {
                    f = formatnf;
                } else {
                    f = formatnd;
                }
            }
        } else {
            min_number = min / getRate();//最小

            if (max == null) {
                if (min % getRate() > 0) {
                    f = formatfn;
                } else {
                    f = formatdn;
                }
            } else {
                max_number = max / getRate();//最大

                if (min % getRate() > 0) {
                    if (max % getRate() > 0) {
                        f = formatff;
                    } else {
                        f = formatfd;
                    }
                } else {
                    if (max % getRate() > 0) {
                        f = formatdf;
                    } else {
                        f = formatdd;
                    }
                }
            }
        }
        // An absent bound is passed as null; each pattern refers by index only to the bounds that
        // are present, e.g. "%2$.0f万以下" reads only max.
        return String.format(Locale.CHINA, f, min_number, max_number);
    }
}
