/*
 * Puts a primitive long field of origin into a Bundle under the StateField's key, through one
 * shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class LongWriter implements BoxWriter {
    private static LongWriter instance;

    private LongWriter() {
    }

    public static LongWriter getInstance() {
        if (null == instance) {
            instance = new LongWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // getLong widens int fields, so an int field holding -1 is stored as the long value -1.
        bundle.putLong(stateField.getBundleKey(), field.getLong(origin));
    }
}
