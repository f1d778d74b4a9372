/*
 * Restores a char[] field from the Bundle entry under the StateField's key. The single instance is
 * created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class CharArrayReader implements BoxReader {
    private static CharArrayReader instance;

    private CharArrayReader() {
    }

    public static CharArrayReader getInstance() {
        if (null == instance) {
            instance = new CharArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getCharArray yields null when the key is absent or holds another type, and that null
        // replaces the field's value.
        field.set(target, savedState.getCharArray(stateField.getBundleKey()));
    }
}
