/*
 * Assigns the Size stored under a StateField's bundle key to the matching field of a target
 * object, using one shared reader that getInstance creates once.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class SizeReader implements BoxReader {

    private static SizeReader instance;

    private SizeReader() {
    }

    public static SizeReader getInstance() {
        if (null == instance) {
            instance = new SizeReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // The field must accept a Size or null; a field of an unrelated type makes Field.set throw
        // IllegalArgumentException.
        field.set(instance,bundle.getSize(stateField.getBundleKey()));
    }
}
