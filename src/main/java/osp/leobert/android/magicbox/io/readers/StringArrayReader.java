/*
 * Restores a String[] field from a Bundle. read asks the StateField for the reflective Field and
 * its bundle key, then assigns the array fetched under that key.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class StringArrayReader implements BoxReader {

    private static StringArrayReader instance;

    private StringArrayReader() {
    }

    public static StringArrayReader getInstance() {
        if (null == instance) {
            instance = new StringArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        // This lets private fields be written; the flag applies to this Field object.
        field.setAccessible(true);
        field.set(instance, bundle.getStringArray(stateField.getBundleKey()));
    }
}
