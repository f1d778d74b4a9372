/*
 * Reads each non-null value as text and parses it as a double before casting, so both 5 and "5"
 * load as 5. Writing emits a plain JSON number, or null for a null value.
 */
package com.ralrarix.halobus.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 整数字段：接受数字或数字字符串，空串、null 与非数字读作 null
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            // The cast truncates toward zero: "12.7" gives 12 and "-3.9" gives -3; values beyond
            // int range clamp, so "3e10" gives 2147483647.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Empty or non-numeric text lands here and reads as null.
            return null;
        }
    }
}
