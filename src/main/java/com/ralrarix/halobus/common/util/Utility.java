/*
 * Small static helpers: a mounted-storage check, a null-safe list emptiness test, dp-to-pixel
 * conversion through the application's display metrics, and null-tolerant equality and hashing
 * that delegate to Objects and Arrays.
 */
package com.ralrarix.halobus.common.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import com.ralrarix.halobus.MainApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Utility {
    public static boolean isExternalStorageExist() {
        return TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    public static <V> boolean isEmpty(List<V> list) {
        // Null counts as empty, so callers can skip a separate null check.
        return null == list || list.size() == 0;
    }

    public static int dip2px(float dip) {
        // Needs MainApplication's instance to exist; the cast truncates toward zero, so 1.5 dp at
        // density 1.0 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, MainApplication.getInstance()
                .getResources().getDisplayMetrics());
    }

    /**
     * 相等
     *
     * @return true if a and b are equal
     */
    public static boolean equals(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    /**
     * 生成hash code
     *
     * @return hash code
     */
    public static int hash(final Object... objects) {
        // Order-sensitive and null-tolerant over the varargs array, so hash(a, b) and hash(b, a)
        // usually differ.
        return Arrays.hashCode(objects);
    }
}
