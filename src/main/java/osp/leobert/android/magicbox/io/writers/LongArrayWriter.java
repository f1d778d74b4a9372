/*
 * Writes a long[] field of origin into a Bundle under the StateField's bundle key, through the one
 * shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class LongArrayWriter implements BoxWriter {
    private static LongArrayWriter instance;

    private LongArrayWriter() {
    }

    public static LongArrayWriter getInstance() {
        if (null == instance) {
            instance = new LongArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // Only a long[] or null passes the cast; an int[] field is not widened and throws
        // ClassCastException.
        bundle.putLongArray(stateField.getBundleKey(), (long[]) field.get(origin));
    }
}
