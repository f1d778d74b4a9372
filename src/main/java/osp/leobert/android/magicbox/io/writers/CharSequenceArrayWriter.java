/*
 * Writes a CharSequence[] field from origin into a Bundle under the StateField's key, through a
 * shared writer instance.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class CharSequenceArrayWriter implements BoxWriter {
    private static CharSequenceArrayWriter instance;

    private CharSequenceArrayWriter() {
    }

    public static CharSequenceArrayWriter getInstance() {
        if (null == instance) {
            instance = new CharSequenceArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // A String[] field also passes this cast, because Java arrays are covariant and String
        // implements CharSequence.
        bundle.putCharSequenceArray(stateField.getBundleKey(), (CharSequence[]) field.get(origin));
    }
}
