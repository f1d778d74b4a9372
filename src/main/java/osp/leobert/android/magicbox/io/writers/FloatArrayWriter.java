/*
 * Stores a float[] field of origin in a Bundle under the StateField's key, with getInstance
 * returning the shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class FloatArrayWriter implements BoxWriter {

    private static FloatArrayWriter instance;

    private FloatArrayWriter() {
    }

    public static FloatArrayWriter getInstance() {
        if (null == instance) {
            instance = new FloatArrayWriter();
        }
        return instance;
    }

    /**
     * This silences the IDE's nullability inspection; a null field value is still passed on to
     * putFloatArray as is.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        bundle.putFloatArray(stateField.getBundleKey(), (float[]) field.get(origin));
    }
}
