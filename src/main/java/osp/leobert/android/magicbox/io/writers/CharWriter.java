/*
 * Puts a primitive char field of origin into a Bundle under the StateField's key, through one
 * shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class CharWriter implements BoxWriter {
    private static CharWriter instance;

    private CharWriter() {
    }

    public static CharWriter getInstance() {
        if (null == instance) {
            instance = new CharWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // getChar has no widening source type, so a field of any type other than char throws
        // IllegalArgumentException.
        bundle.putChar(stateField.getBundleKey(), field.getChar(origin));
    }
}
