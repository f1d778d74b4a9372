/*
 * Restores an ArrayList<CharSequence> field from the Bundle entry under the StateField's key. The
 * single instance is created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class CharSequenceArrayListReader implements BoxReader {
    private static CharSequenceArrayListReader instance;

    private CharSequenceArrayListReader() {
    }

    public static CharSequenceArrayListReader getInstance() {
        if (null == instance) {
            instance = new CharSequenceArrayListReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // A missing or mistyped entry gives null, which replaces the field's value. The field's
        // type must accept an ArrayList, or field.set throws IllegalArgumentException.
        field.set(target, savedState.getCharSequenceArrayList(stateField.getBundleKey()));
    }
}
