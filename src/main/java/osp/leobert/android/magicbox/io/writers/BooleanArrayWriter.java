/*
 * Saves a boolean[] field of an object into a Bundle. write reads the field reflectively from
 * origin and stores it under the StateField's bundle key, using one shared writer returned by
 * getInstance.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class BooleanArrayWriter implements BoxWriter {
    private static BooleanArrayWriter instance;

    private BooleanArrayWriter() {
    }

    public static BooleanArrayWriter getInstance() {
        if (null == instance) {
            instance = new BooleanArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // The cast throws ClassCastException if the field holds anything other than a boolean[]; a
        // null field value is stored as null.
        bundle.putBooleanArray(stateField.getBundleKey(), (boolean[]) field.get(origin));
    }
}
