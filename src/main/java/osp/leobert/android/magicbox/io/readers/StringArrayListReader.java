/*
 * Puts the ArrayList of String found under a StateField's bundle key into the matching field of a
 * target object. getInstance creates the shared reader on first use and returns it on later calls.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class StringArrayListReader implements  BoxReader {

    private static StringArrayListReader instance;

    private StringArrayListReader() {
    }

    public static StringArrayListReader getInstance() {
        if (null == instance) {
            instance = new StringArrayListReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // A missing key gives null, which replaces any list currently in the field.
        field.set(instance, bundle.getStringArrayList(stateField.getBundleKey()));
    }
}
