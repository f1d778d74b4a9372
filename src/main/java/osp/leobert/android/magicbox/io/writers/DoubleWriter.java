/*
 * Writes a primitive double field into a Bundle under the StateField's key, through one shared
 * writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class DoubleWriter implements BoxWriter {
    private static DoubleWriter instance;

    private DoubleWriter() {
    }

    public static DoubleWriter getInstance() {
        if (null == instance) {
            instance = new DoubleWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // getDouble widens smaller numeric primitives, so an int field holding 3 is stored as 3.0.
        bundle.putDouble(stateField.getBundleKey(), field.getDouble(origin));
    }
}
