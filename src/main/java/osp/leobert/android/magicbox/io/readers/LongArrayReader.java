/*
 * Restores a long[] field from the Bundle entry under the StateField's key. The single instance is
 * created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class LongArrayReader implements BoxReader {
    private static LongArrayReader instance;

    private LongArrayReader() {
    }

    public static LongArrayReader getInstance() {
        if (null == instance) {
            instance = new LongArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getLongArray yields null when the key is absent or holds another type, and that null
        // replaces the field's value.
        field.set(target, savedState.getLongArray(stateField.getBundleKey()));
    }
}
