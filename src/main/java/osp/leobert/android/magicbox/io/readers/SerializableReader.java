/*
 * Restores a Serializable value from a Bundle into a field of a target object. A single shared
 * reader is obtained through getInstance, and read gets both the reflective Field and the bundle
 * key from the StateField.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class SerializableReader implements BoxReader {

    private static SerializableReader instance;

    private SerializableReader() {
    }

    public static SerializableReader getInstance() {
        if (null == instance) {
            instance = new SerializableReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // When the key is absent, getSerializable returns null, and that null clears the field.
        field.set(instance, bundle.getSerializable(stateField.getBundleKey()));
    }
}
