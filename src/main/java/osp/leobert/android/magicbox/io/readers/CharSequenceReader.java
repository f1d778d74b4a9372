/*
 * Restores a CharSequence field, for example a String, from the Bundle entry under the
 * StateField's key. The single instance is created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class CharSequenceReader implements BoxReader {
    private static CharSequenceReader instance;

    private CharSequenceReader() {
    }

    public static CharSequenceReader getInstance() {
        if (null == instance) {
            instance = new CharSequenceReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getCharSequence yields null when the key is absent, and that null replaces the field's
        // value.
        field.set(target, savedState.getCharSequence(stateField.getBundleKey()));
    }
}
