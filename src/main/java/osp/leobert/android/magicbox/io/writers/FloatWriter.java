/*
 * Puts a primitive float field of origin into a Bundle under the StateField's key, through one
 * shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class FloatWriter implements BoxWriter {

    private static FloatWriter instance;

    private FloatWriter() {
    }

    public static FloatWriter getInstance() {
        if (null == instance) {
            instance = new FloatWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // getFloat widens int and long fields to float, so a long field holding 16777217 is stored
        // as 16777216.0.
        bundle.putFloat(stateField.getBundleKey(), field.getFloat(origin));
    }
}
