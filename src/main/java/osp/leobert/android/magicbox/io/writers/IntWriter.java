/*
 * Saves a primitive int field into a Bundle under the StateField's key, through one shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class IntWriter implements BoxWriter {

    private static IntWriter instance;

    private IntWriter() {
    }

    public static IntWriter getInstance() {
        if (null == instance) {
            instance = new IntWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getInt widens byte, short and char fields, so a char field holding 'A' is stored as 65.
        bundle.putInt(stateField.getBundleKey(), field.getInt(origin));
    }

}
