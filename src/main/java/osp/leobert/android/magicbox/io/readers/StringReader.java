/*
 * Reads a String from a Bundle under the StateField's key and assigns it to the matching field of
 * a target object, through one reader shared by all callers of getInstance.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class StringReader implements BoxReader {

    private static StringReader instance;

    private StringReader() {
    }

    public static StringReader getInstance() {
        if (null == instance) {
            instance = new StringReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getString gives null when the key is absent or maps to a non-String value, and that null
        // is assigned.
        field.set(instance, bundle.getString(stateField.getBundleKey()));
    }
}
