/*
 * Declares a runtime annotation that marks parameters or fields as API parameters with a name, a
 * necessity state and a substitute text for null values. It also defines MultiValue, which
 * collects several values and joins them into one separator-delimited string. MultiValue stores
 * each value as its String form, so adding 1 and "1" keeps a single entry.
 */
package com.zenderen.android.http;

import android.text.TextUtils;

import com.zenderen.android.util.CommonUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.LinkedHashSet;
import java.util.Set;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface ApiParam {

    /**
     * Parameter Name
     */
    String name() default "";

    /**
     * Parameter State
     */
    ParamState state() default ParamState.Necessary;

    /**
     * Parameter Config
     */
    Transform config() default @Transform(whenNull = "null");


    // Holds the text to use when a parameter value is null; ApiParam's default config sets it to
    // "null".
    @interface Transform {

        /**
         * @return When ApiParam values is null, you can config the value
         */
        String whenNull();


    }

    /**
     * query param, of which values may be multiple
     */
    class MultiValue {

        /**
         * LinkedHashSet keeps insertion order for toString and drops duplicates; since entries are
         * strings, add, remove and contains all compare by String.valueOf.
         */
        Set<Object> values = new LinkedHashSet<>();
        private final String separator;

        public MultiValue(String separator) {
            this.separator = separator;
        }

        public void addValue(Object value) {
            // Null values are ignored instead of being stored.
            if (value == null) {
                return;
            }
            values.add(String.valueOf(value));
        }

        /**
         * remove all values
         */
        public void clear() {
            values.clear();
        }

        public void removeValue(Object value) {
            if (value == null) {
                return;
            }
            values.remove(String.valueOf(value));
        }

        public boolean contains(Object value) {
            if (value == null) {
                return false;
            }
            return values.contains(String.valueOf(value));
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            for (Object value : values) {
                if (value == null) {
                    continue;
                }
                // Each value is prefixed with the separator, which leaves one leading separator
                // that is cut off below.
                builder.append(separator).append(value);
            }
            // Example with separator "," and values a and b: builder is ",a,b", len is 1, and the
            // result is "a,b". A null or empty separator gives len 0, so nothing is cut, and an
            // empty set returns "".
            int len = TextUtils.isEmpty(separator) ? 0 : separator.length();
            int builderLen = builder.length();
            return builderLen > 0 && len < builderLen ? builder.substring(len) : "";
        }

        public int size() {
            return values.size();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MultiValue that = (MultiValue) o;

            // Two MultiValues are equal only when both their value sets and their separators match
            // under CommonUtil.equals.
            return CommonUtil.equals(values, that.values) && CommonUtil.equals(separator, that.separator);
        }

        @Override
        public int hashCode() {
            return CommonUtil.hash(values, separator);
        }
    }
}
