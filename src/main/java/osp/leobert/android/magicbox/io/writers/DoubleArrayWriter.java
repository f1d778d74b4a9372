/*
 * Saves a double[] field of origin into a Bundle under the StateField's bundle key; the single
 * shared writer reads the field reflectively.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class DoubleArrayWriter implements BoxWriter {

    private static DoubleArrayWriter instance;

    private DoubleArrayWriter() {
    }

    public static DoubleArrayWriter getInstance() {
        if (null == instance) {
            instance = new DoubleArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // Field.get returns the array object, which is cast to double[]; a null value is stored
        // unchanged.
        bundle.putDoubleArray(stateField.getBundleKey(), (double[]) field.get(origin));
    }
}
