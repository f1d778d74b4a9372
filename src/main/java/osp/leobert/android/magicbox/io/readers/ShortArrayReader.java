/*
 * Copies a short[] stored in a Bundle back into a field of a target object. getInstance hands out
 * one shared reader, and read resolves the field and the key from the StateField.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ShortArrayReader implements BoxReader {
    private static ShortArrayReader instance;

    private ShortArrayReader() {
    }

    public static ShortArrayReader getInstance() {
        if (null == instance) {
            instance = new ShortArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        // Without this call, writing to a private field makes Field.set throw
        // IllegalAccessException.
        field.setAccessible(true);
        field.set(instance, bundle.getShortArray(stateField.getBundleKey()));
    }
}
