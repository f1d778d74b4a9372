/*
 * Maps a null string to the empty string and leaves other strings unchanged.
 */
package com.ralrarix.halobus.common.util;

public class StringUtil {

    public static String null2Empty(String src) {
        return src == null ? "" : src;
    }
}
