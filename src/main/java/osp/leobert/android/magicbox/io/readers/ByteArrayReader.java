/*
 * Restores a byte[] field from the Bundle entry under the StateField's key. The single instance is
 * created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ByteArrayReader implements BoxReader {
    private static ByteArrayReader instance;

    private ByteArrayReader() {
    }

    public static ByteArrayReader getInstance() {
        if (null == instance) {
            instance = new ByteArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getByteArray yields null when the key is absent or holds another type, and that null
        // replaces the field's value.
        field.set(target, savedState.getByteArray(stateField.getBundleKey()));
    }
}
