/*
 * Stores a CharSequence field of origin in a Bundle under the StateField's key. getInstance
 * creates the writer once and reuses it.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class CharSequenceWriter implements BoxWriter {
    private static CharSequenceWriter instance;

    private CharSequenceWriter() {
    }

    public static CharSequenceWriter getInstance() {
        if (null == instance) {
            instance = new CharSequenceWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // Any CharSequence, including a String, passes the cast, and null is stored as a null
        // entry.
        bundle.putCharSequence(stateField.getBundleKey(),(CharSequence) field.get(origin));
    }
}
