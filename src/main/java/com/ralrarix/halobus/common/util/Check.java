/*
 * Null-safe emptiness check for lists and an oddness check for ints.
 */
package com.ralrarix.halobus.common.util;

import java.util.List;

public class Check {
    /**
     * 判断是否为奇数
     */
    public static boolean isOddNumber(int number) {
        // Tests the low bit, so negative numbers also work: -3 & 1 is 1.
        return (number & 1) == 1 ;
    }

    /**
     * 是空或者集合为空
     */
    public static boolean isListNullOrEmpty(List<?> list) {
        if (null == list) {
            return true;
        }
        return list.isEmpty();
    }
}
