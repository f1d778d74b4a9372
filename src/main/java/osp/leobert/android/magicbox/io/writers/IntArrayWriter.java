/*
 * Writes an int[] field of origin into a Bundle under the StateField's key, using one shared
 * writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class IntArrayWriter implements BoxWriter {
    private static IntArrayWriter instance;

    private IntArrayWriter() {
    }

    public static IntArrayWriter getInstance() {
        if (null == instance) {
            instance = new IntArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field=stateField.getField();
        field.setAccessible(true);
        // The field value is cast to int[]; a field holding an Integer[] makes the cast throw
        // ClassCastException.
        bundle.putIntArray(stateField.getBundleKey(), (int[]) field.get(origin));
    }

}
