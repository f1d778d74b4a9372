/*
 * Saves an ArrayList of CharSequence held by a field of origin into a Bundle. The StateField
 * supplies both the reflective field and the bundle key, and one shared writer does the work.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class CharSequenceArrayListWriter implements BoxWriter {
    private static CharSequenceArrayListWriter instance;

    private CharSequenceArrayListWriter() {
    }

    public static CharSequenceArrayListWriter getInstance() {
        if (null == instance) {
            instance = new CharSequenceArrayListWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        // This opens private fields for reading. The cast that follows is unchecked, so at run
        // time only the ArrayList class is verified, not the element types.
        field.setAccessible(true);

        //noinspection unchecked
        bundle.putCharSequenceArrayList(stateField.getBundleKey(), (ArrayList<CharSequence>) field.get(origin));
    }
}
