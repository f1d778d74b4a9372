/*
 * Saves a primitive byte field into a Bundle under the StateField's key through one shared writer
 * instance.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class ByteWriter implements BoxWriter {

    private static ByteWriter instance;

    private ByteWriter() {
    }

    public static ByteWriter getInstance() {
        if (null == instance) {
            instance = new ByteWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field =stateField.getField();
        field.setAccessible(true);
        // getByte reads the value as a primitive, and putByte replaces any existing entry under
        // the same key.
        bundle.putByte(stateField.getBundleKey(), field.getByte(origin));
    }
}
